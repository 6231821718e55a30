/*
 * Mutable holder for one entry of ContractDetail's members list, mixing text fields with three
 * double fields. All fields are public and the accessors pass values through unchanged.
 */
package app.sign.model.contract;

public class ContractMember {
    /**
     * Stored as a double, so an id of 42 reads back as 42.0 and string concatenation prints
     * "42.0"; past 2^53 (9007199254740992), not every whole value can be held exactly.
     */
    public  double      id;
    public  String      account;
    public  String      name;
    /**
     * Like show_notify, a double that reads 0.0 when unset, so an absent value cannot be told from
     * a real zero.
     */
    public  double      finished;
    public  double      show_notify;
    public  String      last_name;
    public  String      finished_msg;
    /**
     * Both time fields are plain strings with no format check.
     */
    public  String      created_time;
    public  String      finished_time;
    public  String      avatar;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_time() {
        return created_time;
    }

    public double getFinished() {
        return finished;
    }

    public String getFinished_msg() {
        return finished_msg;
    }

    public String getFinished_time() {
        return finished_time;
    }

    public double getId() {
        return id;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getName() {
        return name;
    }

    public double getShow_notify() {
        return show_notify;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setFinished(double finished) {
        this.finished = finished;
    }

    public void setFinished_msg(String finished_msg) {
        this.finished_msg = finished_msg;
    }

    public void setFinished_time(String finished_time) {
        this.finished_time = finished_time;
    }

    public void setId(double id) {
        this.id = id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_notify(double show_notify) {
        this.show_notify = show_notify;
    }
}
