/*
 * Holds the deal title views and the sign and deal deadline pickers for one edit screen. One click
 * listener picks a picker and callback by the id of the tapped date view. The two date callbacks
 * share signDate and dealDate and clamp each other, so the sign deadline never passes the deal
 * deadline. Each callback shows the date as formatted text ending at 23:59:59, and the getters
 * return the same text. bindController then wires the edit button and a keyboard watcher that
 * submits a changed title when the keyboard hides.
 */
package app.deal.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.biz.SignRepository;
import app.keyboard.KeyboardHeightWatcher;
import app.ui.datepicker.OnDateChangeListener;
import app.ui.dialog.DatePickerDialogHelper;
import app.view.callback.ResultCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvotra.android.unfraudable.R;

import java.util.Date;

public final class DealEditHolder {
    /**
     * The last confirmed title. SetTitleCallback compares the edit field against it and restores
     * it when the field is left empty.
     */
    public String title;
    public final AppCompatActivity activity;
    public final EditText titleEdit;
    public final TextView titleText;
    public final AppCompatTextView signDateInfo;
    public final AppCompatTextView dealDateInfo;
    public final View editButton;
    public final View signLayout;
    public final View dealLayout;

    /**
     * Null until a sign date is picked, and while null it puts no lower bound on the deal date.
     */
    public Date signDate;

    public Date dealDate;

    public final DatePickerDialogHelper signPicker;
    public final DatePickerDialogHelper dealPicker;
    public final View.OnClickListener dateClickListener;
    public final OnDateChangeListener signDateCallback;
    public final OnDateChangeListener dealDateCallback;

    public DealEditHolder(AppCompatActivity context, View view) {
        super();
        this.activity = context;
        this.titleEdit = view.findViewById(R.id.deal_name_edit);
        this.titleText = view.findViewById(R.id.deal_name_show);
        this.signDateInfo = view.findViewById(R.id.end_sign_date_info);
        this.dealDateInfo = view.findViewById(R.id.end_deal_date_info);
        this.editButton = view.findViewById(R.id.edit_btn);
        this.signLayout = view.findViewById(R.id.end_sign_layout);
        this.dealLayout = view.findViewById(R.id.end_deal_layout);
        this.signPicker = new DatePickerDialogHelper(this.activity, false, true);
        this.dealPicker = new DatePickerDialogHelper(this.activity, false, true);
        // The callback fields are read when a click happens, not when this listener is built. So
        // it works even though both callbacks are assigned later in this constructor.
        this.dateClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DatePickerDialogHelper picker;
                OnDateChangeListener callback;
                switch (v.getId()) {
                    case R.id.end_deal_date_info:
                        picker = DealEditHolder.this.dealPicker;
                        callback = DealEditHolder.this.dealDateCallback;
                        break;
                    case R.id.end_sign_date_info:
                        picker = DealEditHolder.this.signPicker;
                        callback = DealEditHolder.this.signDateCallback;
                        break;
                    default:
                        // Clicks from any view other than the two date views do nothing.
                        return;
                }
                picker.showPicker(callback);
            }
        };
        // The sign deadline may not be later than the deal deadline
        this.signDateCallback = new OnDateChangeListener() {
            @Override
            public void onDateChanged(Date date) {
                // If the deal date is the 10th and the picked sign date is the 12th, compareTo is
                // negative and the sign date becomes the 10th.
                if (DealEditHolder.this.dealDate != null && DealEditHolder.this.dealDate.compareTo(date) < 0) {
                    date = DealEditHolder.this.dealDate;
                }
                DealEditHolder.this.signDate = date;
                // A null date clears the text. Otherwise the date is shown as the end of that day.
                DealEditHolder.this.signDateInfo.setText(DealEditHolder.this.signDate != null
                        ? DealEditHolder.this.signPicker.formatDate(DealEditHolder.this.signDate) + " 23:59:59" : null);
            }
        };
        // The deal deadline may not be earlier than the sign deadline
        this.dealDateCallback = new OnDateChangeListener() {
            @Override
            public void onDateChanged(Date date) {
                // If the sign date is the 8th and the picked deal date is the 5th, compareTo is
                // positive and the deal date becomes the 8th.
                if (DealEditHolder.this.signDate != null && DealEditHolder.this.signDate.compareTo(date) > 0) {
                    date = DealEditHolder.this.signDate;
                }
                DealEditHolder.this.dealDate = date;
                DealEditHolder.this.dealDateInfo.setText(DealEditHolder.this.dealDate != null ?
                        DealEditHolder.this.dealPicker.formatDate(DealEditHolder.this.dealDate) + " 23:59:59" : null);
            }
        };
        // Both views share one listener, which tells them apart by view id.
        this.signDateInfo.setOnClickListener(this.dateClickListener);
        this.dealDateInfo.setOnClickListener(this.dateClickListener);
    }

    /**
     * Gives the same text the deal date view shows, or null when no deal date has been chosen.
     */
    public final String getDealDateText() {
        return this.dealDate != null ? this.dealPicker.formatDate(this.dealDate) + " 23:59:59" : null;
    }

    public final String getSignDateText() {
        return this.signDate != null ? this.signPicker.formatDate(this.signDate) + " 23:59:59" : null;
    }

    /**
     * The edit button opens the title for editing; the edited title is sent when the keyboard
     * closes.
     */
    public final void bindController(String signId, SignRepository repository, ResultCallback callback) {
        this.editButton.setOnClickListener(new TitleEditClickListener(this));
        // The watcher is not kept in a field, and only its listener is set here. That listener
        // runs the title check each time the keyboard hides.
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(this.activity);
        watcher.listener = new SetTitleCallback(this, repository, signId, callback);
    }

    public final void setTitle(final String title) {
        // Updates the stored title and both views, then returns to display mode. INVISIBLE keeps
        // the edit field's layout space.
        this.title = title;
        this.titleEdit.setText(title);
        this.titleText.setText(title);
        this.titleEdit.setVisibility(View.INVISIBLE);
        this.titleText.setVisibility(View.VISIBLE);
    }
}
