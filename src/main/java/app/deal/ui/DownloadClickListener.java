package app.deal.ui;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import app.thread.TaskScheduler;
import app.user.session.AppPrefs;
import app.util.AppUtils;

import c.b.k.h;

import com.syvotra.android.unfraudable.R;

/**
 * Downloads the deal file, first checking the storage write permission, or shows the stored URL if
 * the file was already fetched.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadController holder;

    public DownloadClickListener(DownloadController holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        String url = AppPrefs.instance.getDealFileUrl(holder.dealId);

        // Only a missing or empty stored URL leads to a download or a permission request.
        if (url == null || url.length() == 0) {
            h activity = holder.activity;
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            boolean permissionAvailable = false;
            // Leaving this block early on any denied permission leaves permissionAvailable false.
            check:
            {
                // Before API 23 permissions are granted at install time, so they count as
                // available without a check.
                if (Build.VERSION.SDK_INT >= 23) {
                    for (String permission : permissions) {
                        if (c.f.e.a_2.a(activity, permission) != 0) {
                            break check;
                        }
                    }
                } else {
                    Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
                }
                permissionAvailable = true;
            }
            if (permissionAvailable) {
                holder.editProxy.downloadSignUrl(holder.dealId, holder.urlPrefix + holder.dealId, holder.downloadCallback);
            } else {
                h activity2 = holder.activity;
                String[] requestedPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                a.f.a.h.i.e_2 permissionHelper = Build.VERSION.SDK_INT < 23
                        ? new a.f.a.h.i.d_2<>(activity2) : new a.f.a.h.i.b(activity2);
                String rationale = holder.activity.getString(R.string.permission_storage);
                // If the rationale string is null, the library's default text is used instead, or
                // null when there is no context.
                if (rationale == null) {
                    Context context = permissionHelper.b();
                    if (context != null) {
                        rationale = context.getString(a.f.a.b.rationale_ask);
                    } else {
                        rationale = null;
                    }
                }
                String positiveText = permissionHelper.b().getString(android.R.string.ok);
                String negativeText = permissionHelper.b().getString(android.R.string.cancel);
                a.f.a.h.d_2 request = new a.f.a.h.d_2(permissionHelper, requestedPermissions, 301, rationale,
                        positiveText, negativeText, com.umeng.umcrash.R.style.Theme_AppCompat_DayNight_Dialog, null);
                a.f.a.h.c_2.c(request);
            }
        } else {
            AppUtils.showToast(url, TaskScheduler.NONE, 0, 1);
        }
    }
}
