/*
 * Lets the user collect recipient contacts for a sign and send the sign to them. onCreate reads
 * signId and keyName from the launching intent and closes at once if there is no signId. It then
 * gives one ContactsAdapter to both the list and AddContactFragment, so contacts entered in the
 * form are the ones onSend reads from adapter.contacts. A successful send broadcasts
 * "action-clean-history", opens SendSuccessActivity with the same two extras and finishes this
 * screen.
 */
package com.syvotra.android.unfraudable;

import app.util.AppUtils;
import broadcast.LocalBroadcasts;
import app.thread.TaskScheduler;
import api.model.ItemFlags;
import app.view.callback.ResultCallback;
import api.biz.SignRepository;
import app.deal.contacts.ContactActionListener;
import app.deal.contacts.ContactsAdapter;
import app.deal.fragment.AddContactFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class SendPartBActivity extends app.ui.base.BaseActivity {
    public RecyclerView listView;
    public AddContactFragment addForm;
    public ContactsAdapter adapter;
    public String signId;
    public String keyName;
    public SignRepository editProxy;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_send_part_b);
        listView = findViewById(R.id.list);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.send_part_b));
        this.signId = getIntent().getStringExtra("signId");
        keyName = getIntent().getStringExtra("keyName");
        if(TextUtils.isEmpty(signId)){
            finish();
            return;
        }
        this.editProxy = new SignRepository(this);
        // actionListener is a field initializer, so it already exists when onCreate hands it to
        // the adapter, even though it is declared further down.
        adapter = new ContactsAdapter(actionListener);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // listView is only assigned in initParams, so this relies on initParams having run before
        // this point.
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

        addForm = new AddContactFragment();
        // Sharing the adapter is what lets contacts added in the fragment reach onSend.
        addForm.adapter = this.adapter;
    }

    public final ContactActionListener actionListener = new ContactActionListener() {
        @Override
        public void onAdd() {
            addForm.show(getSupportFragmentManager(), "ContactAdd");
        }

        @Override
        public void onSend() {
            List<ItemFlags> list = adapter.contacts;
            if (list == null || list.isEmpty()) {
                // Nothing is sent while the list is null or empty; only the toast appears.
                AppUtils.showToast(getString(R.string.no_part_b), TaskScheduler.NONE, 0, 1);
            } else {
                // flag of the second action item is passed along with the contacts
                boolean sortVisible = adapter.actionItems.get(1).sort;
                editProxy.sendSignToContacts(signId, list, sortVisible, resultCallback);
            }
        }
    };

    public final ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onSuccess(String result) {
            // SignCompleteActivity finishes when it receives this action, so the earlier editing
            // screen is closed before the success screen opens.
            LocalBroadcasts.send(new Intent("action-clean-history"));
            Intent intent = new Intent();
            intent.setClass(SendPartBActivity.this, SendSuccessActivity.class);
            intent.putExtra("signId", signId);
            intent.putExtra("keyName", keyName);
            startActivity(intent);
            finish();
        }

        @Override
        public void onError(String msg) {
            // On failure the screen stays open with its contacts, so the user can press send
            // again.
            AppUtils.showToast(msg, TaskScheduler.NONE, 0, 1);
        }
    };

}
