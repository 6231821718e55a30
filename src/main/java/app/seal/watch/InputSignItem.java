/*
 * Places a free-text sign the user types on the page. createView wires an editable field, a label
 * for the finished text, and a keyboard watcher: when the soft keyboard hides, the typed text is
 * copied to the label and the field is hidden. A later drag end reopens the field for editing, and
 * getTag exports whatever the field holds.
 */
package app.seal.watch;

import api.model.DraggableView;

import app.keyboard.KeyboardHeightWatcher;
import app.sign.status.SignType;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

public final class InputSignItem extends DraggableView {

    public EditText inputField;
    public TextView inputText;
    public View deleteButton;

    /**
     * Drop coordinates from the last createLayoutParams call; this class only writes them.
     */
    public float lastX, lastY;

    public InputSignItem(SignType type) {
        super(type);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sign_input, parent, false);

        inputField = view.findViewById(R.id.sign_input);
        inputText = view.findViewById(R.id.input_text);
        deleteButton = view.findViewById(R.id.signature_del);

        deleteButton.setOnClickListener(v -> dismiss());

        // Measuring now gives inputField a measured size before layout, which createLayoutParams
        // reads for the margins.
        inputField.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        inputField.addTextChangedListener(
                new TextWidthWatcher(this, view, inputField));

        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        new KeyboardHeightWatcher(activity).listener =
                new KeyboardHeightWatcher.KeyboardListener() {
                    @Override
                    public void onKeyboardShown(int height) {
                        // no-op
                    }

                    @Override
                    public void onKeyboardHidden(int height) {
                        // The label takes the final text, then the visibility swap leaves only the
                        // label on the page.
                        inputText.setText(inputField.getText().toString());
                        inputText.setVisibility(View.VISIBLE);
                        inputField.setVisibility(View.GONE);
                    }
                };

        return view;
    }

    @Override
    public void onShow() {
        deleteButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDragEnd() {
        // On the first of each pair of drag ends the button appears and the field replaces the
        // label so the text can be edited again; the next drag end only hides the button.
        if (!hasMoved) {
            deleteButton.setVisibility(View.VISIBLE);
            hasMoved = true;

            inputField.setVisibility(View.VISIBLE);
            inputText.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
            hasMoved = false;
        }
    }

    @Override
    public boolean handleResult(String tag, String path) {
        // Tag and path are ignored, so addSign always goes on to place an input sign.
        return true;
    }

    @Override
    public String getTag() {
        // The field is only hidden, never cleared, when the keyboard closes, so it still holds the
        // typed text.
        return inputField.getText().toString();
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams(ViewGroup pageView, float x, float y) {
        lastX = x;
        lastY = y;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins depend on the measure call in createView.
        lp.setMargins(
                clampX(x, inputField.getMeasuredWidth()),
                clampY(y, inputField.getMeasuredHeight()),
                0, 0);
        return lp;
    }

    @Override
    public void onDismissed() {
        // Clearing the field also empties what getTag returns.
        inputField.setText("");
    }
}
