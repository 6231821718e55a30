/*
 * Takes a photo with the system camera into a new temporary JPEG and reports its path.
 * hasPermissions returns true only when storage write and camera access are both granted.
 * Otherwise it starts an asynchronous request and returns false, so pickIfPermitted does not
 * launch yet. launchPicker creates the file, registers it with MediaStore and passes that URI as
 * the camera's output. mTmpFile carries the file to onActivityResult, which either reports or
 * deletes it.
 */
package app.media.picker;

import app.ui.base.StringRes;
import app.ui.base.StyleRes;

import common.StringResources;

import storage.FileUtils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.eg.common.ui.selector.form.MultiImageSelectorActivity;

import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * An intent based camera picker with asynchronous permissions implementation.
 */
public final class CameraPicker extends MediaPicker {

    /**
     * Null until launchPicker creates a file; onActivityResult reads it and needs it set to report
     * a photo.
     */
    public File mTmpFile;

    /*
     * Constructor for a camera picker.
     *
     * @param listener the picker listener.
     */
    public CameraPicker(PickerListener listener) {
        super(listener);
        if (null == listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
    }

    @Override
    public boolean hasPermissions() {
        Activity activity = listener.getActivity();
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        boolean success = false;
        // every permission must already be granted
        boolean granted = true;
        // Below Android M, permissions are granted at install, so granted stays true and only a
        // warning is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        } else {
            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
        }
        if (granted) {
            success = true;
        } else {
            // The request goes through EasyPermissions and its answer arrives later; success stays
            // false here, so the launch waits for onPermissionGranted.
            String[] requested = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            PermissionHelper<? extends Activity> helper = PermissionHelper.newInstance(activity);
            int theme = StyleRes.Theme_AppCompat_DayNight_Dialog;
            // The camera rationale is used, with rationale_ask only as a fallback when that lookup
            // yields null.
            String rationale = activity.getString(StringRes.permission_camera);
            if (rationale == null) {
                Context context = helper.getContext();
                rationale = context != null ? context.getString(StringResources.rationale_ask) : null;
            }
            String positive = helper.getContext().getString(android.R.string.ok);
            String negative = helper.getContext().getString(android.R.string.cancel);
            // The rationale and both button texts must be present; a null one stops the request
            // with a NullPointerException.
            if (rationale == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (positive == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (negative == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // REQUEST_CAMERA_PERMISSION identifies this request in the permission result.
            PermissionRequest request = new PermissionRequest.Builder(activity, MultiImageSelectorActivity.REQUEST_CAMERA_PERMISSION, requested)
                    .setRationale(rationale).setPositiveButtonText(positive).setNegativeButtonText(negative)
                    .setTheme(theme).build();
            EasyPermissions.requestPermissions(request);
        }
        return success;
    }

    @Override
    public void launchPicker() {
        // Cleared first, so a failed launch leaves no file from an earlier launch for
        // onActivityResult to report.
        mTmpFile = null;
        Activity activity = listener.getActivity();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app handles the capture intent, nothing happens: no file is created and no
        // activity is started.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                // An IOException leaves mTmpFile null, and the launch then stops without any
                // message.
                mTmpFile = FileUtils.createTempImageFile(activity, "IMG_", ".jpg");
            } catch (IOException ignored) {
            }
            if (null != mTmpFile && mTmpFile.exists()) {
                // Capacity 2 matches the two values put below.
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // The content URI returned by the insert, not the file path, is what the camera
                // receives as its output target.
                Uri photoUri = activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // 343 is the only request code onActivityResult accepts. The call goes through
                // listener, so the host receives the result.
                listener.startActivityForResult(intent, 343);
            }
        }
    }

    /**
     * Handles only request code 343, the code sent in launchPicker. On any result other than
     * RESULT_OK the temp file is deleted once; if that fails it is left, and the next launch
     * forgets it. On success its path is returned and a media scan
     * broadcast is sent for it. Success requires mTmpFile to be set.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, List<String> results) {
        boolean success = false;
        if (requestCode == 343) {
            if (resultCode != Activity.RESULT_OK) {
                if (null != mTmpFile && mTmpFile.exists()) {
                    if (mTmpFile.delete()) {
                        mTmpFile = null;
                    }
                }
            } else {
                if (null != mTmpFile) {
                    Context activity = listener.getActivity();
                    String photoPath = mTmpFile.getAbsolutePath();
                    results.add(photoPath);
                    // The scan broadcast lets the media index pick up the new photo file.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(mTmpFile));
                    activity.sendBroadcast(mediaScanIntent);
                    success = true;
                }
            }
        }
        return success;
    }
}
