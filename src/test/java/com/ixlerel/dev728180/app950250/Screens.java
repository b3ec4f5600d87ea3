/*
 * index builds the launcher activity from the package's launch intent and takes it through setup,
 * from creation to a visible, resumed screen. detail goes through the index's own openPhotoContent
 * and replays the intent it started, so both screens see the extras the app really sends. The
 * other helpers read assets straight from GALLERY to compare with what a view shows. They also
 * poll the main looper while photos decode and pick out the one page scrolled into view.
 */
package com.ixlerel.dev728180.app950250;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/** Starts the screens as the app does and waits for what they load. */
final class Screens {

    /**
     * Photos are stored as photo_1.jpg onward, so position k is file k + 1.
     */
    static final String GALLERY = "Photogallery_1601823713_32ac6e8c13/gallery_0/";

    static ActivityController<Photogallery_1601823713_32ac6e8c13> index() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Photogallery_1601823713_32ac6e8c13.class, launch).setup();
    }

    /** The detail screen as the index starts it for photo k. */
    static ActivityController<Photogallery_1601823713_32ac6e8c13_Content> detail(int k) {
        Photogallery_1601823713_32ac6e8c13 index = index().get();
        index.openPhotoContent(k);
        // getNextStartedActivity removes the intent it returns, so a later call sees only newer
        // starts.
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(Photogallery_1601823713_32ac6e8c13_Content.class, intent).setup();
    }

    /** Runs the main thread's tasks until done, while the photos decode off it (5 s at most). */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of 10 ms, about 5 s; the sleep gives the decoder thread time, and the
        // idle runs what it posted.
        for (int tries = 0; tries < 500 && !done.call(); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** The page that fills the pager. */
    static View onScreen(PhotoViewPager pager) {
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is shown when it starts at the scroll offset and spans the pager; with width
            // 480 and margin 0, page 2 sits at 960 when scrollX is 960.
            if (page.getLeft() == pager.getScrollX() && page.getWidth() == pager.getWidth()) {
                assertNull("pages overlap", shown);
                shown = page;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    static Bitmap photo(Activity activity, int k) throws IOException {
        return BitmapFactory.decodeStream(activity.getAssets().open(GALLERY + "photo_" + (k + 1) + ".jpg"));
    }

    static boolean shows(Drawable drawable, Bitmap photo) {
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().sameAs(photo);
    }

    static byte[] bytes(InputStream in) throws IOException {
        try (InputStream stream = in) {
            // readAllBytes needs Java 9 or later; the stream is closed either way.
            return stream.readAllBytes();
        }
    }
}
