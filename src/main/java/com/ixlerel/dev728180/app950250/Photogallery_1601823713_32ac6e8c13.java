/*
 * Shows photo thumbnails from a bundled asset folder in a grid or list, opens a detail screen when
 * one is tapped, and offers a long-press menu to share a photo or set it as wallpaper. The adapter
 * reads file names from a string array, builds an asset key for each and asks a bitmap cache for
 * the thumbnail. Taps come back through PhotoClickListener to openPhotoContent, and menu choices
 * come to onContextItemSelected. The wallpaper choice first checks storage permission, keeping the
 * item position so onRequestPermissionsResult can carry on. A receiver registered in onCreate
 * shares an in-progress flag with the wallpaper code so it toasts only for changes this screen
 * started.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1601823713_32ac6e8c13 extends AndromoActivity implements PhotoClickListener {

    @Override
    public final void openPhotoContent(int photoIndex) {
        // The detail activity is looked up by name at run time; if that class can't be found, the
        // catch below swallows the error and the tap does nothing.
        try {
            Class<?> contentActivity = Class.forName("com.ixlerel.dev728180.app950250.Photogallery_1601823713_32ac6e8c13_Content");

            Intent intent = new Intent(Photogallery_1601823713_32ac6e8c13.this, contentActivity);
            // If the detail activity is already in the back stack, the activities above it are
            // cleared and it is reused instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The tapped adapter position travels under the "index_position" key.
            intent.putExtra("index_position", photoIndex);
            ActivityNavigator.open(Photogallery_1601823713_32ac6e8c13.this, intent);

        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected final boolean isAdsEnabled() { return false; }
    @Override
    public final String[] getActivityClasses() { return getResources().getStringArray(R.array.activity_000_classes); }
    @Override
    protected final String getScreenName() { return "Photo Index"; }
    @Override
    protected final String getActivityTitle() { return getString(R.string.Photogallery_1601823713_32ac6e8c13_activity_title); }
    @Override
    protected final boolean isSettingEnabled() { return settingsHelper.isEnabled(this, "none"); }
    @Override
    protected final void setContentLayout() { setContentView(R.layout.photo_index_main); }

    /**
     * ACTION_WALLPAPER_CHANGED fires for any wallpaper change on the device, so this receiver
     * relies on the outer activity's wallpaperInProgress flag to tell its own changes apart.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        private WallpaperReceiver() {}

        /**
         * Successful wallpaper set events only.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {

            // The flag is cleared after the toast so a later change made by another app shows
            // nothing.
            if (wallpaperInProgress) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperInProgress = false;
            }
        }
    }

    /**
     * Static so the static nested view holder, which has no outer instance, can read it when it
     * decides whether to attach a context menu.
     */
    private static boolean shareEnabled = true;

    /**
     * Read by both the activity and the static view holder; every wallpaper path and the wallpaper
     * menu item run only while it is true.
     */
    private static boolean wallpaperEnabled;

    PhotoIndexAdapter photoAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;

    /**
     * -1 means not chosen yet; onCreate asks StartIndexProvider only in that case, so a value set
     * beforehand is kept.
     */
    int startPosition = -1;
    private int selectedIndex = -1;

    /**
     * Set just before a stream goes to WallpaperManager and cleared either on failure or when the
     * receiver sees the change.
     */
    private boolean wallpaperInProgress = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    private Uri copyAssetToPictures(int index, boolean forWallpaper) {

        String assetPath = getPhotoPath(index);
        if (assetPath != "") {

            String filePath;
            String fileExtension;
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                // The extension keeps its dot: "beach.jpg" gives ".jpg".
                fileExtension = fileName.substring(fileName.lastIndexOf("."));

                // Wallpaper copies drop the original base name, so "beach.jpg" is saved as
                // "wallpaper.jpg", or as "wallpaper1.jpg" if that name is taken.
                if (forWallpaper) {

                    if (fileName != null && !"".equals(fileName)) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    }
                }

                File path;
                // From API 8 the public Pictures directory comes from the platform call; older
                // releases build the same path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Senegalese Skirt and  Blouse");
                } else {
                    path = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Senegalese Skirt and  Blouse");
                }
                // The folder must exist before FileOutputStream can create the copy inside it.
                if (!path.exists()) {
                    path.mkdirs();
                }

                String directoryPath = path.getAbsolutePath();
                if (directoryPath != null) {
                    filePath = buildUniqueFilePath(directoryPath, fileName, fileExtension);
                } else {
                    filePath = null;
                }

                File photoFile = null;
                Uri photoUri = null;
                if (filePath != null) {

                    photoUri = Uri.parse(filePath);
                    if (photoUri != null) {
                        photoFile = new File(photoUri.getPath());
                    }
                }

                if (photoFile != null) {
                    try {
                        // AssetManager.openFd only works for assets stored uncompressed in the
                        // package; otherwise it throws an IOException, which is handled below.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), photoFile);
                        // Broadcast media scannner
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
                        // The media scanner broadcast lets gallery apps index the new file.
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partly written file is removed so no truncated image stays behind with
                        // a name buildUniqueFilePath would then skip.
                        photoFile.delete();
                    }
                }

                // This URI is returned whether or not the copy succeeded. A failed copy is deleted,
                // so no media row is found or made for it.
                return photoUri;
            }
        }

        return null;
    }

    /**
     * Maps a file on disk to a MediaStore images content URI. An existing row whose DATA column
     * equals the absolute path is reused; for example, _ID 42 gives the external images URI with
     * "/42" appended. With no row, a new one holding only the path is inserted.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {

        String path = file.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{path}, null);

        // The cursor is closed on both branches, after the ID has been read.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
            cursor.close();
            return uri;

        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A row is inserted only when the file really exists, so a copy that failed and was
            // deleted yields null and setPhotoAs stops.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, path);

                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Tries name plus extension first, then adds 1, 2 and so on to the base name until no file has
     * that name. If "wallpaper.jpg" and "wallpaper1.jpg" exist, it returns the path for
     * "wallpaper2.jpg".
     */
    private static String buildUniqueFilePath(String fileDir, String fileName, String fileExt) {

        String finalName = fileName + fileExt;
        File file = new File(fileDir, finalName);
        for (int index = 1; file.exists(); ++index) {
            finalName = fileName + index + fileExt;
            file = new File(fileDir, finalName);
        }
        return "file://" + fileDir + File.separator + finalName;
    }

    /**
     * Streams the asset into the output file in 8 KB chunks. Both streams are closed in finally
     * even when the copy fails.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File outputFile) throws IOException {

        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));

            int len;
            // read returns -1 at end of stream and may fill only part of the buffer, so only len
            // bytes are written each time.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so the caller can delete the partial file.
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    // Closing the buffered output also flushes its last bytes, so a failure here
                    // is rethrown as well.
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Turns a grid position into an asset path under the gallery folder, using the full photo
     * array rather than the thumbnail array the adapter shows. A position outside this array
     * throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int photoIndex) {
        String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1601823713_32ac6e8c13_photo_files);
        if (photoFiles[photoIndex] != "") {
            return "Photogallery_1601823713_32ac6e8c13/gallery_0/" + photoFiles[photoIndex];

        } else {
            return "";
        }
    }

    private void setAsWallpaper(int photoIndex) {

        if (wallpaperEnabled) {
            // Before Gingerbread, and when the legacy helper reports no support, the asset is
            // streamed straight to WallpaperManager; every other case goes through the "set as"
            // chooser in setPhotoAs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !LegacyWallpaperHelper.isSupported(this)) {

                String photoPath = getPhotoPath(photoIndex);
                try {
                    if (photoPath != "") {

                        // Set before setStream so the broadcast that setStream triggers is
                        // recognized by the receiver.
                        wallpaperInProgress = true;
                        InputStream stream = getResources().getAssets().open(photoPath);
                        WallpaperManager wpManager = WallpaperManager.getInstance(Photogallery_1601823713_32ac6e8c13.this);
                        try {
                            wpManager.setStream(stream);
                        } finally {
                            // The asset stream is closed whether or not setStream throws.
                            stream.close();
                        }
                    }

                } catch (IOException e) {
                    wallpaperInProgress = false;
                    Toast.makeText(Photogallery_1601823713_32ac6e8c13.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }

            } else {
                setPhotoAs(photoIndex);
            }
        }
    }

    /**
     * Copies the photo into public storage and offers it to apps that take ACTION_ATTACH_DATA,
     * such as wallpaper or contact pickers.
     */
    private void setPhotoAs(int photoIndex) {

        // Launch the set photo activity
        if (wallpaperEnabled) {

            String photoPath = getPhotoPath(photoIndex);
            if (photoPath != "") {

                // Inside this branch wallpaperEnabled is true, so the copy is saved under the
                // "wallpaper" base name.
                Uri contextMenuPhotoUri = copyAssetToPictures(photoIndex, wallpaperEnabled);

                // Since we copied a new file to the public picture directory
                // we have to convert the file URI to a media URI for the set photo activity.
                File photoFile = new File(contextMenuPhotoUri.getPath());
                Uri photoUri = findOrInsertMediaUri(this, photoFile);

                if (photoUri != null) {

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(photoUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // These grants let the chosen app open the media URI.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {

                        // When no app handles the chooser intent, the legacy helper's fallback is
                        // opened if it has one; otherwise the asset is streamed straight to
                        // WallpaperManager, as in setAsWallpaper.
                        if (LegacyWallpaperHelper.hasFallback(this)) {
                            LegacyWallpaperHelper.openFallback(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    try {
                                        wallpaperInProgress = true;
                                        InputStream stream = getResources().getAssets().open(photoPath);
                                        WallpaperManager wpManager = WallpaperManager.getInstance(Photogallery_1601823713_32ac6e8c13.this);
                                        try {
                                            wpManager.setStream(stream);
                                        } finally {
                                            stream.close();
                                        }
                                    } catch (IOException e2) {
                                        wallpaperInProgress = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setupAds() {

        super.setupAds();
        final LinearLayout layout = findViewById(R.id.contentAdLayout);
        // The banner is loaded into the same contentAdLayout container that onCreate fills.
        AdHelper.loadBanner(this, layout);
    }

    /**
     * thumbnailSize and columnCount are computed in onCreate from the display size.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout with spacing, 0 or any other value a plain vertical list.
     */
    private int layoutMode = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so success toasts still arrive while the
        // screen is in the background.
        registerReceiver(wallpaperReceiver, filter);
        if (startPosition == -1) {
            startPosition = StartIndexProvider.getStartIndex(this);
        }
        initLayoutSettings();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // On a 1000x1920 display: min(333, 640) = 333; 1000 / 333 = 3, but 1000 / 333.0 is
            // about 3.003, so the columns become 4.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < display.getWidth() / (double) thumbnailSize) {
                columnCount++;
            }
            // The size is recomputed so the columns fill the width exactly; in that example each
            // thumbnail becomes 1000 / 4 = 250 pixels.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoIndexAdapter(this, thumbnailSize, this);
            if (layoutMode == 1) {
                // The spacing decoration is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(photoAdapter);
        }
        final LinearLayout layout = findViewById(R.id.contentAdLayout);
        AdHelper.loadBanner(this, layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; unregistering a receiver that isn't registered
        // would throw.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private static AndromoActivity.ThemeHelper settingsHelper = new AndromoActivity.ThemeHelper();

    /**
     * Binds thumbnail asset names to square image cells; the cell count is the length of the
     * thumbnail file array.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            private PhotoClickListener clickListener;
            public ThumbnailViewHolder(View view, int thumbSize, PhotoClickListener clickListener) {
                super(view);

                this.clickListener = clickListener;
                view.setOnClickListener(this);
                // A long-press menu is attached only when it would offer at least one item.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes each thumbnail a square sized to one grid column.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            ImageView thumbnail = null;

            @Override
            public final void onClick(View v) {

                if (clickListener != null) {
                    final int itemIndex = getAdapterPosition();
                    clickListener.openPhotoContent(itemIndex);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                // The adapter position becomes the menu item ID, which lets onContextItemSelected
                // recover which photo was pressed.
                final int itemIndex = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                // Group 1 is the wallpaper item, group 3 the share item
                if (wallpaperEnabled) {
                    menu.add(1, itemIndex, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, itemIndex, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }

        String[] photoFiles;
        /**
         * The thumbnail file list, separate from the full-size array that getPhotoPath reads.
         */
        int fileArrayId = R.array.Photogallery_1601823713_32ac6e8c13_photo_index_files;

        private BitmapCache imageCache = null;
        Resources resources;

        private final LayoutInflater inflater;
        private int thumbnailSize;
        private PhotoClickListener clickListener;

        public PhotoIndexAdapter(Context context, int thumbSize, PhotoClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = BitmapCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(fileArrayId);
            thumbnailSize = thumbSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() { return photoFiles.length; }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
            if (viewHolder != null && viewHolder.thumbnail != null) {

                // The cache key is the asset path, built the same way getPhotoPath builds
                // full-size paths.
                final String key = "Photogallery_1601823713_32ac6e8c13/gallery_0/" + photoFiles[position];

                ThumbnailLoadCallback callback = new ThumbnailLoadCallback(viewHolder.thumbnail, key);
                // The tag marks the view with the key it was last bound to; on a cache hit the
                // image is set here and the tag cleared.
                viewHolder.thumbnail.setTag(key);
                BitmapDrawable drawable = imageCache.get(key, callback);
                if (drawable != null) {
                    viewHolder.thumbnail.setImageDrawable(drawable);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(view, thumbnailSize, clickListener);
            return viewHolder;
        }
    }

    /**
     * Holds the chosen photo while the permission request is pending, because the result arrives
     * later in onRequestPermissionsResult.
     */
    private int pendingItemPosition;
    int permissionRequestCode;

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The ID is the adapter position stored by onCreateContextMenu.
        int itemPosition = item.getItemId();
        if (itemPosition != -1) {

            Intent intent;

            // Group 3 shares, group 1 sets a wallpaper, and group 2 is consumed with no action.
            switch(item.getGroupId()) {

                case 3:
                    if (shareEnabled) {
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        String photoPath = getPhotoPath(itemPosition);
                        if (photoPath != "") {
                            // URI = content://authority/optionalPath/optionalID
                            Uri contextMenuPhotoUri = Uri.parse("content://com.ixlerel.dev728180.app950250.provider.FileAssetProvider/" + photoPath);
                            intent.putExtra(Intent.EXTRA_STREAM, contextMenuPhotoUri);
                            intent = Intent.createChooser(intent, getString(R.string.share_using));

                        } else {
                            intent = null;
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;
                case 2:
                    return true;
                case 1:

                    if (wallpaperEnabled) {

                        // Request code 2 is the value onRequestPermissionsResult matches before
                        // resuming the wallpaper action.
                        permissionRequestCode = 2;
                        pendingItemPosition = itemPosition;
                        if (android.support.v4.content.a_2.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // If the user turned the permission down before, a dialog explains why
                            // it is needed; only the positive button asks again, since both
                            // buttons share this listener.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String permissionRequest = getString(R.string.file_save_permission_request);

                                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1601823713_32ac6e8c13.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                        }
                                    }
                                };

                                android.support.v7.app.c.a_2 builder = new android.support.v7.app.c.a_2(this);
                                builder.b(permissionRequest)
                                        .a(clickListener)
                                        .b(clickListener);
                                builder.a().show();
                            } else {

                                // Request the file save permission
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }

                        } else {
                            // Permission has already been granted
                            setAsWallpaper(itemPosition);
                        }
                    }
                    return true;
            }
        }

        // Items outside these groups, or with no position, go to the base class.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 2: {
                // grantResults can be empty when the request is interrupted; in that case, as with
                // a denial, nothing happens.
                if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission was granted, so do the
                    // wallpaper file save operation
                    setAsWallpaper(pendingItemPosition);

                }
            }
            break;
            default: {
                // Any other request code is passed on to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
