/*
 * Filled through its setters, each of which stores its argument unchanged; the fields are also
 * public, and nothing checks that is_company and type hold "1" or "0".
 */
package app.sign.model.signlist;

/**
 * One contact the sign is sent to; is_company and type are "1" or "0", address is the phone.
 */
public class SignerItem {
    public String is_company;
    public String type;
    public String name;
    public String address;

    public void setIs_company(String is_company) {
        this.is_company = is_company;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
