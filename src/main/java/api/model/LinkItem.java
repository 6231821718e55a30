package api.model;

/**
 * Account transaction row with its money, balance, creation time, title and integer type.
 */
public final class LinkItem extends ListItem {
    public String createdTime;
    public String balance;
    public String title;
    public int type;
    public String money;
}
