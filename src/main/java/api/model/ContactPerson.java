package api.model;

/**
 * Details of one payment order: product name, money, type and pay time.
 */
public final class ContactPerson {
    public String money;
    public String payTime;
    public String productName;
    public String type;
}
