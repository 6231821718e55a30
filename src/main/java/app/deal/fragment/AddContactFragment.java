/*
 * Builds the add-contact dialog inside the flipper and keeps references to its fields for
 * AddContactClickListener. It clears the form on every resume and hides the copy option for users
 * who are not logged in.
 */
package app.deal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;

import com.syvotra.android.unfraudable.R;

import app.deal.contacts.ContactsAdapter;
import app.dialog.confirm.FlipperDialogFragment;
import app.ui.base.ViewIds;
import app.user.session.UserManager;

public final class AddContactFragment extends FlipperDialogFragment {

    @Override
    public void populateFlipper(LayoutInflater inflater, ViewFlipper parent) {
        View view = inflater.inflate(R.layout.form_add_contact, parent, false);
        view.setBackgroundResource(R.drawable.bg_second_title);
        parent.addView(view);

        String title = getString(R.string.send_part_b);
        TextView titleView = view.findViewById(ViewIds.title);
        titleView.setText(title);
        view.findViewById(ViewIds.close).setOnClickListener(cancelClickListener);
        this.nameEdit = view.findViewById(R.id.name);
        this.phoneEdit = view.findViewById(R.id.phone);
        this.copyPart = view.findViewById(R.id.copy_part);
        this.copySwitch = view.findViewById(R.id.copy_switch);
        // The close icon and the Add button use the same listener class, told apart by id 1 and id
        // 0.
        view.findViewById(R.id.add).setOnClickListener(addClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on populateFlipper having bound the views first. Once hidden, the copy row is
        // never made visible again here.
        if(!UserManager.instance.isLoggedIn()) {
            copyPart.setVisibility(View.GONE);
            copySwitch.setVisibility(View.GONE);
        }
        copySwitch.setChecked(false);
        nameEdit.setText(null);
        phoneEdit.setText(null);
    }

    /**
     * Set by the caller. The add listener appends to its contacts list, so it must be non-null
     * before Add is clicked.
     */
    public ContactsAdapter adapter;
    public AppCompatEditText nameEdit;
    public AppCompatEditText phoneEdit;
    public View copyPart;
    public Switch copySwitch;


    public final View.OnClickListener addClickListener = new AddContactClickListener(0, this);

    public final View.OnClickListener cancelClickListener = new AddContactClickListener(1, this);
    @Override
    public void onPause() {
        super.onPause();
    }
}
