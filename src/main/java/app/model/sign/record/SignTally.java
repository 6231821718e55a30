/*
 * Holds four int counters with plain accessors, all starting at 0.
 */
package app.model.sign.record;

/**
 * SignCounts keeps similar counter names as doubles, but these are ints. Values moved between the
 * two classes need an explicit cast, because no conversion is made here.
 */
public class SignTally {
    public int expire_sign;
    public int wait_me_sign;
    public int wait_other_sign;
    public int wait_success;

    public int getExpire_sign() {
        return expire_sign;
    }

    public int getWait_me_sign() {
        return wait_me_sign;
    }

    public int getWait_other_sign() {
        return wait_other_sign;
    }

    public int getWait_success() {
        return wait_success;
    }

    public void setExpire_sign(int expire_sign) {
        this.expire_sign = expire_sign;
    }

    public void setWait_me_sign(int wait_me_sign) {
        this.wait_me_sign = wait_me_sign;
    }

    public void setWait_other_sign(int wait_other_sign) {
        this.wait_other_sign = wait_other_sign;
    }

    public void setWait_success(int wait_success) {
        this.wait_success = wait_success;
    }
}
