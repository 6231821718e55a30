/*
 * Handles the download button for one deal. If no file URL is saved for the deal yet, it checks
 * the storage write permission. With the permission it starts the download through the repository,
 * and without it it asks for the permission with a rationale dialog. If a URL is already saved, it
 * shows that URL in a toast.
 */
package app.deal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import app.thread.TaskScheduler;
import app.user.session.AppPrefs;
import app.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import com.syvotra.android.unfraudable.R;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadController controller;

    public DownloadClickListener(DownloadController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // The URL is saved by DownloadController's download callback after a successful download,
        // so null or empty means the file has not been downloaded yet.
        String url = AppPrefs.instance.getDealFileUrl(controller.dealId);

        if (url == null || url.length() == 0) {
            AppCompatActivity activity = controller.activity;
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            boolean permissionAvailable = false;
            // Inside this labeled block, break check skips the line that sets permissionAvailable
            // to true, so any one ungranted permission leaves it false. Below API 23, permissions
            // are granted at install and count as available.
            check:
            {
                if (Build.VERSION.SDK_INT >= 23) {
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            break check;
                        }
                    }
                } else {
                    Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
                }
                permissionAvailable = true;
            }
            if (permissionAvailable) {
                // The file name is the title followed by the deal id, so title "Lease" and id "42"
                // give "Lease42".
                controller.editProxy.downloadSignUrl(controller.dealId, controller.title + controller.dealId, controller.downloadCallback);
            } else {
                String[] requestedPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionHelper<? extends Activity> permissionHelper = PermissionHelper.newInstance(activity);
                String rationale = controller.activity.getString(R.string.permission_storage);
                if (rationale == null) {
                    Context context = permissionHelper.getContext();
                    if (context != null) {
                        rationale = context.getString(pub.devrel.easypermissions.R.string.rationale_ask);
                    } else {
                        rationale = null;
                    }
                }
                String positiveText = permissionHelper.getContext().getString(android.R.string.ok);
                String negativeText = permissionHelper.getContext().getString(android.R.string.cancel);
                // 301 is the request code that comes back with the permission result. The
                // rationale and the OK and Cancel texts appear in a DayNight AppCompat dialog.
                PermissionRequest request = new PermissionRequest.Builder(activity, 301, requestedPermissions).setRationale(rationale)
                        .setPositiveButtonText(positiveText).setNegativeButtonText(negativeText)
                        .setTheme(R.style.Theme_AppCompat_DayNight_Dialog).build();
                EasyPermissions.requestPermissions(request);
            }
        } else {
            // When the file was already downloaded, the saved URL is shown in a toast instead of
            // downloading again.
            AppUtils.showToast(url, TaskScheduler.INSTANCE, 0, 1);
        }
    }
}
