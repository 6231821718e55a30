/*
 * Holds one item as nine String fields, each with plain accessors. These are the eight fields of
 * SignRecord plus btn_msg.
 */
package app.sign.status2;

public class SignItem {
    /**
     * btn_msg is the only field SignRecord lacks. Copying a SignRecord's values into a SignItem
     * field by field therefore leaves btn_msg null unless it is set separately.
     */
    public String btn_msg;
    public String created_time;
    public String identity;
    public String name;
    /**
     * Every field, sign_id included, starts null. Nothing here requires any of them to be set
     * before the item is used.
     */
    public String sign_id;
    public String sign_state;
    public String status;
    public String tip;
    public String title;

    public String getBtn_msg() {
        return btn_msg;
    }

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

    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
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
