/*
 * Holds two strings, deal_result and status, each null until set; neither is parsed or checked
 * against the other.
 */
package app.seal.permission;

public class SealDealStatus {
    public String deal_result;
    public String status;

    public String getDeal_result() {
        return deal_result;
    }

    public String getStatus() {
        return status;
    }

    public void setDeal_result(String deal_result) {
        this.deal_result = deal_result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
