package api.model;

/**
 * List row with a label, icon, tag, target url and integer type.
 */
public final class LinkItem extends ListItem {
    public String tag;
    public String icon;
    public String url;
    public int type;
    public String label;
}
