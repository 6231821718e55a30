/*
 * Shows the contact items followed by a fixed tail of action rows: add, then sort only if the user
 * was logged in at construction, then send. A position below contacts.size() reads from contacts;
 * any later position indexes actionItems after subtracting that size. Binding, view typing and
 * click handling all use this same split. An item's layoutId is its view type and picks both the
 * inflated layout and the holder class. Clicks from every row come back through one shared
 * itemListener.
 */
package app.deal.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotra.android.unfraudable.R;

import api.model.ItemFlags;

import app.user.session.UserManager;

import java.util.ArrayList;
import java.util.List;

public final class ContactsAdapter extends RecyclerView.Adapter {
    public final List<ItemFlags> contacts;
    public final ContactActionListener listener;
    public final List<ItemFlags> actionItems;
    public final BaseViewHolder.ItemClickListener itemListener;

    public ContactsAdapter(ContactActionListener listener) {
        this.listener = listener;

        this.contacts = new ArrayList<>();
        this.actionItems = new ArrayList<>();

        // The login check runs only once, here, so the action rows do not change if the login
        // state changes later.
        ItemFlags actionItem = new ItemFlags();
        // layoutId is used as view type and to pick the holder.
        actionItem.layoutId = R.layout.item_contact_add;

        this.actionItems.add(actionItem);

        if (UserManager.instance.isLoggedIn()) {
            ItemFlags sortItem = new ItemFlags();
            sortItem.layoutId = R.layout.item_contact_sort;

            this.actionItems.add(sortItem);
        }

        actionItem = new ItemFlags();
        actionItem.layoutId = R.layout.item_contact_send;

        this.actionItems.add(actionItem);

        // A click on a contact position removes that contact, and the add and send rows call the
        // outer listener. The sort row does nothing here, since its switch edits its own item.
        // With two contacts and a logged-in user, position 3 maps to actionItems[1], the sort row.
        this.itemListener = new BaseViewHolder.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < ContactsAdapter.this.contacts.size()) {
                    ContactsAdapter.this.contacts.remove(position);
                    // A full refresh rebinds every row, so the positions captured by the holders'
                    // click listeners shift to match the shorter list.
                    ContactsAdapter.this.notifyDataSetChanged();
                } else {
                    ItemFlags item = ContactsAdapter.this.actionItems.get(position - ContactsAdapter.this.contacts.size());

                    int layout = item.layoutId;
                    if (layout != R.layout.item_contact_add) {
                        if (layout == R.layout.item_contact_send) {
                            ContactsAdapter.this.listener.onSend();
                        }
                    } else {
                        ContactsAdapter.this.listener.onAdd();
                    }
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        int contactsSize = this.contacts.size();
        ItemFlags item;
        if (position < contactsSize) {
            item = this.contacts.get(position);
        } else {
            item = this.actionItems.get(position - contactsSize);
        }

        baseViewHolder.bind(item, position, this.itemListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is a layout resource id, so it is inflated directly.
        View view = inflater.inflate(viewType, parent, false);

        BaseViewHolder holder;

        switch (viewType) {
            case R.layout.item_contact_send:
                holder = new SendViewHolder(view);
                break;
            case R.layout.item_contact_add:
                holder = new AddViewHolder(view);
                break;
            case R.layout.item_contact_data:
                holder = new DataViewHolder(view);
                break;
            case R.layout.item_contact_sort:
                holder = new SortViewHolder(view);
                break;
            default:
                holder = null;
        }

        // A view type outside the four known layouts ends here with a NullPointerException.
        if (holder == null) {
            throw new NullPointerException();
        } else {
            return holder;
        }
    }

    @Override
    public int getItemCount() {
        // This is the contacts plus two or three action rows, so with no contacts the list still
        // shows the actions.
        return this.contacts.size() + this.actionItems.size();
    }

    /**
     * Each item's layoutId, contacts included, must be one of the four layout ids handled in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        List<ItemFlags> list;
        if (position >= this.contacts.size()) {
            position -= this.contacts.size();
            list = this.actionItems;
        } else {
            list = this.contacts;
        }

        ItemFlags item = list.get(position);
        return item.layoutId;
    }
}
