/*
 * Holds two lists of fund items, custom and fixed, each set either through its public field or
 * through the matching setter.
 */
package app.account.fund;

import java.util.List;

public class FundConfig {
    public List<CustomFundItem> custom;
    public List<FundItem> fixed;

    public List<CustomFundItem> getCustom() {
        return custom;
    }

    public List<FundItem> getFixed() {
        return fixed;
    }

    public void setCustom(List<CustomFundItem> custom) {
        this.custom = custom;
    }

    public void setFixed(List<FundItem> fixed) {
        this.fixed = fixed;
    }
}
