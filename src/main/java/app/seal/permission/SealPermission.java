/*
 * Carries a permission decision as three strings: agree, type and user_seal_id.
 */
package app.seal.permission;

public class SealPermission {
    public String agree;
    public String type;
    /**
     * user_seal_id is a String here but an int in SignResultItem, so passing it between them needs
     * a conversion.
     */
    public String user_seal_id;

    public String getAgree() {
        return agree;
    }

    public String getType() {
        return type;
    }

    public String getUser_seal_id() {
        return user_seal_id;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_seal_id(String user_seal_id) {
        this.user_seal_id = user_seal_id;
    }
}
