/*
 * Mutable holder for a file string, a sign_id and a list of image strings, with public fields and
 * accessors that check nothing.
 */
package app.sign.model;

import java.util.List;

public class SignFile {
   public  String  file ;
   public  String  sign_id ;
   public  List<String>  sign_img ;

    public String getFile() {
        return file;
    }

    public String getSign_id() {
        return sign_id;
    }

    public List<String> getSign_img() {
        return sign_img;
    }
    public void setFile(String file) {
        this.file = file;
    }

    public void setSignId(String sign_id) {
        this.sign_id = sign_id;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setSign_img(List<String> sign_img) {
        this.sign_img = sign_img;
    }
}
