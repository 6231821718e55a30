/*
 * Holds the fields of a payment order, all six as strings, including money and the is_app flag, so
 * no value is parsed, range-checked or converted when set.
 */
package app.payment.order;

public class PaymentOrder {
    public String is_app;
    public String item_id;
    public String method;
    /**
     * money is a String here while FundItem keeps money as an int, so moving an amount between the
     * two needs a conversion by the caller.
     */
    public String money;
    public String open_id;
    public String payment_id;

    public String getIs_app() {
        return is_app;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getMethod() {
        return method;
    }

    public String getMoney() {
        return money;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setIs_app(String is_app) {
        this.is_app = is_app;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }
}
