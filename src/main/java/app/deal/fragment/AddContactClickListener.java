/*
 * Handles the add-contact dialog's two buttons. Id 0 validates the name and phone fields, builds
 * an ItemFlags contact and appends it to the fragment's adapter list unless that phone is already
 * there, then closes the dialog. Id 1 only closes it. All state lives on the fragment, whose views
 * and adapter must be set before a click.
 */
package app.deal.fragment;

import android.view.View;

import api.model.ItemFlags;
import app.thread.TaskScheduler;
import app.user.session.UserManager;
import com.syvotra.android.unfraudable.R;
import common.ToastTask;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class AddContactClickListener implements View.OnClickListener {
    /**
     * 0 selects the add action and 1 the cancel action. The fragment creates one instance for
     * each.
     */
    public final int id;
    public final AddContactFragment fragment;

    public AddContactClickListener(int id, AddContactFragment fragment) {
        super();
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Validation runs in order: empty name, then empty phone, then phone length. Each failure
        // sets an error on its field and returns with the dialog still open.
        if (id == 0) {
            CharSequence name = fragment.nameEdit.getText();
            if (name == null) {
                Intrinsics.throwNpe();
            }

            if (name.length() == 0) {
                fragment.nameEdit.setError(fragment.getString(R.string.please_input) + fragment.getString(R.string.name_part));
                return;
            }

            CharSequence phone = fragment.phoneEdit.getText();
            if (phone == null) {
                Intrinsics.throwNpe();
            }

            // Only the character count is checked, so any 11-character entry passes. Ten digits
            // gives phone_error.
            if (phone.length() != 0) {
                if (phone.length() != 11) {
                    fragment.phoneEdit.setError(fragment.getString(R.string.phone_error));
                    return;
                }

                ItemFlags contact = new ItemFlags();
                // The name and phone come from the form. The duplicate check below
                // compares phones only.
                contact.name = String.valueOf(fragment.nameEdit.getText());
                contact.phone = String.valueOf(fragment.phoneEdit.getText());
                boolean checked = fragment.copySwitch.isChecked();
                // enabled is the inverse of the switch whatever the login state. isCompany follows
                // the switch only when logged in.
                contact.enabled = !checked;
                checked = UserManager.instance.isLoggedIn() ? fragment.copySwitch.isChecked() : false;
                contact.isCompany = checked;
                Iterator<ItemFlags> iterator = fragment.adapter.contacts.iterator();

                // a phone number already in the list is not added again
                boolean isNew;
                while (true) {
                    if (!iterator.hasNext()) {
                        isNew = true;
                        break;
                    }
                    // areEqual also treats two null phones as equal.
                    if (Intrinsics.areEqual(iterator.next().phone, contact.phone)) {
                        isNew = false;
                        break;
                    }
                }

                // A duplicate is reported with a toast scheduled on the UI thread, and the dialog
                // stays open so the phone can be changed.
                if (!isNew) {
                    String message = fragment.getString(R.string.part_b_added);
                    TaskScheduler.INSTANCE.scheduleOnUi(0, new ToastTask(message));
                    return;
                }

                // The row layout is set only after the duplicate check. The adapter is told the
                // whole data set changed before the dialog closes.
                contact.layoutId = R.layout.item_contact_data;
                fragment.adapter.contacts.add(contact);
                fragment.adapter.notifyDataSetChanged();
                fragment.dismiss();
                return;
            }

            // Reached only when the phone field is empty.
            fragment.phoneEdit.setError(fragment.getString(R.string.please_input) + fragment.getString(R.string.hint_phone_number));
            return;
        }

        if (id == 1) {
            fragment.dismiss();
            return;
        }
        // Any other id raises a NullPointerException.
        throw null;
    }
}
