/*
 * List row holding a title text that can be changed.
 */
package api.model;

public final class TitleItem extends ListItem {
    public String text;
}
