/*
 * Mutable holder for one signature string, which is null until set.
 */
package app.sign.store;

public class SignatureHolder {
    public String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
