/*
 * Wraps a single company_seal_id string, null until set, with one getter and setter.
 */
package app.seal.company;

public class CompanySeal {
    public String company_seal_id;

    public String getCompany_seal_id() {
        return company_seal_id;
    }

    public void setCompany_seal_id(String company_seal_id) {
        this.company_seal_id = company_seal_id;
    }
}
