/*
 * Forwards item clicks from the list adapter to the owning BaseListFragment. Long clicks return
 * isLongClickEnabled, which is false.
 */
package app.deal.fragment;

import api.model.ListItem;

public final class ListItemListener implements app.list.ItemListener {
    public final BaseListFragment fragment;

    public ListItemListener(BaseListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, ListItem item) {
        fragment.onItemClick(position, item);
    }

    @Override
    public boolean onItemLongClick(int position, ListItem item) {
        return fragment.isLongClickEnabled();
    }
}
