package app.deal.fragment;

import android.content.Intent;
import android.view.View;

import com.syvotra.android.unfraudable.SendPartBActivity;
import com.syvotra.android.unfraudable.wxapi.WXPayEntryActivity;

import androidx.fragment.app.FragmentActivity;

/**
 * One class serves every button. $id picks the action, and $fragment must be a SendMethodFragment
 * or the casts fail.
 */
public final class SendMethodClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $fragment;

    public SendMethodClickListener(int id, Object fragment) {
        super();
        this.$id = id;
        this.$fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int i = $id;
        if (i == 0) {
            ((SendMethodFragment)$fragment).dismiss();
            return;
        }
        if (i == 1) {
            Intent intent = new Intent();
            intent.setClass(((SendMethodFragment)$fragment).requireContext(), SendPartBActivity.class);
            // Either extra may be null. The flipper is closed after the activity starts.
            intent.putExtra("signId", ((SendMethodFragment)$fragment).signId);
            intent.putExtra("keyName", ((SendMethodFragment)$fragment).keyName);
            ((SendMethodFragment)$fragment).requireActivity().startActivity(intent);
            ((SendMethodFragment)$fragment).dismiss();
            return;
        }
        if (i == 2) {
            String signId = ((SendMethodFragment)$fragment).signId;
            boolean isEmpty;
            // A null or empty signId skips the share, but the page still closes.
            if (signId != null && signId.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                FragmentActivity activity = ((SendMethodFragment)$fragment).requireActivity();
                WXPayEntryActivity.launchShare(activity, ((SendMethodFragment)$fragment).signId);
            }

            ((SendMethodFragment)$fragment).dismiss();
            return;
        }
        // Any id other than 0 to 2 throws a NullPointerException.
        throw null;
    }
}
