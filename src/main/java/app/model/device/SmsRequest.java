/*
 * Plain request body whose setter stores the number unchanged.
 */
package app.model.device;

/**
 * Body of /api/v1/sms/login: the phone number the code is sent to.
 */
public class SmsRequest {
    public String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
