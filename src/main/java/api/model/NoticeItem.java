/*
 * Notice row with title, content, sender, name, time, link and read flag.
 */
package api.model;

public final class NoticeItem extends ListItem {
    public String content;
    public String title;
    public String sender;
    public String time;
    public boolean read;
    public String link;
    public String name;
}
