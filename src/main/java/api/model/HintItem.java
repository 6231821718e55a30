package api.model;

/**
 * List row that shows a seal: its name, image URL, id and the local path of the downloaded image.
 */
public final class HintItem extends ListItem {
    public String sealName;
    public String imageUrl;
    public String sealId;
    public String imagePath;
}
