/*
 * Builds the dialog for choosing how to send: close, SMS and share buttons, each wired to a
 * SendMethodClickListener with its own id.
 */
package app.deal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syvotra.android.unfraudable.R;

import app.dialog.confirm.FlipperDialogFragment;
import app.ui.base.ViewIds;

public final class SendMethodFragment extends FlipperDialogFragment {
    /**
     * Read by SendMethodClickListener when a button is clicked, so both must be set by then.
     */
    public String signId;
    public String keyName;

    @Override
    public void populateFlipper(LayoutInflater inflater, ViewFlipper parent) {
        View root = inflater.inflate(R.layout.fragment_select_sender, parent, false);
        parent.addView(root);
        // The title text and close icon sit inside the title_second block, so they are looked up
        // from it rather than from root.
        final View title = root.findViewById(R.id.title_second);
        String text = getString(R.string.send_method);
        View.OnClickListener close = new SendMethodClickListener(0, this);
        TextView titleView = title.findViewById(ViewIds.title);
        titleView.setText(text);
        title.findViewById(ViewIds.close).setOnClickListener(close);
        root.findViewById(R.id.send_by_sms).setOnClickListener(new SendMethodClickListener(1, this));

        root.findViewById(R.id.send_by_wx).setOnClickListener(new SendMethodClickListener(2, this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
