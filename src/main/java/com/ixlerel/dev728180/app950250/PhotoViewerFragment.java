/*
 * The factory puts the page's data into the arguments, which survive when the platform rebuilds
 * the fragment. The cache is a plain field that a rebuilt fragment lacks, so onCreateView falls
 * back to the shared instance. A decoded photo shows at once; otherwise the later callback fills
 * the view only while the view's tag still holds the path. Each toggle rewrites the caption state
 * into the arguments, so a rebuilt page opens as it was last left.
 */
package com.ixlerel.dev728180.app950250;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the detail screen: the photo, its title and its caption. */
public class PhotoViewerFragment extends Fragment {

    private BitmapCache cache;
    private TextView title;
    private TextView caption;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, BitmapCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionsVisible", captionsVisible);
        fragment.setArguments(args);
        fragment.cache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString("assetPath");
        ImageView photo = view.findViewById(R.id.photo);
        if (cache == null) {
            cache = BitmapCache.getInstance(getActivity());
        }
        // Tagged before asking the cache, so a callback posted for this path finds its key on the
        // view.
        photo.setTag(assetPath);
        BitmapDrawable drawable = cache.get(assetPath, new ThumbnailLoadCallback(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // On a hit the tag is cleared, so any earlier callback still pending for this view
            // leaves it alone.
            photo.setTag(null);
        }
        registerForContextMenu(photo);
        title = view.findViewById(R.id.title);
        caption = view.findViewById(R.id.caption);
        title.setText(args.getString("title"));
        caption.setText(args.getString("caption"));
        setCaptionsVisible(args.getBoolean("captionsVisible"), false);
        return view;
    }

    /** Shows or hides the title and caption, fading them when animate. */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // The arguments are the fragment's own bundle, so onCreateView reads this back after
        // recreation; before the view exists, only this flag is stored.
        getArguments().putBoolean("captionsVisible", visible);
        if (title != null) {
            for (final View view : new View[]{title, caption}) {
                final int visibility = visible ? View.VISIBLE : View.GONE;
                // A cancelled fade skips its end action, so a quick second toggle isn't undone by
                // the first one's visibility.
                view.animate().cancel();
                if (animate) {
                    // Kept visible while fading, since a GONE view shows no fade; GONE is applied
                    // only once the fade-out ends.
                    view.setVisibility(View.VISIBLE);
                    view.animate().alpha(visible ? 1f : 0f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(visibility);
                        }
                    });
                } else {
                    // Alpha goes back to 1 because an earlier fade-out may have left it at 0.
                    view.setAlpha(1f);
                    view.setVisibility(visibility);
                }
            }
        }
    }
}
