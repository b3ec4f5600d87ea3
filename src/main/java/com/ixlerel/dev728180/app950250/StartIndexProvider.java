/*
 * Only an Activity carries a starting intent here; any other context, such as the application,
 * gets -1, just as a missing extra does.
 */
package com.ixlerel.dev728180.app950250;

import android.app.Activity;
import android.content.Context;

public final class StartIndexProvider {

    /** The "index_position" extra of the intent that started the screen, or -1. */
    public static int getStartIndex(Context context) {
        return context instanceof Activity ? ((Activity) context).getIntent().getIntExtra("index_position", -1) : -1;
    }
}
