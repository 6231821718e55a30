/*
 * Plain request body that holds only the page number.
 */
package app.page.payment;

/**
 * Body of /api/v1/miniProgram/message/pay; page is one-based.
 */
public class PaymentQuery {
    public int page;

    public void setPage(int page) {
        this.page = page;
    }
}
