/*
 * Holds seven counters as doubles with plain accessors, all starting at 0.0.
 */
package app.sign.status2;

/**
 * Shares expire_sign, wait_me_sign, wait_other_sign and wait_success with SignTally. It adds all,
 * draft and success, and stores every counter as a double instead of an int.
 */
public class SignCounts {
    /**
     * all is stored as set and is not computed from the other six fields. It can therefore differ
     * from their sum, for example all 10.0 with every other counter still at 0.0.
     */
    public double all;
    public double draft;
    public double expire_sign;
    public double success;
    public double wait_me_sign;
    public double wait_other_sign;
    public double wait_success;

    public double getAll() {
        return all;
    }
    public double getDraft() {
        return draft;
    }

    public double getExpire_sign() {
        return expire_sign;
    }

    public double getSuccess() {
        return success;
    }

    public double getWait_me_sign() {
        return wait_me_sign;
    }

    public double getWait_other_sign() {
        return wait_other_sign;
    }

    public double getWait_success() {
        return wait_success;
    }

    public void setAll(double all) {
        this.all = all;
    }

    public void setDraft(double draft) {
        this.draft = draft;
    }

    public void setExpire_sign(double expire_sign) {
        this.expire_sign = expire_sign;
    }

    public void setSuccess(double success) {
        this.success = success;
    }

    public void setWait_me_sign(double wait_me_sign) {
        this.wait_me_sign = wait_me_sign;
    }

    public void setWait_other_sign(double wait_other_sign) {
        this.wait_other_sign = wait_other_sign;
    }

    public void setWait_success(double wait_success) {
        this.wait_success = wait_success;
    }
}
