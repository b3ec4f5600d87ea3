/*
 * Drives the detail screen as the index opens it, through Screens.detail, and checks the page that
 * fills the pager. It covers the tapped photo with its title and caption, one page per swipe with
 * no move past either end or on a short drag, and a caption toggle that survives recreation. It
 * also checks an options menu offering captions and share but no wallpaper item. Swipes are
 * synthetic touch events, and the main looper is idled so layout and animation work lands before
 * each assertion.
 */
package com.ixlerel.dev728180.app950250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    private static String title(PhotoViewPager pager) {
        return ((TextView) Screens.onScreen(pager).findViewById(R.id.title)).getText().toString();
    }

    /**
     * A press, four evenly spaced moves 10 ms apart, and a release. With w of 480, going from 0.9w
     * to 0.1w moves through 336, 240, 144 and 48: a drag of 384 px, past the quarter of 120 that
     * turns a page.
     */
    private static void swipe(PhotoViewPager pager, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 4; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
        // Lets the layout that the page change requested run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensOnTheTappedPhotoWithItsTitleAndCaption() throws Exception {
        final Photogallery_1601823713_32ac6e8c13_Content activity = Screens.detail(2).get();
        View page = Screens.onScreen(activity.findViewById(R.id.pager));
        final ImageView photo = page.findViewById(R.id.photo);
        // The photo decodes on the cache's thread, so the looper is polled until it arrives.
        Screens.idleUntil(() -> photo.getDrawable() != null);
        assertTrue(Screens.shows(photo.getDrawable(), Screens.photo(activity, 2)));
        assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A blue placeholder photo", ((TextView) page.findViewById(R.id.caption)).getText().toString());
    }

    @Test
    public void swipingMovesOnePageAndStopsAtTheEnds() {
        PhotoViewPager pager = Screens.detail(2).get().findViewById(R.id.pager);
        int w = pager.getWidth();
        swipe(pager, w * 0.9f, w * 0.1f);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Orange", title(pager));
        swipe(pager, w * 0.9f, w * 0.1f);
        // Page 3 is the last of the four photos, so a further swipe is clamped and stays.
        assertEquals(3, pager.getCurrentItem());
        // A tenth of the width is under the quarter needed to turn a page.
        swipe(pager, w * 0.5f, w * 0.6f);
        assertEquals(3, pager.getCurrentItem());
        swipe(pager, w * 0.1f, w * 0.9f);
        assertEquals("Blue", title(pager));

        // Built with no index_position extra, this screen opens on the first photo; w from the
        // other pager is reused, since both fill the same screen.
        PhotoViewPager first = Robolectric.buildActivity(Photogallery_1601823713_32ac6e8c13_Content.class).setup().get().findViewById(R.id.pager);
        assertEquals("Red", title(first));
        swipe(first, w * 0.1f, w * 0.9f);
        assertEquals(0, first.getCurrentItem());
    }

    @Test
    public void captionsToggleAndStayHiddenAfterRecreation() {
        ActivityController<Photogallery_1601823713_32ac6e8c13_Content> controller = Screens.detail(1);
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        // The toggle fades, so a second of looper time lets the fade end and its end action set
        // GONE.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View page = Screens.onScreen(controller.get().findViewById(R.id.pager));
        assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.caption).getVisibility());

        controller.recreate();
        ShadowLooper.idleMainLooper();
        PhotoViewPager pager = controller.get().findViewById(R.id.pager);
        // The current page and its two neighbours; the pages restored after recreation are found
        // again rather than added twice.
        assertEquals(3, pager.getChildCount());
        assertEquals(View.GONE, Screens.onScreen(pager).findViewById(R.id.caption).getVisibility());

        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, Screens.onScreen(pager).findViewById(R.id.title).getVisibility());
        assertEquals(1f, Screens.onScreen(pager).findViewById(R.id.caption).getAlpha(), 0f);
    }

    @Test
    public void optionsMenuOffersCaptionsAndShareButNoWallpaper() {
        Menu menu = shadowOf(Screens.detail(0).get()).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.share));
        assertNull(menu.findItem(R.id.set_as_wallpaper));
    }
}
