/*
 * Places a fixed text label whose content is the path argument of handleResult, not a file.
 * SignPageManager inflates it, sets and measures the text, then positions it from that measured
 * size; getTag exports the shown text.
 */
package app.seal.watch;

import api.model.DraggableView;

import app.sign.status.SignType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

public final class TextSignItem extends DraggableView {

    public View deleteButton;
    public TextView infoText;

    public TextSignItem(SignType type) {
        super(type);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_sign_text, parent, false);

        this.infoText = v.findViewById(R.id.signature_info);
        this.deleteButton = v.findViewById(R.id.signature_del);
        this.deleteButton.setOnClickListener(view -> dismiss());
        return v;
    }

    @Override
    public void onShow() {
        deleteButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDragEnd() {
        // hasMoved flips on each drag end, alternating the delete button between visible and
        // invisible.
        if (!hasMoved) {
            deleteButton.setVisibility(View.VISIBLE);
            hasMoved = true;
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
            hasMoved = false;
        }
    }

    @Override
    public boolean handleResult(String tag, String path) {
        // The path string becomes the label text and tag is unused; measuring now gives
        // createLayoutParams a size before layout.
        infoText.setText(path);
        infoText.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return true;
    }

    @Override
    public String getTag() {
        return infoText.getText().toString();
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams(ViewGroup pageView, float x, float y) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // handleResult must run first, since the margins come from the measured text size.
        lp.setMargins(
                clampX(x, infoText.getMeasuredWidth()),
                clampY(y, infoText.getMeasuredHeight()),
                0, 0
        );
        return lp;
    }

    @Override
    public void onDismissed() {
        // Clearing the text also makes getTag return an empty string.
        infoText.setText("");
    }
}
