package api.model;

/**
 * Common base for list rows; each row carries an integer position.
 */
public class ListItem {
    public int position;
}
