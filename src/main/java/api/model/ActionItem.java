package api.model;

/**
 * Payment message row with a title and time, plus the payment's details when it has an order.
 */
public final class ActionItem extends ListItem {
    public String time;
    public String title;
    public ContactPerson payment;
}
