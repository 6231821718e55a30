/*
 * Shows a top-up confirmation page inside a flipper dialog, with the amount, the bonus and a
 * choice between the "alipay" and "wx" pay channels. populateFlipper inflates and wires the page.
 * onResume restores the last channel from AppPrefs, defaulting to "alipay". Checking a radio
 * button there fires the group listener, which keeps payChannelId in step with the selection.
 * Tapping pay saves the channel, passes it to payListener and dismisses. Tapping close only
 * dismisses. moneyAmount and giveAmount must be set before onResume, which writes them into the
 * text views.
 */
package app.deal.fragment;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.dialog.confirm.FlipperDialogFragment;
import app.ui.base.ViewIds;
import app.user.session.AppPrefs;

import com.syvotra.android.unfraudable.R;

public final class TopUpConfirmFragment extends FlipperDialogFragment {

    public interface PayChannelListener {
        void onPayChannelSelected(String channel);
    }

    public TextView moneyView;
    public TextView giveView;
    public RadioGroup payChannel;
    public RadioButton payAli;
    public RadioButton payWx;

    /**
     * Shown after the currency string; both amounts are whole numbers.
     */
    public int moneyAmount;
    public int giveAmount;

    /**
     * Written by the radio group listener and by onResume, and read when pay is tapped.
     */
    public String payChannelId;
    public PayChannelListener payListener;

    @Override
    public void populateFlipper(LayoutInflater inflater, ViewFlipper parent) {
        View parentView = inflater.inflate(R.layout.fragment_top_up_confirm, parent, false);
        // Inflated with attachToRoot false and then added here, so the page becomes a child of the
        // flipper.
        parent.addView(parentView);

        moneyView = parentView.findViewById(R.id.money);
        giveView = parentView.findViewById(R.id.give);
        payChannel = parentView.findViewById(R.id.pay_channel);
        payAli = parentView.findViewById(R.id.pay_ali);
        payWx = parentView.findViewById(R.id.pay_wx);

        String titleText = getString(R.string.top_up_value);
        TextView title = parentView.findViewById(ViewIds.title);
        title.setText(titleText);

        parentView.findViewById(ViewIds.close).setOnClickListener(clickListener);
        parentView.findViewById(R.id.pay).setOnClickListener(clickListener);

        payChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons leave payChannelId unchanged.
                switch (checkedId) {
                    case R.id.pay_ali:
                        payChannelId = "alipay";
                        break;
                    case R.id.pay_wx:
                        payChannelId = "wx";
                        break;
                }
            }
        });
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // The close button and any other id skip the case and only dismiss.
            switch (v.getId()) {
                case R.id.pay:
                    // without a listener the dialog stays open
                    if (payListener == null) return;
                    SharedPreferences.Editor editor = AppPrefs.instance
                            .prefs.edit();
                    // Saved before the listener runs, so onResume preselects this channel next time.
                    // apply() writes in the background.
                    editor.putString("last-pay-channel", payChannelId).apply();
                    if (payListener != null)
                    payListener.onPayChannelSelected(payChannelId);
                    break;
            }
            dismiss();
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // alipay 是默认值
        payChannelId = AppPrefs.instance.prefs.getString("last-pay-channel", "");
        if (TextUtils.isEmpty(payChannelId))
            payChannelId = "alipay";
        // A stored value other than the two known ids checks no button but is still kept in
        // payChannelId.
        if ("alipay".equals(payChannelId))
            payAli.setChecked(true);
        else if ("wx".equals(payChannelId))
            payWx.setChecked(true);

        Resources rs = requireContext().getResources();

        // For example, a moneyAmount of 100 shows the rmb string followed by "100".
        String money = rs.getString(R.string.rmb) + moneyAmount;
        // The bonus line joins the give text, the currency string and giveAmount in that order.
        String give = rs.getString(R.string.give) + rs.getString(R.string.rmb) + giveAmount;

        moneyView.setText(money);
        giveView.setText(give);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
