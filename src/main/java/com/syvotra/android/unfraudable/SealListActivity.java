/*
 * Shows the seals for the sign id passed in the intent and lets the user add or delete them.
 * initParams wires a SealListForm to the RecyclerView with a listener: the add tap opens
 * SealCreateActivity for result 202, and a long press opens a delete confirmation only for users
 * allowed to manage. onCreate loads the seals when logged in and otherwise finishes, and
 * onActivityResult reloads after a successful create.
 */
package com.syvotra.android.unfraudable;

import app.deal.pages.SealListForm;
import app.seal.SealInvalidListener;
import app.list.ItemAdapter;
import app.ui.base.BaseActivity;
import app.ui.dialog.DialogHelperCache;
import app.ui.dialog.LoadingDialogBuilder;
import app.dialog.confirm.ConfirmDialogFragment;
import app.user.session.UserManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SealListActivity extends BaseActivity {
    public SealListForm listForm;

    public RecyclerView sealList;

    /**
     * Read from the "signId" extra in onCreate, null when that extra is absent, and passed
     * unchanged to every loadSeals call.
     */
    public String signId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 is the request code used when opening the seal creator.
        if (requestCode == 202 && resultCode == RESULT_OK) {
            SealListForm sealListForm = listForm;
            if (sealListForm != null) {
                ItemAdapter itemAdapter = sealListForm.adapter;
                // The adapter is emptied and the add entry put back before loadSeals is called
                // again.
                itemAdapter.items.clear();
                itemAdapter.notifyDataSetChanged();
                sealListForm.addAddItem();
                sealListForm.loadSeals(signId);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("listForm");
                throw null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.seal_manager));
        signId = getIntent().getStringExtra("signId");
        // Only a logged-in user loads seals and gets the logout receiver; otherwise the screen
        // closes at once. listForm must already have been created by initParams here.
        if (UserManager.instance.isLoggedIn()) {
            SealListForm sealListForm = listForm;
            if (sealListForm != null) {
                sealListForm.loadSeals(signId);
                registerLogoutReceiver();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("listForm");
            throw null;
        }
        finish();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_seal_list);
        View listView = findViewById(R.id.seal_list);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(R.id.seal_list)");
        RecyclerView recyclerView = (RecyclerView) listView;
        sealList = recyclerView;
        if (recyclerView != null) {
            listForm = new SealListForm(this, recyclerView, 2, new SealListForm.SealListener() {
                // Time of the last accepted add tap; it starts at 0, so the first tap always
                // passes the two-second check.
                public long lastClickTime;


                @Override
                public boolean onAddClick() {
                    // Ignore repeated taps within two seconds.
                    if (System.currentTimeMillis() - lastClickTime < 2000) {
                        return false;
                    }
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent();
                    intent.setClass(SealListActivity.this, SealCreateActivity.class);
                    // Request code 202 matches the check in onActivityResult, which reloads the
                    // list after a successful create.
                    startActivityForResult(intent, 202);
                    return true;
                }

                @Override
                public boolean onSealClick(int position) {
                    // Short taps on a seal report true and do nothing else here.
                    return true;
                }

                @Override
                public boolean onSealLongClick(int position) {
                    // The delete dialog is offered only when the user's canManage flag is set.
                    if (UserManager.instance.userInfo.canManage) {
                        showDeleteDialog(SealListActivity.this, position);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
    }

    /**
     * Takes this activity's dialog builder from the shared cache, creating and storing one when
     * none exists or the stored entry is null. Each call sets the dialog to warning style with no
     * title and attaches a listener for the seal at position.
     */
    public static final void showDeleteDialog(SealListActivity activity, int position) {
        LoadingDialogBuilder deleteDialog;

        if (activity == null) {
            throw null;
        }

        if (!DialogHelperCache.INSTANCE.dialogs.containsKey(activity)) {
            deleteDialog = new LoadingDialogBuilder(activity);
            DialogHelperCache.INSTANCE.dialogs.put(activity, deleteDialog);
        } else {
            deleteDialog = DialogHelperCache.INSTANCE.dialogs.get(activity);
            if (deleteDialog == null) {
                deleteDialog = new LoadingDialogBuilder(activity);
                DialogHelperCache.INSTANCE.dialogs.put(activity, deleteDialog);
            }
        }

        // Warning style and the cleared title apply only when the builder holds a dialog fragment;
        // the message, buttons and listener are set either way.
        ConfirmDialogFragment confirmDialog = deleteDialog.dialog;
        if (confirmDialog != null) {
            confirmDialog.isWarning = true;
            confirmDialog.setStrTitle(null);
        }

        String message = activity.getString(R.string.seal_delete);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.seal_delete)");

        deleteDialog.setMessage(message);
        String confirmText = activity.getString(R.string.confirm);
        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.confirm)");
        deleteDialog.setLeftButton(confirmText, true);
        String cancelText = activity.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
        deleteDialog.setRightButton(cancelText, false);
        // SealInvalidListener receives the activity and the long-pressed position.
        deleteDialog.setListener(new SealInvalidListener(activity, position));
        deleteDialog.showDialog();
    }
}
