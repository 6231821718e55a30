/*
 * Holds one payment entry as four Strings plus a nested PaymentOrder. All values are stored and
 * returned unchanged.
 */
package app.page.payment;

public class PaymentItem {
    public String created_time;
    public String details;
    /**
     * event_type is a free String, and no set of allowed values is enforced here.
     */
    public String event_type;
    /**
     * payment stays null unless it is set, so reading its fields through getPayment() needs a null
     * check first.
     */
    public PaymentOrder payment;
    public String title;

    public String getCreated_time() {
        return created_time;
    }

    public String getDetails() {
        return details;
    }

    public String getEvent_type() {
        return event_type;
    }

    public PaymentOrder getPayment() {
        return payment;
    }

    public String getTitle() {
        return title;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setPayment(PaymentOrder payment) {
        this.payment = payment;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
