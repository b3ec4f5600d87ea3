/*
 * The view's tag is the token: it holds the asset path while a load is awaited, and onLoaded
 * clears it after filling the view, so a second call for the same key does nothing.
 */
package com.ixlerel.dev728180.app950250;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Puts a loaded photo into its view, unless the view has since been bound to another photo. */
public class ThumbnailLoadCallback {

    private final ImageView view;
    private final String key;

    public ThumbnailLoadCallback(ImageView view, String key) {
        this.view = view;
        this.key = key;
    }

    public void onLoaded(BitmapDrawable drawable) {
        if (key.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
