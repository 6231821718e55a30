/*
 * Holds three strings for creating a seal: create_type, seal_code and seal_name, each null until
 * set. The setters store whatever they are given, including null or empty strings.
 */
package app.seal.create;

public class SealCreateRequest {

    public String create_type;
    public String seal_code;
    public String seal_name;

    public String getCreate_type() {
        return create_type;
    }

    public String getSeal_code() {
        return seal_code;
    }

    public String getSeal_name() {
        return seal_name;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public void setSeal_code(String seal_code) {
        this.seal_code = seal_code;
    }

    public void setSeal_name(String seal_name) {
        this.seal_name = seal_name;
    }
}
