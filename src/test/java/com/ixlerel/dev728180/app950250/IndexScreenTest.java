/*
 * Starts the index screen from the package's launch intent. It checks that four thumbnails each
 * show their own photo once decoded, and that tapping one starts the detail screen with its
 * position as index_position.
 */
package com.ixlerel.dev728180.app950250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexScreenTest {

    @Test
    public void launchShowsEachPhotoAsAThumbnail() throws Exception {
        final Photogallery_1601823713_32ac6e8c13 activity = Screens.index().get();
        final GridView grid = activity.findViewById(R.id.recycler);
        // The grid's children are the cells it laid out, so all four must fit on screen.
        assertEquals(4, grid.getChildCount());
        // Photos 0 and 1 must differ, or the comparison below could not tell thumbnails apart.
        assertFalse(Screens.photo(activity, 0).sameAs(Screens.photo(activity, 1)));
        for (int k = 0; k < 4; k++) {
            final ImageView thumbnail = grid.getChildAt(k).findViewById(R.id.thumbnail);
            Screens.idleUntil(() -> thumbnail.getDrawable() != null);
            assertTrue(Screens.shows(thumbnail.getDrawable(), Screens.photo(activity, k)));
        }
    }

    @Test
    public void tappingAThumbnailOpensThatPhoto() {
        Photogallery_1601823713_32ac6e8c13 activity = Screens.index().get();
        GridView grid = activity.findViewById(R.id.recycler);
        grid.getChildAt(2).performClick();
        // Robolectric records the started intent instead of launching the screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photogallery_1601823713_32ac6e8c13_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
    }
}
