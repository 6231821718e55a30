/*
 * Mutable holder for one placement entry in SealRequest's positions list: a page number, two
 * double ratios and several text fields. The fields are public, and the accessors neither check
 * nor convert anything.
 */
package app.sign.model.seal;

public class SealPosition {
    public String type;
    public String text;
    /**
     * A primitive int, so an unset page reads as 0.
     */
    public int    page;
    public String seal_img;
    public String company_seal_id;
    /**
     * Stored as doubles, so a ratio such as 0.25 keeps full double precision here, unlike the
     * float ratios in SealPositionResponse; nothing checks the range.
     */
    public double xRatio;
    public double yRatio;
    /**
     * The placeholder and prefill_type fields appear only here, not in SealPositionResponse.
     */
    public String placeholder;
    public String prefill_type;

    public String getCompany_seal_id() {
        return company_seal_id;
    }

    public int getPage() {
        return page;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getPrefill_type() {
        return prefill_type;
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

    public double getXRatio() {
        return xRatio;
    }

    public double getYRatio() {
        return yRatio;
    }

    public void setCompany_seal_id(String company_seal_id) {
        this.company_seal_id = company_seal_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setPrefill_type(String prefill_type) {
        this.prefill_type = prefill_type;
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

    public void setXRatio(double xRatio) {
        this.xRatio = xRatio;
    }

    public void setYRatio(double yRatio) {
        this.yRatio = yRatio;
    }
}
