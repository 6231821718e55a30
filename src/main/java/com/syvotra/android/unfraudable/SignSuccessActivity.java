/*
 * Shows the screen reached after signing, for the sign id and title passed as intent extras, and
 * lets the user open or download the related PDF. onCreate checks the extras, builds a
 * SignRepository and wires the download label; for users not logged in it also wires a hint row
 * and a confirm dialog, and all three run downFun. downFun opens the file URL stored in AppPrefs
 * for the sign id. With no stored URL it downloads through the repository when storage write
 * permission is held, or requests the permission with code 301, after which onPermissionsGranted
 * starts the same download. downListener saves the returned URL, so a later tap opens the file
 * instead of downloading again.
 */
package com.syvotra.android.unfraudable;

import app.util.AppUtils;
import app.ui.base.BaseActivity;
import app.ui.dialog.DialogActionListener;
import api.biz.SignRepository;
import app.view.callback.ResultCallback;
import app.user.session.AppPrefs;
import app.user.session.UserManager;
import app.deal.ui.ActionClickListener;
import app.deal.ui.AlertPartBDialog;
import broadcast.LocalBroadcasts;
import app.thread.TaskScheduler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.util.List;

public final class SignSuccessActivity extends BaseActivity {
    /**
     * Sign id from the intent. It keys both the download request and the file URL saved in
     * AppPrefs.
     */
    public String signId;
    public String title;

