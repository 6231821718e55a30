/*
 * Mutable holder for one entry of SealSubmit's positions list. It has the same core fields as
 * SealPosition, but with float ratios and no placeholder or prefill_type, and its accessors pass
 * values through unchanged.
 */
package app.sign.response.seal;

public class SealPositionResponse {
    public  String  type;
    public  String  text;
    public  String  seal_img;
    public  String  company_seal_id;
    public  int     page;
    /**
     * Floats keep about seven significant digits, so a double such as 0.123456789 must be cast to
     * fit and then reads back as about 0.12345679.
     */
    public  float   xRatio;
    public  float   yRatio;

    public String getCompany_seal_id() {
        return company_seal_id;
    }

    public int getPage() {
        return page;
    }

    public String getSeal_img() {
        return seal_img;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public float getXRatio() {
        return xRatio;
    }

    public float getYRatio() {
        return yRatio;
    }

    public void setCompany_seal_id(String company_seal_id) {
        this.company_seal_id = company_seal_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSeal_img(String seal_img) {
        this.seal_img = seal_img;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXRatio(float xRatio) {
        this.xRatio = xRatio;
    }

    public void setYRatio(float yRatio) {
        this.yRatio = yRatio;
    }
}
