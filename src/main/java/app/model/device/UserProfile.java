/*
 * Collects ip, phone, code, address, track_id and oaid as public strings with plain accessors.
 * track_id and oaid share names with DeviceInfo fields, but nothing links the two classes, so
 * copying values between them is up to callers.
 */
package app.model.device;

public class UserProfile {
    public String ip;
    public String phone;
    /**
     * A plain string with no format check; null until set.
     */
    public String code;
    public String address;
    public String track_id;
    public String oaid;

    public String getIp() {
        return ip;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }

    public String getTrack_id() {
        return track_id;
    }

    public String getOaid() {
        return oaid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
