/*
 * List row holding one text string set at construction.
 */
package api.model;

public final class TextItem extends ListItem {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }
}