    public TextView downText;
    /**
     * Created in onCreate only after the extras pass the check. Both download paths throw when it
     * is still null.
     */
    public SignRepository editProxy;
    /**
     * Receives the download outcome. It is built in the constructor, so it exists before any
     * lifecycle call.
     */
    public final ResultCallback downListener;
    /**
     * Opens or downloads the file. The label, the hint link and the guest dialog all share it.
     */
    public final Function0<Unit> downFun;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        signId = getIntent().getStringExtra("signId");
        title = getIntent().getStringExtra("title");
        // Both extras must be non-empty. If either is missing the screen closes at once and
        // nothing below runs, so editProxy stays null.
        if (signId == null || signId.length() == 0 || title == null || title.length() == 0) {
            finish();
            return;
        }
        editProxy = new SignRepository(this);
        // downText must already be set by initParams at this point. If it is still null, the
        // method skips all wiring and ends by throwing UninitializedPropertyAccessException for
        // "down".
        TextView textView = downText;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    downFun.invoke();
                }
            });
            // Notifies local receivers that the action list changed. It is sent each time the
            // screen opens with valid extras and a bound label.
            LocalBroadcasts.send(new Intent("action-list-changed"));
            View hintLayout = findViewById(R.id.hint_layout);
            Intrinsics.checkExpressionValueIsNotNull(hintLayout, "context.findViewById(R.id.hint_layout)");
            View hintInfoView = findViewById(R.id.hint_info);
            Intrinsics.checkExpressionValueIsNotNull(hintInfoView, "context.findViewById(R.id.hint_info)");
            TextView hintInfo = (TextView) hintInfoView;
            View hintDownLoadView = findViewById(R.id.hint_down_load);
            Intrinsics.checkExpressionValueIsNotNull(hintDownLoadView, "context.findViewById(R.id.hint_down_load)");
            TextView hintDownLoad = (TextView) hintDownLoadView;
            Function0<Unit> downAction = this.downFun;
            Intrinsics.checkParameterIsNotNull(downAction, "downFun");
            // Logged-in users get no hint. Others see the hint text and a download link that runs
            // the same downFun.
            if (UserManager.instance.isLoggedIn()) {
                hintLayout.setVisibility(View.GONE);
            } else {
                hintLayout.setVisibility(View.VISIBLE);
                hintInfo.setText(R.string.hint_part_b);
                hintDownLoad.setVisibility(View.VISIBLE);
                hintDownLoad.setOnClickListener(new ActionClickListener(downAction));
            }
            // Guests also get a confirm dialog. Confirming starts the download action, and
            // cancelling leaves the screen as it is.
            if (!UserManager.instance.isLoggedIn()) {
                AlertPartBDialog alertPartBDialog = new AlertPartBDialog();
                alertPartBDialog.setListener(new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        downFun.invoke();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                alertPartBDialog.show(getSupportFragmentManager(), "altert");
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("down");
        throw null;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        // Sets the layout and caches the download label that onCreate later reads.
        setContentView(R.layout.activity_sign_success);
        View showDeal = findViewById(R.id.show_deal);
        // Opens DealManageActivity with form_type "deal" and finishes this screen, so going back
        // does not return here.
        showDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SignSuccessActivity.this, DealManageActivity.class);
                intent.putExtra("form_type", "deal");
                SignSuccessActivity.this.startActivity(intent);
                SignSuccessActivity.this.finish();
            }
        });
        View downTxt = findViewById(R.id.down_txt);
        Intrinsics.checkExpressionValueIsNotNull(downTxt, "findViewById(R.id.down_txt)");
        this.downText = (TextView) downTxt;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        SignRepository editProxy = this.editProxy;
        if (editProxy != null) {
            String id = this.signId;
            editProxy.downloadSignUrl(id, Intrinsics.stringPlus(this.title, id), this.downListener);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editProxy");
        throw null;
    }

    /**
     * Builds both final fields before any lifecycle method runs, so the listeners attached in
     * onCreate can use them.
     */
    public SignSuccessActivity() {
        // Opens the stored file, or downloads it once storage permission is held
        final class DownloadAction extends Lambda<Unit> implements Function0<Unit> {
            public DownloadAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                boolean granted;
                // A non-empty saved URL means an earlier download succeeded, so the file is opened
                // rather than fetched again.
                String fileUrl = AppPrefs.instance.getDealFileUrl(SignSuccessActivity.this.signId);
                if (fileUrl == null || fileUrl.length() == 0) {
                    SignSuccessActivity activity = SignSuccessActivity.this;
                    if (activity != null) {
                        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        // Below API 23, permissions are granted at install, so the runtime check
                        // is skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Every listed permission must be granted. A single denial sets
                            // granted to false.
                            boolean allGranted = true;
                            for (String perm : perms) {
                                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                                    allGranted = false;
                                }
                            }
                            granted = allGranted;
                        } else {
                            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
                            granted = true;
                        }
                        // With permission held, the download starts and its result goes to
                        // downListener.
                        if (granted) {
                            SignRepository editProxy = activity.editProxy;
                            if (editProxy != null) {
                                String id = activity.signId;
                                editProxy.downloadSignUrl(id, Intrinsics.stringPlus(activity.title, id), activity.downListener);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editProxy");
                                throw null;
                            }
                        } else {
                            // Requests the permission with code 301. It uses the
                            // permission_storage text as the rationale, the platform OK and Cancel
                            // labels, and a DayNight dialog theme.
                            String[] requestPerms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                            PermissionHelper permissionHelper = PermissionHelper.newInstance(activity);
                            String rationale = activity.getString(R.string.permission_storage);
                            // If permission_storage resolves to null, the rationale falls back to
                            // rationale_ask from the helper's context.
                            if (rationale == null) {
                                Context context = permissionHelper.getContext();
                                if (context == null) {
                                    rationale = null;
                                } else {
                                    rationale = context.getString(R.string.rationale_ask);
                                }
                            }
                            String positiveText = permissionHelper.getContext().getString(android.R.string.ok);
                            String negativeText = permissionHelper.getContext().getString(android.R.string.cancel);
                            // A null rationale or button label throws NullPointerException instead
                            // of showing the request.
                            if (rationale == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else if (positiveText == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else if (negativeText != null) {
                                PermissionRequest permissionRequest = new PermissionRequest.Builder(activity, 301, requestPerms)
                                        .setRationale(rationale)
                                        .setPositiveButtonText(positiveText)
                                        .setNegativeButtonText(negativeText)
                                        .setTheme(R.style.Theme_AppCompat_DayNight_Dialog)
                                        .build();
                                EasyPermissions.requestPermissions(permissionRequest);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    } else {
                        throw null;
                    }
                } else {
                    SignSuccessActivity activity = SignSuccessActivity.this;
                    if (activity != null) {
                        if (StringsKt.startsWith(fileUrl, "file://", false)) {
                            fileUrl = StringsKt.replace(fileUrl, "file://", "", false);
                        }
                        // Asks any app that handles application/pdf to view the file. The NEW_TASK
                        // flag starts it in a new task.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.parse(fileUrl);
                        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
                        intent.setDataAndType(uri, "application/pdf");
                        activity.startActivity(intent);
                    } else {
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
        }
        this.downFun = new DownloadAction();
        this.downListener = new ResultCallback() {
            @Override
            public void onSuccess(String url) {
                // A null or empty URL is ignored. Otherwise the label shows down_complete, the URL
                // is saved and a toast confirms.
                if (!(url == null || url.length() == 0)) {
                    TextView textView = downText;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("down");
                        throw null;
                    }
                    textView.setText(R.string.down_complete);
                    // Saving under signId is what makes the next downFun call open the file
                    // instead of downloading it.
                    AppPrefs.instance.saveDealFileUrl(signId, url);
                    String message = SignSuccessActivity.this.getString(R.string.down_success_toast);
                    AppUtils.showToast(message, TaskScheduler.NONE, 0, 1);
                }
            }

            @Override
            public void onError(String message) {
                // Shows the error message as a toast, and the label is left unchanged.
                AppUtils.showToast(message, TaskScheduler.NONE, 0, 1);
            }
        };
    }
}
