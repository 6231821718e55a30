/*
 * Lets the user pick images from the device's media store, browse them by folder and return their
 * file paths to the caller. initParams reads the extras that initViews then uses to build the
 * toolbar button, grid and folder list. Once the storage permission is held, loadImages scans the
 * media store off the UI thread and hands its lists to selectFolder. Grid taps go to selectImage,
 * or for the camera cell to takePhoto, whose flow comes back through the permission callbacks,
 * onActivityResult and onPicked. resultList is the shared selection every path ends in, and
 * finishWithResult returns it as RESULT_OK.
 */
package com.eg.common.ui.selector.form;

import app.media.picker.CameraPicker;
import app.media.picker.MediaPicker;
import app.picker.folder.FolderAdapter;
import app.picker.folder.ImageGridAdapter;
import app.thread.TaskScheduler;
import app.thread.ThreadType;
import app.ui.base.BaseActivity;
import app.ui.base.StringRes;
import app.util.AppUtils;

import com.syvotra.android.unfraudable.R;

import model.Node;
import model.Token;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import kotlin.Unit;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Picks images from the media store, grouped by folder. Extras: show_camera (a camera cell first
 * in the "all" grid), max_select_count, select_count_mode (0 single, 1 multiple). Returns
 * RESULT_OK with select_result, the picked file paths.
 */
public class MultiImageSelectorActivity extends BaseActivity implements MediaPicker.PickerListener {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    // the storage permission, asked with GalleryPicker's code
    public static final int REQUEST_STORAGE = 334;
    // CameraPicker asks its permissions with this code
    public static final int REQUEST_CAMERA_PERMISSION = 344;

    public static final int COLUMNS = 3;

    public boolean showCamera;
    /**
     * initParams overwrites these defaults from the extras, whose own defaults match them.
     */
    public int maxCount = 9;
    public int mode = MODE_MULTI;

    // picked paths; they outlive the grid's own selection, which a folder change clears
    public final ArrayList<String> resultList = new ArrayList<>();
    /**
     * Every image found by the last scan, newest first; replaced whole on the UI thread when a
     * scan ends.
     */
    public ArrayList<Token> allImages = new ArrayList<>();

