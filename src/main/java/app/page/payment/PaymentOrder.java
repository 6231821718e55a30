/*
 * Holds five String fields that describe an order. Each has plain accessors that store and return
 * the value unchanged.
 */
package app.page.payment;

public class PaymentOrder {
    /**
     * money is kept as a String rather than a number, so callers must parse it before any
     * arithmetic or comparison. pay_time is likewise not parsed here.
     */
    public String money;
    public String order_id;
    public String pay_time;
    public String product_name;
    public String type;

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getType() {
        return type;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
