/*
 * Plain request body that DocumentUploadContract.buildRequest fills; its getters and setters only
 * read and store fields. auto_sign is text, not a boolean, so callers turn their flag into "1" or
 * "0" first.
 */
package app.model.deal;

import java.util.List;

/**
 * Body of /api/v1/sign/adddocu (JSON): the deal's title, the uploaded image URLs, the deal id and
 * the auto-sign flag ("1"/"0").
 */
public class SignAddRequest {
    public String title;
    /**
     * setImg stores the list it is given rather than a copy, so later changes to that list also
     * show in the request.
     */
    public List<String> img;
    public String sign_id;
    public String auto_sign;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public String getAuto_sign() {
        return auto_sign;
    }

    public void setAuto_sign(String auto_sign) {
        this.auto_sign = auto_sign;
    }
}
