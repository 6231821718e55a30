package api.model;

/**
 * One row of the contacts list: a contact with its name, phone and company flag, or an action row;
 * layoutId picks the row's layout and sort holds the sort row's switch.
 */
public final class ItemFlags {
    public int layoutId;
    public boolean sort;
    public boolean isCompany;
    public boolean enabled;
    public String name;
    public String phone;
}
