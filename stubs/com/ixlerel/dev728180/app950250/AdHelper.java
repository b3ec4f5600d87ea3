// Stand-in for the ad service, which is not rebuilt: it shows no ad.
package com.ixlerel.dev728180.app950250;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdHelper {

    public static void loadBanner(Activity activity, LinearLayout layout) {
    }

    public static void loadAd(Activity activity, LinearLayout layout, AdConfig.AdPlacement placement) {
    }
}
