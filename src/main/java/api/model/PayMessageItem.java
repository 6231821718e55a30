package api.model;

/**
 * Payment message row with a title and time, plus the payment's details when it has an order.
 */
public final class PayMessageItem extends ListItem {
    public String time;
    public String title;
    public PayDetail payment;
}
