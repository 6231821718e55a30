/*
 * Pairs a sign_id with expire_time and remind_time, both kept as raw strings, so no time is parsed
 * and nothing enforces any order between the reminder and the expiry.
 */
package app.sign.reminder;

public class SignReminder {
    public String expire_time;
    public String remind_time;
    public String sign_id;

    public String getExpire_time() {
        return expire_time;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public String getSign_id() {
        return sign_id;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
