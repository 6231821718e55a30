/*
 * Mutable holder pairing a list of seal strings with one signature string; the list starts null
 * and is stored without copying.
 */
package app.sign.model.seal;

import java.util.List;

public class SealSignature {
    public List<String> seals;
    public String signature;

    public List<String> getSeals() {
        return seals;
    }

    public String getSignature() {
        return signature;
    }

    public void setSeals(List<String> seals) {
        this.seals = seals;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
