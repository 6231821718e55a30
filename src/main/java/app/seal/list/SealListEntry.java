/*
 * Describes one seal in a list with seven fields: id, image, names and seal_status as strings,
 * seal_type as a double and owners as an untyped list.
 */
package app.seal.list;

import java.util.List;

public class SealListEntry {
    public String company_seal_id;
    /**
     * owners is a List<Object>, so elements come back as Object and callers must cast or inspect
     * each element themselves; setOwners stores the given reference without copying.
     */
    public List<Object> owners;
    public String seal_img;
    public String seal_name;
    /**
     * Unlike SealDetail, where seal_status is a double, the status here is a String.
     */
    public String seal_status;
    public double seal_type;
    public String sign_name;

    public String getCompany_seal_id() {
        return company_seal_id;
    }

    public List<Object> getOwners() {
        return owners;
    }

    public String getSeal_img() {
        return seal_img;
    }

    public String getSeal_name() {
        return seal_name;
    }

    public String getSeal_status() {
        return seal_status;
    }

    public double getSeal_type() {
        return seal_type;
    }

    public String getSign_name() {
        return sign_name;
    }

    public void setCompany_seal_id(String company_seal_id) {
        this.company_seal_id = company_seal_id;
    }

    public void setOwners(List<Object> owners) {
        this.owners = owners;
    }

    public void setSeal_img(String seal_img) {
        this.seal_img = seal_img;
    }

    public void setSeal_name(String seal_name) {
        this.seal_name = seal_name;
    }

    public void setSeal_status(String seal_status) {
        this.seal_status = seal_status;
    }

    public void setSeal_type(double seal_type) {
        this.seal_type = seal_type;
    }

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }
}
