/*
 * Carries out the send-method dialog's buttons. Id 0 closes the dialog. Id 1 opens
 * SendPartBActivity with the sign id and key name. Id 2 shares the sign id through
 * WXPayEntryActivity. Every action ends by dismissing the dialog.
 */
package app.deal.fragment;

import android.content.Intent;
import android.view.View;

import com.syvotra.android.unfraudable.SendPartBActivity;
import com.syvotra.android.unfraudable.wxapi.WXPayEntryActivity;

import androidx.fragment.app.FragmentActivity;

/**
 * One class serves every button: id picks the action on fragment.
 */
public final class SendMethodClickListener implements View.OnClickListener {
    public final int id;
    public final SendMethodFragment fragment;

    public SendMethodClickListener(int id, SendMethodFragment fragment) {
        super();
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (id == 0) {
            fragment.dismiss();
            return;
        }
        if (id == 1) {
            Intent intent = new Intent();
            intent.setClass(fragment.requireContext(), SendPartBActivity.class);
            // Both extras are read from the fragment at click time, not when the listener is
            // built.
            intent.putExtra("signId", fragment.signId);
            intent.putExtra("keyName", fragment.keyName);
            fragment.requireActivity().startActivity(intent);
            fragment.dismiss();
            return;
        }
        if (id == 2) {
            String signId = fragment.signId;
            boolean isEmpty;
            if (signId != null && signId.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            // A null or empty signId skips the share, and the dialog still closes.
            if (!isEmpty) {
                FragmentActivity activity = fragment.requireActivity();
                WXPayEntryActivity.launchShare(activity, fragment.signId);
            }

            fragment.dismiss();
            return;
        }
        // Ids other than 0, 1 and 2 raise a NullPointerException.
        throw null;
    }
}
