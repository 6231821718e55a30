/*
 * Pairs a list of PaymentItem entries with PagingInfo. Both fields start null and are stored
 * exactly as passed.
 */
package app.page.payment;

import app.page.PagingInfo;
import java.util.List;

public class PaymentPage {
    public List<PaymentItem> list;
    public PagingInfo page;

    public List<PaymentItem> getList() {
        return list;
    }

    public PagingInfo getPage() {
        return page;
    }

    public void setList(List<PaymentItem> list) {
        this.list = list;
    }

    public void setPage(PagingInfo page) {
        this.page = page;
    }
}
