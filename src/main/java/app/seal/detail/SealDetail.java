/*
 * Describes one seal by id, image and name, all strings, plus a seal_status kept as a double that
 * reads 0.0 until set.
 */
package app.seal.detail;

public class SealDetail {
    public String company_seal_id;
    public String seal_img;
    public String seal_name;
    /**
     * seal_status is a double here but a String in SealListEntry, so values moved between the two
     * classes need converting.
     */
    public double seal_status;

    public String getCompany_seal_id() {
        return company_seal_id;
    }

    public String getSeal_img() {
        return seal_img;
    }

    public String getSeal_name() {
        return seal_name;
    }

    public double getSeal_status() {
        return seal_status;
    }

    public void setCompany_seal_id(String company_seal_id) {
        this.company_seal_id = company_seal_id;
    }

    public void setSeal_img(String seal_img) {
        this.seal_img = seal_img;
    }

    public void setSeal_name(String seal_name) {
        this.seal_name = seal_name;
    }

    public void setSeal_status(double seal_status) {
        this.seal_status = seal_status;
    }
}
