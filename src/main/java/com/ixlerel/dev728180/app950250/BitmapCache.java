/*
 * One process-wide cache keeps decoded drawables by asset path and never evicts them. A miss
 * returns null at once and queues the decode on one background thread. That thread stores the
 * drawable and posts the callback to the main looper. A hit returns the drawable and never calls
 * the callback. Jobs run one at a time in order, so two misses for one path, both before it is
 * stored, decode it twice.
 */
package com.ixlerel.dev728180.app950250;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's decoded photos, by asset path; photos not yet cached are decoded off the main thread. */
public final class BitmapCache {

    private static BitmapCache instance;

    private final Map<String, BitmapDrawable> drawables = new ConcurrentHashMap<>();
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AssetManager assets;
    private final Resources resources;

    private BitmapCache(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
    }

    public static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            // Only the application context's assets and resources are kept, so the singleton never
            // holds an activity.
            instance = new BitmapCache(context.getApplicationContext());
        }
        return instance;
    }

    /** The cached photo at once, else null, and the callback gets it on the main thread once decoded. */
    public BitmapDrawable get(final String assetPath, final ThumbnailLoadCallback callback) {
        BitmapDrawable cached = drawables.get(assetPath);
        if (cached == null) {
            decoder.execute(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = assets.open(assetPath)) {
                        final BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
                        drawables.put(assetPath, drawable);
                        // The callback touches views, so it runs on the main thread rather than
                        // the decoder's.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoaded(drawable);
                            }
                        });
                    } catch (IOException e) {
                        // On a read error nothing is stored and the callback never runs, so the
                        // view keeps its tag and gets no image.
                        e.printStackTrace();
                    }
                }
            });
        }
        return cached;
    }
}
