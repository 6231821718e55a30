package api.model;

/**
 * List row with a label and url, plus an optional contact person.
 */
public final class ActionItem extends ListItem {
    public String url;
    public String label;
    public ContactPerson contact;
}
