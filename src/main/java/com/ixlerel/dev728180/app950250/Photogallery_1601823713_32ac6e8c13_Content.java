/*
 * Shows the gallery's bundled photos as a swipeable pager, one page per entry in a file-name
 * string array, with matching title and caption arrays. From the options or context menu the user
 * can toggle captions, share the current photo, or set it as wallpaper. The pager adapter builds a
 * viewer fragment per position and keeps weak references to the live ones, so a caption toggle and
 * page-scroll callbacks can push the shared captionsVisible flag to every existing page. Sharing
 * copies the asset into the app's files directory and hands out a FileProvider URI. Setting a
 * wallpaper first checks the storage permission, then either streams the asset straight to
 * WallpaperManager or exports a copy to the public Pictures folder and offers a system "set as"
 * chooser.
 */
package com.ixlerel.dev728180.app950250;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1601823713_32ac6e8c13_Content extends AndromoActivity implements ViewPager.e {
    /**
     * Static, so every instance of this screen shares one helper; applyTheme asks it to apply the
     * "none" setting.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
    int lastPosition = -1;

    /**
     * restorePositionEnabled gates reading the "index_position" extra in onCreate.
     */
    private boolean restorePositionEnabled = true;
    /**
     * wallpaperEnabled gates the wallpaper menu entries and both wallpaper methods, which do
     * nothing when it is false.
     */
    private boolean wallpaperEnabled = false;
    /**
     * shareEnabled gates the share menu entries and both share builders, which return null when it
     * is false.
     */
    private boolean shareEnabled = true;
    /**
     * captionsDefault is the caption state on a fresh start, and also decides whether the captions
     * options item is kept.
     */
    private boolean captionsDefault = true;

    /**
     * Held in a field so that the same receiver object is passed to registerReceiver in onCreate
     * and to unregisterReceiver in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before a direct WallpaperManager write and cleared on IOException or by the
     * receiver, so the success toast only follows a change this screen asked for.
     */
    private boolean wallpaperPending = false;

    /**
     * Receives the wallpaper-changed broadcast registered in onCreate; it shows the toast once and
     * clears the flag, so a later change made elsewhere gets no toast.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position; weak references keep the map from holding on to destroyed
         * fragments, and the caption toggle in onOptionsItemSelected walks this map.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count comes from the file-name array alone, so the title and caption arrays
            // must be at least as long, because getItem indexes all three arrays with the same
            // position.
            return getResources().getStringArray(R.array.Photogallery_1601823713_32ac6e8c13_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = getResources();
            if (res != null) {
                String[] fileNames = res.getStringArray(R.array.Photogallery_1601823713_32ac6e8c13_photo_files);
                String[] titles = res.getStringArray(R.array.Photogallery_1601823713_32ac6e8c13_photo_titles);
                String[] captions = res.getStringArray(R.array.Photogallery_1601823713_32ac6e8c13_photo_captions);
                if (fileNames != null && titles != null && captions != null) {
                    // For a file entry "beach.jpg" the asset path is the gallery folder prefix
                    // followed by "beach.jpg"; the current captionsVisible is passed so a newly
                    // built page starts in the toggled state.
                    return PhotoViewerFragment.newInstance("Photogallery_1601823713_32ac6e8c13/gallery_0/" + fileNames[position], titles[position], captions[position], captionsVisible, imageCache);
                }
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass hands back the fragment it already holds for this position, or builds
            // a new one through getItem, so updateFragmentCaptions can also call this to look a
            // page up.
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                // The cast relies on getItem only ever creating PhotoViewerFragment pages.
                PhotoViewerFragment fragment = (PhotoViewerFragment) object;
                // Keep a weak reference to the fragment for this position
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    // Clears any older reference for this position before it is replaced with the
                    // fragment now returned.
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<>(fragment));
            }
            return object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The map entry stays in place after destroy, but its cleared reference yields null,
            // so the caption loop skips that position.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }
    }

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    /**
     * Initialised from captionsDefault; onCreate overwrites it from the saved state before any
     * page is built.
     */
    private boolean captionsVisible = captionsDefault;
    /**
     * Null until onCreate fills it, which happens before the adapter is created, so getItem always
     * passes the shared cache.
     */
    private BitmapCache imageCache = null;

    /**
     * Maps a pager position to its path inside the APK assets; a position outside the array, such
     * as 3 in a three-photo gallery, gives "".
     */
    private String getPhotoAssetPath(int position) {
        String fileName = "";
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1601823713_32ac6e8c13_photo_files);
        if (position >= 0 && position < fileNames.length) {
            fileName = fileNames[position];
            // An empty array entry is returned as it is, without the folder prefix.
            if (fileName != "") {
                fileName = "Photogallery_1601823713_32ac6e8c13/gallery_0/" + fileNames[position];
            }
        }
        return fileName;
    }

    private Uri exportPhotoToPictures(int position, boolean wallpaper) {
        File destDir;
        File destFile = null;

        String srcImg = getPhotoAssetPath(position);
        if (srcImg != "") {

            Uri src = Uri.parse(srcImg);
            if (src != null) {
                String name = src.getLastPathSegment();
                // The extension keeps its dot, so "beach.png" gives ".png".
                String ext = name.substring(name.lastIndexOf("."));

                String prefix = "image";
                String suffix = ".jpg";

                // Wallpaper exports are named "wallpaper" plus the photo's own extension, so
                // "beach.png" becomes "wallpaper.png", then "wallpaper1.png" on the next export.
                if (wallpaper) {
                    if (name != null && !"".equals(name)) {
                        ext = name.substring(name.lastIndexOf("."));
                    }
                    prefix = "wallpaper";
                    suffix = ext;
                } else if (name != null && !"".equals(name)) {
                    prefix = name;
                    suffix = ext;
                }

                // From API 8 the platform call gives the public Pictures directory; older builds
                // put the same folder together by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Senegalese Skirt and  Blouse");
                else
                    destDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Senegalese Skirt and  Blouse");

                if (!destDir.exists()) {
                    // On the first export the folder is created along with any missing parent
                    // folders.
                    destDir.mkdirs();
                }

                String path = destDir.getAbsolutePath();
                if (path != null) {
                    path = uniqueFileUri(path, prefix, suffix);
                }

                Uri dest = null;
                if (path != null) {
                    dest = Uri.parse(path);
                    if (dest != null) {
                        destFile = new File(dest.getPath());
                    }
                }

                if (destFile != null) {
                    try {
                        AssetFileDescriptor fd = getResources().getAssets().openFd(srcImg);
                        copyAssetToFile(fd, destFile);
                        // The scan request makes the new file show up in gallery apps and in
                        // MediaStore, where findOrInsertMediaUri later looks it up.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dest));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy is deleted, so no media row is found or made for it.
                        destFile.delete();
                    }
                }
                // dest is returned whenever a destination path was built, whether or not the copy
                // succeeded.
                return dest;
            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore images row whose DATA column equals the file's absolute path and
     * returns its content URI, for example EXTERNAL_CONTENT_URI/42 for id 42. If there is no row
     * and the file exists, it inserts one; otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        Uri uri = null;
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        // The cursor is closed on both the found and the inserted paths.
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    private static String uniqueFileUri(String dir, String prefix, String suffix) {
        int num = 0;
        String filename = prefix + suffix;
        File dest = new File(dir, filename);
        boolean exists = dest.exists();
        while (exists) {
            num++;
            filename = prefix + num + suffix;
            dest = new File(dir, filename);
            exists = dest.exists();
        }
        return "file://" + dir + File.separator + filename;
    }

    /**
     * Positions outside the adapter range are ignored, which covers position + 1 on the last page;
     * instantiateItem returns the page's existing fragment or builds one.
     */
    private void updateFragmentCaptions(int pos, boolean visible, boolean animate) {
        if (pos >= 0 && pos < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, pos);
            if (fragment != null) fragment.setCaptionsVisible(visible, animate);
        }
    }

    /**
     * Copies the content of an asset into a file.
     *
     * @param assetFd  The asset descriptor to read from
     * @param destFile The destination file
     * @throws IOException If there are any stream errors
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File destFile) throws IOException {
        // Copies in 8 KB chunks until read reports end of stream with -1.
        byte[] buffer = new byte[8192];
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so that exportPhotoToPictures reaches its catch block and deletes the
            // partial file.
            throw e;
        } finally {
            // close both streams in a finally block
            // to make sure they get closed when an exception
            // is caught.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private void showConfirmDialog(String text, DialogInterface.OnClickListener listener) {
        // The same listener is given to both button calls, so it must branch on the button it
        // receives.
        new android.support.v7.app.c.a_2(this)
                .b(text)
                .a(listener)
                .b(listener)
                .a()
                .show();
    }

    /**
     * Copies the asset into the app's private files directory under a name made of the current
     * milliseconds plus the extension, so 1234 and "beach.png" give "1234.png", and builds an
     * ACTION_SEND intent for it. It returns null when sharing is off, when the position has no
     * photo, or when anything in the copy or URI lookup throws.
     */
    private Intent buildShareIntent(int position) {
        if (shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            String assetImg = getPhotoAssetPath(position);
            if (assetImg != "") {
                String ext = assetImg.substring(assetImg.lastIndexOf("."));
                String name = System.currentTimeMillis() + ext;
                File shareFile = new File(getFilesDir(), name);

                InputStream in;
                FileOutputStream out;
                try {
                    in = getAssets().open(assetImg);
                    byte[] buff = new byte[1024];
                    int read;
                    out = new FileOutputStream(shareFile);
                    while ((read = in.read(buff, 0, buff.length)) > 0) {
                        out.write(buff, 0, read);
                    }
                    out.close();
                    in.close();

                    // getUriForFile needs a FileProvider registered under this
                    // package-name-plus-".provider" authority whose paths cover the files
                    // directory; otherwise it throws and the catch returns null.
                    Uri shareUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", shareFile);
                    // The read grant lets the receiving app open the content URI without any
                    // storage permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    return intent;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * A null from buildShareIntent is passed on, so callers skip startActivity.
     */
    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent intent = buildShareIntent(position);
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return null;
    }

    private void setWallpaperFromAsset(int position) {
        if (wallpaperEnabled) {
            // From Gingerbread on, or when LegacyWallpaperHelper reports support, the work goes to
            // setAsWallpaper; only older devices without that support stream the asset straight to
            // WallpaperManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || LegacyWallpaperHelper.isSupported(this)) {
                setAsWallpaper(position);
            } else {
                String wallFile = getPhotoAssetPath(position);
                if (wallFile != "") {
                    try {
                        // Set before setStream so that the broadcast the write triggers finds the
                        // flag and shows the success toast.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(wallFile);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        try {
                            wm.setStream(is);
                        } finally {
                            is.close();
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(Photogallery_1601823713_32ac6e8c13_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports a copy of the photo, resolves it to a MediaStore content URI, and offers an
     * ACTION_ATTACH_DATA chooser. When no activity can handle it, it uses LegacyWallpaperHelper's
     * fallback if there is one, else a direct WallpaperManager write.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            String assetWallpaper = getPhotoAssetPath(position);
            if (assetWallpaper != "") {
                // wallpaperEnabled is true here because of the enclosing check, so the export is
                // named with the "wallpaper" prefix.
                Uri wallpaper = exportPhotoToPictures(position, wallpaperEnabled);

                wallpaper = findOrInsertMediaUri(this, new File(wallpaper.getPath()));

                if (wallpaper != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(wallpaper, "image/*");
                    // The MIME type is also sent as a "mimeType" extra, next to the type set on
                    // the intent data.
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in a task of its own.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (LegacyWallpaperHelper.hasFallback(this)) {
                            LegacyWallpaperHelper.openFallback(this);
                        } else {
                            try {
                                if (assetWallpaper != "") {
                                    wallpaperPending = true;
                                    InputStream is = getResources().getAssets().open(assetWallpaper);
                                    WallpaperManager wm = WallpaperManager.getInstance(this);
                                    try {
                                        wm.setStream(is);
                                    } finally {
                                        is.close();
                                    }
                                }
                            } catch (NullPointerException npe) {
                            } catch (IOException ioe) {
                                wallpaperPending = false;
                                Toast.makeText(Photogallery_1601823713_32ac6e8c13_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Set to 2 before each request; onRequestPermissionsResult acts only on request code 2.
     */
    private int permissionRequestCode;

    /**
     * Takes one of three paths. If write-storage is already granted, the current page is set as
     * wallpaper at once. If a rationale should be shown, a confirm dialog asks first. Otherwise
     * the permission is requested directly, and onRequestPermissionsResult finishes the job.
     */
    private void checkStoragePermissionThenSetWallpaper() {
        permissionRequestCode = 2;
        if (android.support.v4.content.a_2.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Ask the user to allow us to write files
                String message = getString(R.string.file_save_permission_request);
                showConfirmDialog(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Only the positive button requests the permission; the negative
                                // button does nothing, so no wallpaper is set.
                                ActivityCompat.requestPermissions(Photogallery_1601823713_32ac6e8c13_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                });
            } else {
                // We are asking the user, directly, for the first time
                ActivityCompat.requestPermissions(Photogallery_1601823713_32ac6e8c13_Content.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        } else {
            setWallpaperFromAsset(pager.getCurrentItem());
        }
    }

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected final boolean applyTheme() {
        return themeHelper.apply(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    /**
     * The two unpinned detail styles are swapped for their pinned counterparts; any other style is
     * returned unchanged.
     */
    @Override
    protected final int getThemeStyle() {
        int theme = super.getThemeStyle();
        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }
        return theme;
    }

    @Override
    public final void loadAds() {
        super.loadAds();
        AdHelper.loadAd(Photogallery_1601823713_32ac6e8c13_Content.this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();

        // A saved bundle without the key gives true; a fresh start uses captionsDefault.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsDefault;

        imageCache = BitmapCache.getInstance(this);

        // Register wallpaper set broadcast receiver
        IntentFilter wallpaperReceiverFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Pairs with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperReceiverFilter);

        // Created after imageCache has been assigned, because getItem passes the cache into each
        // page.
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(R.id.pager);

        // 16dp margin between pages
        int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics());
        pager.setPageMargin(marginPixels);

        pager.setAdapter(pagerAdapter);
        // Makes this activity receive the page callbacks implemented below.
        pager.setOnPageChangeListener(this);

        if (restorePositionEnabled) {
            Bundle extras = getIntent().getExtras();
            int position = -1;
            if (extras != null) {
                // An absent extra or -1 leaves the pager on its first page.
                position = extras.getInt("index_position", -1);
            }
            if (position != -1) {
                pager.a(position, false);
            }
        }

        AdHelper.loadAd(Photogallery_1601823713_32ac6e8c13_Content.this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same "CaptionState" key that onSaveInstanceState writes; when the key is
            // missing it falls back to captionsDefault.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", captionsDefault);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The group ids are the contract with onContextItemSelected: 1 for wallpaper and 3 for
        // share.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = pager.getCurrentItem();
        if (position != -1) {
            // Dispatches on group id, not item id, matching how onCreateContextMenu adds its
            // entries.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        checkStoragePermissionThenSetWallpaper();
                    }
                    break;
                case 2:
                    // Group 2 is consumed without any action.
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent share = createShareChooser(position);
                        if (share != null) {
                            startActivity(share);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pair with the registration in onCreate, because unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void a(int position) {
    }

    @Override
    public final void b(int position) {
        // After clearing pager.d, the caption state is applied without animation to the page at
        // this position.
        pager.d = null;
        updateFragmentCaptions(position, captionsVisible, false);
    }

    @Override
    public final void a(int position, float positionOffset) {
        // Refreshes the page at this position and the one after it; on the last page the bounds
        // check in updateFragmentCaptions skips position + 1.
        updateFragmentCaptions(position, captionsVisible, false);
        updateFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // With captions off by default, the toggle item is removed from the menu.
            if (!captionsDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // The share item is added in code under R.id.share, which onOptionsItemSelected
            // handles.
            MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.set_as_wallpaper:
                checkStoragePermissionThenSetWallpaper();
                break;
            case R.id.captions:
                // Update the actual boolean value:
                captionsVisible = !captionsVisible;

                // Only the page on screen animates its caption change.
                int currentPosition = pager.getCurrentItem();
                updateFragmentCaptions(currentPosition, captionsVisible, true);

                // Also we must make sure that all the pages that are already instantiated have
                // their captions in sync with the updated global "captionsVisible" value
                for (int pos = 0; pos < pagerAdapter.getCount(); pos++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(pos);
                    if (ref != null) {
                        fragment = ref.get();
                    }
                    PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
                    // The current page is skipped because it was already updated with animation;
                    // positions whose weak reference was cleared yield null and are skipped as
                    // well.
                    if ((pos != currentPosition) && (frag != null)) {
                        frag.setCaptionsVisible(captionsVisible, false);
                    }
                }
                break;
            case R.id.share:
                final Intent intent = createShareChooser(pager.getCurrentItem());
                if (intent != null) {
                    startActivity(intent);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Only the first result is checked because a single permission is requested; an
                // empty array means the request was interrupted, and nothing is done.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAsset(pager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public final String[] getActivityClasses() {
        // The class list comes from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1601823713_32ac6e8c13_activity_title);
    }
}
