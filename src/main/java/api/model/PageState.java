package api.model;

import app.account.fund.CustomFundItem;
import java.util.List;

/**
 * One top-up choice: a fixed amount with its bonus, or the custom-amount row with its tiers; the
 * selected flag marks the chosen row.
 */
public final class PageState extends ListItem {
    public int giveMoney;
    public boolean selected;
    public int money;
    public boolean custom;
    public List<? extends CustomFundItem> tiers;
}
