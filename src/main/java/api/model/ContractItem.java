package api.model;

/**
 * List row that holds a contract's title, name and content text.
 */
public final class ContractItem extends ListItem {
    public String content;
    public String title;
    public String name;
}
