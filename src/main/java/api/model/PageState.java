package api.model;

import app.account.fund.CustomFundItem;
import java.util.List;

/**
 * Paging state for a list of fund records: the loaded items, the total, the current page and the
 * loading and more flags.
 */
public final class PageState extends ListItem {
    public int total;
    public boolean hasMore;
    public int page;
    public boolean loading;
    public List<? extends CustomFundItem> items;
}
