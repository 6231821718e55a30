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

/**
 * Fixed-text label whose text arrives through the path argument of handleResult.
 */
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
        // 4 is View.INVISIBLE and 0 is View.VISIBLE.
        deleteButton.setVisibility(4);
    }

    @Override
    public void onDragEnd() {
        if (!hasMoved) {
            deleteButton.setVisibility(0);
            hasMoved = true;
        } else {
            deleteButton.setVisibility(4);
            hasMoved = false;
        }
    }

    @Override
    public boolean handleResult(String tag, String path) {
        // Measured at once because addSign calls createLayoutParams next, and that clamps using
        // this measured size.
        infoText.setText(path);
        infoText.measure(-2, -2); // WRAP_CONTENT
        return true;
    }

    @Override
    public String getTag() {
        return infoText.getText().toString();
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams(ViewGroup pageView, float lt_x, float lt_y) {
        // -2 is WRAP_CONTENT for both width and height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.setMargins(
                clampX(lt_x, infoText.getMeasuredWidth()),
                clampY(lt_y, infoText.getMeasuredHeight()),
                0, 0
        );
        return lp;
    }

    @Override
    public void onDismissed() {
        infoText.setText("");
    }
}
