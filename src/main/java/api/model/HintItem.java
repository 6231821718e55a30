package api.model;

/**
 * List row that shows a title, message, hint and action text.
 */
public final class HintItem extends ListItem {
    public String message;
    public String hint;
    public String title;
    public String action;
}
