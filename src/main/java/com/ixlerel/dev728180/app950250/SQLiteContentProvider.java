/*
 * Abstract ContentProvider base holding a per-thread transaction-active flag.
 */
package com.ixlerel.dev728180.app950250;

import android.content.ContentProvider;

abstract public class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> transactionActive = new ThreadLocal<>();
}
