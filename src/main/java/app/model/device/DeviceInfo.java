/*
 * Groups three device identifiers as public strings with plain accessors; each stays null until
 * set, and nothing here checks or formats them.
 */
package app.model.device;

public class DeviceInfo {
    public String device_token;
    public String track_id;
    public String oaid;

    public String getDevice_token() {
        return device_token;
    }

    public String getTrack_id() {
        return track_id;
    }

    public String getOaid() {
        return oaid;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }
}
