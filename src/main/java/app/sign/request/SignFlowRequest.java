package app.sign.request;

/**
 * Body of a read-mark request. Both fields are public, so the setters are not the only way to
 * change them.
 */
public class SignFlowRequest {
    public String from_id;
    public String type;

    public String getFrom_id() {
        return from_id;
    }

    public String getType() {
        return type;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
