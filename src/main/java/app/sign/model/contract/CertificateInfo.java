/*
 * Mutable holder of six string fields for one entry of the ca_list that ContractDetail carries.
 * The fields are public and start null, and the getters and setters read and write them with no
 * checks, so callers can use either route.
 */
package app.sign.model.contract;

public class CertificateInfo {
    public String  provider;
    public String  title;
    /**
     * Kept as text, so no date format is checked or parsed here.
     */
    public String  created_time;
    public String  ident_type;
    public String  serial_no;
    public String  thames;

    public String getCreated_time() {
        return created_time;
    }

    public String getIdent_type() {
        return ident_type;
    }

    public String getProvider() {
        return provider;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getThames() {
        return thames;
    }

    public String getTitle() {
        return title;
    }
    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setIdent_type(String ident_type) {
        this.ident_type = ident_type;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setThames(String thames) {
        this.thames = thames;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
