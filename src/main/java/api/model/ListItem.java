package api.model;

/**
 * Common base for list rows; each row carries the layout id it is shown with.
 */
public class ListItem {
    public int layoutId;
}
