/*
 * Describes one entry of a signing result with eleven fields: nine strings covering names, remark,
 * seal and file details, time and deal_result, plus two ints, status and user_seal_id. The class
 * only stores values; nothing is parsed, validated or derived, and each setter overwrites just its
 * own field.
 */
package app.sign.result;

public class SignResultItem {
    public String deal_result;
    public String last_name;
    public String name;
    public String remark;
    /**
     * seal_img and seal_name share their names and String type with the fields in SealDetail and
     * SealListEntry.
     */
    public String seal_img;
    public String seal_name;
    public String sign_file_name;
    public String sign_name;
    /**
     * status is an int here, whereas SealDealStatus keeps its status as a String.
     */
    public int status;
    /**
     * time is a raw String, so sorting entries by it compares text, not parsed times.
     */
    public String time;
    public int user_seal_id;

    public String getDeal_result() {
        return deal_result;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSeal_img() {
        return seal_img;
    }

    public String getSeal_name() {
        return seal_name;
    }

    public String getSign_file_name() {
        return sign_file_name;
    }

    public String getSign_name() {
        return sign_name;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getUser_seal_id() {
        return user_seal_id;
    }

    public void setDeal_result(String deal_result) {
        this.deal_result = deal_result;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeal_img(String seal_img) {
        this.seal_img = seal_img;
    }

    public void setSeal_name(String seal_name) {
        this.seal_name = seal_name;
    }

    public void setSign_file_name(String sign_file_name) {
        this.sign_file_name = sign_file_name;
    }

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_seal_id(int user_seal_id) {
        this.user_seal_id = user_seal_id;
    }
}
