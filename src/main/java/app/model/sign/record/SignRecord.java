/*
 * Carries one record as eight public String fields. Each field has a plain getter and setter that
 * store and return the value unchanged.
 */
package app.model.sign.record;

public class SignRecord {
    /**
     * Every field starts null and nothing here fills it in, so the getters return whatever was
     * last set, null included.
     */
    public String created_time;
    public String identity;
    public String name;
    public String sign_id;
    /**
     * sign_state and status are separate strings, and nothing here links them or checks one
     * against the other.
     */
    public String sign_state;
    public String status;
    public String tip;
    public String title;

    public String getCreated_time() {
        return created_time;
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getSign_id() {
        return sign_id;
    }

    public String getSign_state() {
        return sign_state;
    }

    public String getStatus() {
        return status;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public void setSign_state(String sign_state) {
        this.sign_state = sign_state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
