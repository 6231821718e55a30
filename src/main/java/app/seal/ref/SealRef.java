/*
 * Holds one seal_id string, null until set, with a getter and setter.
 */
package app.seal.ref;

public class SealRef {
    public String seal_id;

    public String getSeal_id() {
        return seal_id;
    }

    public void setSeal_id(String seal_id) {
        this.seal_id = seal_id;
    }
}
