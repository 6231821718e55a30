/*
 * Hosts one message list, chosen by the "message_type" extra, under a toolbar titled from
 * "title_name". onCreate closes the screen when the user is logged out, the talk id is null or
 * empty, or the type is null or unknown. Otherwise it places the matching fragment in
 * fragment_layout and then registers the logout receiver. onDestroy releases this activity from
 * ViewStateRegistry.
 */
package com.syvotra.android.unfraudable;

import app.deal.fragment.MessageFragment;
import app.deal.fragment.MessageListFragment;
import app.deal.fragment.PayMessageFragment;
import app.deal.fragment.SealListFragment;
import app.list.ViewStateRegistry;
import app.user.session.UserManager;
import app.ui.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class MessageTalkActivity extends BaseActivity {

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_msg_talk);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String titleName = intent.getStringExtra("title_name");
        final String talkId = intent.getStringExtra("msg_talk_id");
        final String msgType = intent.getStringExtra("message_type");
        UserManager userManager = UserManager.instance;
        if (!userManager.isLoggedIn() || talkId == null || talkId.length() == 0) {
            finish();
            return;
        }
        setToolbarTitle(titleName);
        // Every fragment receives the type in its arguments; only the "sign" conversation also
        // gets the talk id, as "fromId".
        Bundle extras = new Bundle();
        if (msgType == null) {
            finish();
            return;
        }
        Fragment fragment;
        switch (msgType) {
            case "account":
                fragment = new MessageListFragment();
                break;
            case "pay":
                fragment = new PayMessageFragment();
                break;
            case "seal":
                fragment = new SealListFragment();
                break;
            case "sign":
                fragment = new MessageFragment();
                extras.putString("fromId", talkId);
                break;
            default:
                finish();
                return;
        }
        extras.putString("type", msgType);
        fragment.setArguments(extras);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in fragment_layout; the logout receiver is
        // registered only after the transaction is committed.
        transaction.replace(R.id.fragment_layout, fragment, null);
        transaction.commit();
        registerLogoutReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy, so the registry entry for this activity is cleared on
        // every destroy, including early finishes.
        ViewStateRegistry.release(this);
    }
}
