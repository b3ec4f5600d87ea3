package com.ixlerel.dev728180.app950250;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/** Starts the screens as the app does and waits for what they load. */
final class Screens {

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
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(Photogallery_1601823713_32ac6e8c13_Content.class, intent).setup();
    }

    static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.call() && System.currentTimeMillis() < end && sleep());
        assertTrue(done.call());
    }

    private static boolean sleep() throws InterruptedException {
        Thread.sleep(10);
        return true;
    }

    static Bitmap photo(Activity activity, int k) throws IOException {
        return BitmapFactory.decodeStream(activity.getAssets().open(GALLERY + "photo_" + (k + 1) + ".jpg"));
    }

    static boolean shows(Drawable drawable, Bitmap photo) {
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().sameAs(photo);
    }

    static byte[] bytes(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
