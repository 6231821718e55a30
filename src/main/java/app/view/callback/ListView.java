package app.view.callback;

import api.model.ListItem;

import java.util.List;

/**
 * Receives a list page with its total and page size, a loading state, or a message.
 */
public interface ListView {

    void showLoading();

    void showList(int total, int limit, List<? extends ListItem> items);

    void showMessage(String message);
}
