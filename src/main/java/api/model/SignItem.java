/*
 * Signing-record row filled by SignPageLoader. Its status is a display label or null.
 */
package api.model;

public final class SignItem extends ListItem {
    public String name;
    public String title;
    public String signId;
    public String status;
    public String createdTime;
}
