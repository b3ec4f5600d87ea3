/*
 * Each screen is created in one fixed order: the manifest's theme, then the platform's own
 * creation, then the subclass's layout and title. Ads take a separate path through initActivity.
 * That path runs only when a subclass turns isAdsEnabled on, and it calls setupAds before loadAds,
 * both empty here. The other hooks give false or null until overridden. ThemeHelper gives false
 * for a key that was never stored.
 */
package com.ixlerel.dev728180.app950250;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: sets the theme, the content and the title, and declares the hooks
 * that the screens override.
 */
public abstract class AndromoActivity extends FragmentActivity {

    /** Reads on/off settings by name from the app's default preferences. */
    public static class ThemeHelper {

        public boolean isEnabled(Context context, String name) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(name, false);
        }

        public boolean apply(Context context, String name) {
            // Only reads the setting through isEnabled; nothing is applied here.
            return isEnabled(context, name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and the layout, so the window and the inflated views are built
        // with it.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        setContentLayout();
        setTitle(getActivityTitle());
    }

    /** Sets up and loads the ads when the screen has them. */
    protected void initActivity() {
        if (isAdsEnabled()) {
            setupAds();
            loadAds();
        }
    }

    /** The index screen's start of the same set-up. */
    protected void initLayoutSettings() {
        initActivity();
    }

    protected boolean isAdsEnabled() {
        return false;
    }

    public abstract String[] getActivityClasses();

    protected String getScreenName() {
        return null;
    }

    protected abstract String getActivityTitle();

    protected boolean isSettingEnabled() {
        return false;
    }

    protected abstract void setContentLayout();

    public void setupAds() {
    }

    public void loadAds() {
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected String getActivityType() {
        return null;
    }

    protected boolean applyTheme() {
        return false;
    }

    /** The theme that the manifest gives this activity. */
    protected int getThemeStyle() {
        try {
            // getThemeResource falls back to the application's theme when the activity names none,
            // so 0 comes only when neither has one or the component isn't found.
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
