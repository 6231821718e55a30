/*
 * Row callbacks; the long-click return value decides whether the press counts as consumed.
 */
package app.list;

import api.model.ListItem;

public interface ItemListener {
    void onItemClick(int position, ListItem item);

    boolean onItemLongClick(int position, ListItem item);
}
