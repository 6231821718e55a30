package api.model;

/**
 * Plain holder for a count, three flags and two text fields.
 */
public final class ItemFlags {
    public int count;
    public boolean visible;
    public boolean flagged;
    public boolean enabled;
    public String label;
    public String note;
}
