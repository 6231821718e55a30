package api.model;

/**
 * List row that holds a message's title, time and content text.
 */
public final class ContractItem extends ListItem {
    public String content;
    public String title;
    public String time;
}