    public GridView gridView;
    public ListView folderListView;
    public TextView categoryButton;
    public View doneButton;
    public ImageGridAdapter imageAdapter;
    public FolderAdapter folderAdapter;
    public CameraPicker cameraPicker;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_multi_image_selector);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
    }

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.mis_folder_all));
        // Only multiple mode gets a done button, so doneButton stays null in single mode, which
        // updateDoneButton allows for.
        if (mode == MODE_MULTI) {
            doneButton = setToolbarRightButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
            updateDoneButton();
        }
        cameraPicker = new CameraPicker(this);

        imageAdapter = new ImageGridAdapter(this, showCamera, COLUMNS);
        imageAdapter.setSelectMode(mode == MODE_MULTI);
        gridView = findViewById(R.id.grid);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem gives null for the camera cell, so a null item starts the camera instead
                // of selecting an image.
                Token image = imageAdapter.getItem(position);
                if (image == null) {
                    takePhoto();
                } else {
                    selectImage(image);
                }
            }
        });

        folderAdapter = new FolderAdapter(this);
        folderListView = findViewById(R.id.folder_list);
        folderListView.setAdapter(folderAdapter);
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectFolder(position);
            }
        });
        categoryButton = findViewById(R.id.category_btn);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderListView.setVisibility(folderListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Images load at once if reading storage is already permitted; otherwise loading waits for
        // onPermissionsGranted with REQUEST_STORAGE.
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadImages();
        } else {
            EasyPermissions.requestPermissions(this, getString(StringRes.permission_photo), REQUEST_STORAGE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code tells the two permission flows apart: storage leads to the scan, and
        // the camera code leads to launching the camera picker.
        if (requestCode == REQUEST_STORAGE) {
            loadImages();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            cameraPicker.launchPicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_STORAGE) {
            // nothing to show without the storage permission
            showMessage(getString(StringRes.permission_photo));
            finish();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            cameraPicker.onPermissionDenied(perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to cameraPicker, with no check of the request code here.
        cameraPicker.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the jpeg and png images of the media store on the IO thread, newest first, and groups
     * them by folder: key = folder path, title = folder name, parent = the newest image (cover).
     */
    public final void loadImages() {
        // Only the final hand-over runs on the UI thread, so the views, adapters and allImages are
        // touched from the UI thread alone.
        TaskScheduler.INSTANCE.scheduleTask(ThreadType.IO, 0, () -> {
            final ArrayList<Token> images = new ArrayList<>();
            final LinkedHashMap<String, Node> folders = new LinkedHashMap<>();
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
            // Returns only rows with a non-zero size and a jpeg or png mime type, newest first;
            // because of the projection's order, column 0 is the file path.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.SIZE + ">0 AND (" + MediaStore.Images.Media.MIME_TYPE + "=? OR "
                            + MediaStore.Images.Media.MIME_TYPE + "=?)",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows whose path is empty or whose file is no longer on disk are skipped,
                        // so stale media store entries never reach the grid.
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) continue;
                        Token image = new Token(path, null, 0L);
                        images.add(image);
                        File dir = new File(path).getParentFile();
                        // An image without a parent directory stays in allImages but belongs to no
                        // folder.
                        if (dir == null) continue;
                        Node folder = folders.get(dir.getAbsolutePath());
                        // The first image met in a folder is its newest, so it becomes the cover:
                        // with /a/x.jpg, /b/y.png and /a/z.jpg in that order, folder /a gets cover
                        // x and images [x, z], and folder /b gets cover y and [y]. The
                        // LinkedHashMap keeps folders in the order of their newest image.
                        if (folder == null) {
                            folder = new Node();
                            folder.path = dir.getAbsolutePath();
                            folder.name = dir.getName();
                            folder.cover = image;
                            folder.images = new ArrayList<>();
                            folders.put(folder.path, folder);
                        }
                        folder.images.add(image);
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a row throws.
                    cursor.close();
                }
            }
            TaskScheduler.INSTANCE.scheduleOnUi(0, () -> {
                // A screen that is already finishing gets no update, so its adapters are never
                // touched after finish.
                if (!isFinishing()) {
                    allImages = images;
                    folderAdapter.setData(new ArrayList<>(folders.values()));
                    selectFolder(0);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Row 0 shows every image (with the camera cell when asked for), row n the images of folder n.
     * The picked paths stay marked across folders.
     */
    public final void selectFolder(int position) {
        // Position 0 is handled without asking folderAdapter for an item; other positions take
        // folderAdapter.getItem(position).
        if (position == 0) {
            imageAdapter.setShowCamera(showCamera);
            imageAdapter.setItems(allImages);
            categoryButton.setText(R.string.mis_folder_all);
        } else {
            Node folder = folderAdapter.getItem(position);
            // The camera cell is offered only in the all-images grid.
            imageAdapter.setShowCamera(false);
            imageAdapter.setItems(folder.images);
            categoryButton.setText(folder.name);
        }
        // Re-marks the picked paths in the newly shown items, since resultList, not the adapter,
        // keeps the selection across folder changes.
        imageAdapter.selectPaths(resultList);
        folderAdapter.setSelectedPosition(position);
        folderAdapter.notifyDataSetChanged();
        folderListView.setVisibility(View.GONE);
        gridView.setSelection(0);
    }

    /**
     * Single mode returns the image at once; multiple mode toggles its mark, up to maxCount.
     */
    public final void selectImage(Token image) {
        // Single mode returns the first tapped image at once, with no limit check and no toggle.
        if (mode != MODE_MULTI) {
            resultList.add(image.path);
            finishWithResult();
            return;
        }
        // The contains check comes before the limit check, so with maxCount 9 and nine paths
        // picked, a picked image can still be unmarked, while a tenth one only shows the limit
        // message.
        if (resultList.contains(image.path)) {
            resultList.remove(image.path);
            // resultList holds paths and the adapter holds Token objects, so both are updated to
            // keep the marks in step.
            imageAdapter.getSelectedItems().remove(image);
        } else {
            if (resultList.size() >= maxCount) {
                showMessage(getString(StringRes.mis_msg_amount_limit, maxCount));
                return;
            }
            resultList.add(image.path);
            imageAdapter.getSelectedItems().add(image);
        }
        imageAdapter.notifyDataSetChanged();
        updateDoneButton();
    }

    public final void takePhoto() {
        // Only multiple mode checks the limit, because onPicked adds the camera photo on top of
        // the picked paths.
        if (mode == MODE_MULTI && resultList.size() >= maxCount) {
            showMessage(getString(StringRes.mis_msg_amount_limit, maxCount));
            return;
        }
        cameraPicker.pickIfPermitted();
    }

    public final void updateDoneButton() {
        // The text shows the done label with the picked count and maxCount. The instanceof check
        // covers a button that is not a TextView, and the null check covers single mode.
        if (doneButton instanceof TextView) {
            ((TextView) doneButton).setText(getString(StringRes.mis_action_button_string,
                    getString(StringRes.mis_action_done), resultList.size(), maxCount));
        }
        if (doneButton != null) doneButton.setEnabled(!resultList.isEmpty());
    }

    public final void finishWithResult() {
        // An empty selection returns nothing and leaves the screen open, which also happens when
        // onPicked gets an empty list.
        if (resultList.isEmpty()) return;
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The photo taken with the camera cell is added to the picked paths and returned at once.
     */
    @Override
    public void onPicked(Object source, List<String> resultPaths) {
        resultList.addAll(resultPaths);
        finishWithResult();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
    }
}
