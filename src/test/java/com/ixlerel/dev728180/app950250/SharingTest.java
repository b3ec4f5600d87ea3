/*
 * Checks sharing end to end. The activity starts a chooser wrapping ACTION_SEND, and its
 * EXTRA_STREAM URI must resolve through the content resolver to image/jpeg and to the asset's
 * exact bytes. It covers the detail screen's menu item, its long-press item and a failed copy that
 * starts nothing. It also covers the index's long-press item, with a valid position and without
 * one.
 */
package com.ixlerel.dev728180.app950250;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextMenu;
import android.widget.GridView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    /** The bytes that the stream of the share chooser that the activity started opens to. */
    private static byte[] sharedBytes(Activity activity) throws Exception {
        // Taking the started intent removes it, so each share is read once and the next call sees
        // only later starts.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/jpeg", activity.getContentResolver().getType(stream));
        // The bytes come through the content resolver and the app's provider, not from the asset
        // directly.
        return Screens.bytes(activity.getContentResolver().openInputStream(stream));
    }

    private static byte[] photoBytes(Activity activity, int k) throws Exception {
        return Screens.bytes(activity.getAssets().open(Screens.GALLERY + "photo_" + (k + 1) + ".jpg"));
    }

    @Test
    public void detailShareSendsTheCurrentPhotoFromTheMenuAndTheLongPressAndNothingWhenTheCopyFails() throws Exception {
        Photogallery_1601823713_32ac6e8c13_Content activity = Screens.detail(3).get();
        shadowOf(activity).clickMenuItem(R.id.share);
        assertArrayEquals(photoBytes(activity, 3), sharedBytes(activity));

        ContextMenu menu = new ContextMenuBuilder(activity);
        // Building the menu from the page's photo view gives the items the screen adds for a long
        // press.
        Screens.onScreen(activity.findViewById(R.id.pager)).findViewById(R.id.photo).createContextMenu(menu);
        assertEquals(1, menu.size());
        activity.onContextItemSelected(menu.getItem(0));
        assertArrayEquals(photoBytes(activity, 3), sharedBytes(activity));

        // A copy that can't be written, as with a full storage, starts nothing.
        File files = activity.getFilesDir();
        // File.delete removes only an empty folder, so the copies left by the two shares go first.
        for (File copy : files.listFiles()) assertTrue(copy.delete());
        // A plain file in the folder's place makes writing any copy there fail.
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(activity).clickMenuItem(R.id.share);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void indexLongPressShareSendsThatPhotoAndNoPositionSendsNothing() throws Exception {
        Photogallery_1601823713_32ac6e8c13 activity = Screens.index().get();
        GridView grid = activity.findViewById(R.id.recycler);
        ContextMenu menu = new ContextMenuBuilder(activity);
        grid.getChildAt(1).createContextMenu(menu);
        activity.onContextItemSelected(menu.getItem(0));
        assertArrayEquals(photoBytes(activity, 1), sharedBytes(activity));

        // A hand-made share item, with group 3 and id -1, that came from no thumbnail; selecting
        // it must start nothing.
        activity.onContextItemSelected(menu.add(3, -1, 0, R.string.photo_context_menu_share));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
