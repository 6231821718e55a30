/*
 * Wraps a list of SealDetail entries with an admin value stored as a double; setList keeps the
 * caller's list reference.
 */
package app.seal.detail;

import java.util.List;

public class SealDetailPage {
    public double admin;
    public List<SealDetail> list;

    public double getAdmin() {
        return admin;
    }

    public List<SealDetail> getList() {
        return list;
    }

    public void setAdmin(double admin) {
        this.admin = admin;
    }

    public void setList(List<SealDetail> list) {
        this.list = list;
    }
}
