/*
 * Switches the deal title from display to edit mode by hiding the text, showing and focusing the
 * edit field, and putting the cursor after the last character.
 */
package app.deal.ui;

import android.view.View;

public final class TitleEditClickListener implements View.OnClickListener {
    public final DealEditHolder holder;

    public TitleEditClickListener(DealEditHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.titleText.setVisibility(View.INVISIBLE);
        this.holder.titleEdit.setVisibility(View.VISIBLE);
        this.holder.titleEdit.requestFocus();
        // For example, with a five-character title the cursor goes to position 5, right after the
        // last character.
        holder.titleEdit.setSelection(holder.titleEdit.getText().length());
    }
}
