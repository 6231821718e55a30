/*
 * Wraps a list of SealListEntry items together with an admin string and a subscribe double.
 */
package app.seal.list;

import java.util.List;

public class SealListResponse {
    /**
     * admin is a String here, while SealDetailPage stores admin as a double and SignResultPage as
     * an int.
     */
    public String admin;
    public List<SealListEntry> list;
    public double subscribe;

    public String getAdmin() {
        return admin;
    }

    public List<SealListEntry> getList() {
        return list;
    }

    public double getSubscribe() {
        return subscribe;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setList(List<SealListEntry> list) {
        this.list = list;
    }

    public void setSubscribe(double subscribe) {
        this.subscribe = subscribe;
    }
}
