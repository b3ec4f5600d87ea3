/*
 * Starts the given intent from the given activity as it is, adding no flags or extras of its own.
 */
package com.ixlerel.dev728180.app950250;

import android.app.Activity;
import android.content.Intent;

public final class ActivityNavigator {

    public static void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
