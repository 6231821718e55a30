/*
 * Final review screen for an edited sign, built from the signId, previewId and title extras; it
 * closes at once if there is no signId. It builds three holders: a preview row, an editable
 * base-info block whose title changes come back through signResultCallback, and a download and
 * save row. The send button either sets a reminder from the entered dates or opens
 * SendPartBActivity, while guests get AlertPartADialog instead. It listens for
 * "action-clean-history", which SendPartBActivity sends after a successful send, so that it can
 * close itself.
 */
package com.syvotra.android.unfraudable;

import app.util.AppUtils;
import broadcast.LocalBroadcasts;
import app.thread.TaskScheduler;
import app.view.callback.ResultCallback;
import api.biz.SignRepository;
import app.user.session.AppPrefs;
import app.user.session.UserManager;
import app.seal.SenderSelectListener;
import app.seal.SignCompleteCallback;
import app.deal.fragment.SendMethodFragment;
import app.deal.ui.AlertPartADialog;
import app.deal.ui.DealEditHolder;
import app.deal.ui.DealTitleHolder;
import app.deal.ui.DownloadClickListener;
import app.deal.ui.DownloadController;
import app.deal.ui.HintHolder;
import app.deal.ui.PreviewClickListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.List;

public final class SignCompleteActivity extends app.ui.base.BaseActivity {
    public String previewId;
    public String signId;
    public HintHolder partAItem;
    public SendMethodFragment sendMethodFragment;
    public DealTitleHolder previewItem;
    public DealEditHolder baseInfoItem;
    public DownloadController saveDownItem;
    public SignRepository editProxy;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_sign_complete);

        findViewById(R.id.send_to_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRemind();
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.edit_complete));
        String name = getIntent().getStringExtra("title");
        signId = getIntent().getStringExtra("signId");
        previewId = getIntent().getStringExtra("previewId");
        if(TextUtils.isEmpty(signId)){
            finish();
            return;
        }
        this.partAItem = new HintHolder(this);
        // Guests see a hint with its download button hidden; logged-in users see no hint at all.
        if(UserManager.instance.isLoggedIn()){
            partAItem.hintLayout.setVisibility(View.GONE);
        }else{
            partAItem.hintLayout.setVisibility(View.VISIBLE);
            partAItem.hintInfo.setText(R.string.hint_part_a);
            partAItem.hintDownload.setVisibility(View.GONE);
        }

        this.editProxy = new SignRepository(this);
        View itemView = findViewById(R.id.deal_preview_item);
        previewItem = new DealTitleHolder(itemView);
        previewItem.titleView.setText(name);
        // The status is a fixed unsent label, since nothing has been sent from this screen yet.
        previewItem.statusView.setText("未发送");
        previewItem.previewButton.setOnClickListener(new PreviewClickListener(previewItem, previewId, editProxy, this));

        itemView = findViewById(R.id.deal_base_info);
        baseInfoItem = new DealEditHolder(this, itemView);
        baseInfoItem.setTitle(name);
        // The sign and deal date rows are shown only to a logged-in user, which matches
        // requestRemind reading those dates only on the logged-in path.
        if(UserManager.instance.isLoggedIn()){
            baseInfoItem.signLayout.setVisibility(View.VISIBLE);
            baseInfoItem.dealLayout.setVisibility(View.VISIBLE);
        }else{
            baseInfoItem.signLayout.setVisibility(View.GONE);
            baseInfoItem.dealLayout.setVisibility(View.GONE);
        }
        baseInfoItem.bindController(this.signId, this.editProxy, this.signResultCallback);

        itemView = findViewById(R.id.deal_save_down);
        this.saveDownItem = new DownloadController(this, itemView, this.signId, name, editProxy);
        // The label reads complete only when a stored path exists and that file is still on disk.
        // For example, a stored path whose file was deleted shows the plain download label again.
        String url = AppPrefs.instance.getDealFileUrl(saveDownItem.dealId);
        int textId = R.string.down;
        if(TextUtils.isEmpty(url) || !new File(url).exists()){
            saveDownItem.downText.setText(textId);
        }else{
            textId = R.string.down_complete;
            saveDownItem.downText.setText(textId);
        }
        saveDownItem.downText.setOnClickListener(new DownloadClickListener(saveDownItem));
        // For a logged-in user the deal counts as already saved and uses the main button style;
        // guests see the disabled style.
        if(UserManager.instance.isLoggedIn()){
            saveDownItem.saveText.setText(R.string.storage_complete);
            saveDownItem.saveText.setBackgroundResource(R.drawable.bg_button_main);
        }else{
            saveDownItem.saveText.setText(R.string.storage);
            saveDownItem.saveText.setBackgroundResource(R.drawable.bg_button_disable);
        }
        // The receiver is registered only after the signId check passes, so a screen that closed
        // early never registers it.
        LocalBroadcasts.register("action-clean-history", cleanHistoryReceiver);
    }

    public final BroadcastReceiver cleanHistoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            // Checking the action means only the clean-history intent closes the screen; a null
            // intent gives a null action and is ignored.
            if(TextUtils.equals(action, "action-clean-history")){
                finish();
            }
        }
    };

    /**
     * Ignores requestCode and perms, so every permission grant delivered here starts the download.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Once storage permission is granted, the download is requested; the PDF is named
        // title followed by dealId.
        saveDownItem.editProxy.downloadSignUrl(saveDownItem.dealId,
                                 saveDownItem.title + saveDownItem.dealId,
                                 saveDownItem.downloadCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the download row after the base class has handled it.
        saveDownItem.onActivityResult(requestCode, resultCode, data);
    }

    private void requestRemind(){
        if(UserManager.instance.isLoggedIn()){
            // without any date there is nothing to remind, go straight to part B
            if (TextUtils.isEmpty(baseInfoItem.getSignDateText())
                && TextUtils.isEmpty(baseInfoItem.getDealDateText())) {
                openSendPartB();
                return;
            }
            // Either date may still be empty here; the call is skipped only when both are empty.
            // What happens after the reminder is set is left to SignCompleteCallback.
            editProxy.setRemind(this.signId,
                                baseInfoItem.getSignDateText(),
                                baseInfoItem.getDealDateText(),
                                new SignCompleteCallback(this));
        }else{
            // Guests cannot send from here; they get a dialog whose choice is handled by
            // SenderSelectListener.
            final SenderSelectListener listener = new SenderSelectListener(this);
            AlertPartADialog alert = new AlertPartADialog();
            alert.setListener(listener);
            alert.show(getSupportFragmentManager(), "alert");
        }
    }

    /**
     * Passed to the base-info block in onCreate, so it receives the new title after each edit.
     */
    public final ResultCallback signResultCallback = new ResultCallback() {

        @Override
        public void onSuccess(String title) {
            previewItem.titleView.setText(title);
            baseInfoItem.setTitle(title);
            // A null title still goes to the views but leaves the download title unchanged.
            if(title != null){
                saveDownItem.title = title;
            }
        }

        @Override
        public void onError(String msg) {
            AppUtils.showToast(msg, TaskScheduler.NONE, 0, 1);
        }
    };

    /**
     * previewId travels as keyName through SendPartBActivity to SendSuccessActivity. That screen
     * closes if the value is empty and otherwise uses it to open the preview.
     */
    public final void openSendPartB(){
        Intent intent = new Intent();
        intent.setClass(SignCompleteActivity.this, SendPartBActivity.class);
        intent.putExtra("signId", signId);
        intent.putExtra("keyName", previewId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcasts.unregister(cleanHistoryReceiver);
    }

}
