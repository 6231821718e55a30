/*
 * Lets the user choose images in MultiImageSelectorActivity and reports their paths.
 * hasPermissions needs read storage access; otherwise it starts an EasyPermissions request with
 * REQUEST_STORAGE and returns false. launchPicker sends the three public fields as extras, so they
 * must be set before it runs. onActivityResult copies the selected paths from the result extra.
 */
package app.media.picker;

import app.ui.base.StringRes;
import app.ui.base.StyleRes;

import common.StringResources;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import com.eg.common.ui.selector.form.MultiImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo picker.
 */
public final class GalleryPicker extends MediaPicker {

    /**
     * Sent as EXTRA_SHOW_CAMERA; false unless set.
     */
    public boolean showCamera;
    /**
     * Upper bound on selected images, 9 unless changed; sent as EXTRA_SELECT_COUNT.
     */
    public int maxSelectCount = 9;
    /**
     * Sent as EXTRA_SELECT_MODE; multi-selection unless changed.
     */
    public int selectMode = MultiImageSelectorActivity.MODE_MULTI;

    /*
     * Constructor for a photo chooser.
     *
     * @param listener the picker listener.
     */
    public GalleryPicker(PickerListener listener) {
        super(listener);
        if (null == listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
    }

    @Override
    public boolean hasPermissions() {
        Activity activity = listener.getActivity();
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean success = false;
        // every permission must already be granted
        boolean granted = true;
        // Below Android M, granted stays true and only a warning is logged.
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
            String[] requested = {Manifest.permission.READ_EXTERNAL_STORAGE};
            PermissionHelper<? extends Activity> helper = PermissionHelper.newInstance(activity);
            int theme = StyleRes.Theme_AppCompat_DayNight_Dialog;
            // permission_photo is the rationale, with rationale_ask only as a fallback when that
            // lookup yields null.
            String rationale = activity.getString(StringRes.permission_photo);
            if (rationale == null) {
                Context context = helper.getContext();
                rationale = context != null ? context.getString(StringResources.rationale_ask) : null;
            }
            String positive = helper.getContext().getString(android.R.string.ok);
            String negative = helper.getContext().getString(android.R.string.cancel);
            // A null rationale or button text stops the request with a NullPointerException.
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
            // REQUEST_STORAGE identifies this permission request in the result.
            PermissionRequest request = new PermissionRequest.Builder(activity, MultiImageSelectorActivity.REQUEST_STORAGE, requested)
                    .setRationale(rationale).setPositiveButtonText(positive).setNegativeButtonText(negative)
                    .setTheme(theme).build();
            EasyPermissions.requestPermissions(request);
        }
        return success;
    }

    @Override
    public void launchPicker() {
        Intent intent = new Intent(listener.getActivity(), MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        // max select image amount
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxSelectCount);
        // select mode (single/multi)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, selectMode);
        // 333 is the code onActivityResult accepts; going through listener lets the host deliver
        // the result back.
        listener.startActivityForResult(intent, 333);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, List<String> results) {
        boolean success = false;
        if (Activity.RESULT_OK == resultCode) {
            if (333 == requestCode) {
                if (null != data) {
                    ArrayList<String> photos = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // Missing data or a null or empty list leaves success false, so onPicked is
                    // not called.
                    boolean nullOrEmpty = null == photos || photos.isEmpty();
                    if (!nullOrEmpty) {
                        // Paths are appended in the order the selector returned them.
                        results.addAll(photos);
                        success = true;
                    }
                }
            }
        }
        return success;
    }
}
