/*
 * Both checks ask the package manager whether any installed activity matches an intent: one for
 * ACTION_ATTACH_DATA with an image type, one for ACTION_SET_WALLPAPER, which openFallback then
 * starts.
 */
package com.ixlerel.dev728180.app950250;

import android.content.Context;
import android.content.Intent;

/** The "set as" support and the wallpaper picker that the wallpaper code falls back on. */
public final class LegacyWallpaperHelper {

    /** Whether an app takes images through ACTION_ATTACH_DATA. */
    public static boolean isSupported(Context context) {
        return handled(context, new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /** Whether an app handles ACTION_SET_WALLPAPER. */
    public static boolean hasFallback(Context context) {
        return handled(context, new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void openFallback(Context context) {
        // With no handler, startActivity throws ActivityNotFoundException, so check hasFallback
        // first; pass an activity, since other contexts need FLAG_ACTIVITY_NEW_TASK to start one.
        context.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean handled(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
