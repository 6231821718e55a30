/*
 * Lets the user pick a PDF or Word document through the system content chooser and reports a
 * filesystem path for it. hasPermissions needs read storage access; otherwise it starts an
 * EasyPermissions request with code 354 and returns false. launchPicker starts the chooser from
 * the listener's activity with code 353. onActivityResult turns the returned URI into a path: for
 * content URIs it queries the content resolver, and for file URIs it takes the path directly.
 */
package app.media.picker;

import app.thread.TaskScheduler;
import app.ui.base.StyleRes;
import app.util.AppUtils;

import common.StringResources;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.util.List;

/**
 * An intent based file picker with permissions checks.
 */
public final class DocumentPicker extends MediaPicker {

    public static final Companion companion = new Companion(null);

    /**
     * Constructor for a document picker.
     *
     * @param listener the picker listener.
     */
    public DocumentPicker(PickerListener listener) {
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
            // permission_file is the rationale, with rationale_ask only as a fallback when that
            // lookup yields null.
            String rationale = activity.getString(StringResources.permission_file);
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
            // 354 identifies this permission request; the chooser itself uses 353.
            PermissionRequest request = new PermissionRequest.Builder(activity, 354, requested)
                    .setRationale(rationale).setPositiveButtonText(positive).setNegativeButtonText(negative)
                    .setTheme(theme).build();
            EasyPermissions.requestPermissions(request);
        }
        return success;
    }

    @Override
    public void launchPicker() {
        Activity activity = listener.getActivity();
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the choice to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        final String[] mimeExtras = new String[]{"application/pdf", "application/msword"};
        // An intent has one type: any type, narrowed to these by the extra that document
        // providers read.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeExtras);
        try {
            // Started on the activity itself rather than through listener.startActivityForResult,
            // so the result reaches that activity with request code 353.
            activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 353);
        } catch (ActivityNotFoundException ex) {
            // When no app can handle the chooser, a toast asks the user to install a file manager
            // instead.
            AppUtils.showToast("Please install a File Manager.", TaskScheduler.INSTANCE, 0, 1);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, List<String> results) {
        boolean success = false;
        // A result other than OK, or a different request code, leaves success false and results
        // empty.
        if (Activity.RESULT_OK == resultCode) {
            if (353 == requestCode) {
                Context context = listener.getActivity();
                Uri uri = data != null ? data.getData() : null;
                String filePath = null;
                // An OK result without data or without a URI ends in a NullPointerException here.
                if (null == uri) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The scheme is compared ignoring case, so CONTENT and content both match. Any
                // scheme other than content or file leaves filePath null.
                if (StringsKt.equals("content", uri.getScheme(), true)) {
                    Cursor cursor = null;
                    String[] proj = {android.provider.MediaStore.Files.FileColumns.DATA};
                    try {
                        ContentResolver cr;
                        // With no context or resolver the cursor stays null and filePath stays
                        // null. A result without the DATA column makes getColumnIndexOrThrow
                        // throw; that exception is swallowed below and also leaves filePath null.
                        cursor = null != context && null != (cr = context.getContentResolver()) ? cr.query(uri, proj, null, null, null) : null;
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Files.FileColumns.DATA);
                            if (cursor.moveToFirst()) {
                                filePath = cursor.getString(columnIndex);
                            }
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // Closed in finally, so the cursor is released on every path, including
                        // the swallowed exception.
                        if (cursor != null) cursor.close();
                    }
                } else if (StringsKt.equals("file", uri.getScheme(), true)) {
                    filePath = uri.getPath();
                }
                if (filePath != null) {
                    results.add(filePath);
                }
                // Success is reported even when no path was found, so onPicked can receive an
                // empty list.
                success = true;
            }
        }
        return success;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
