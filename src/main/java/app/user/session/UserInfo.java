package app.user.session;

final public class UserInfo {
    public String companyId;
    public int level;
    public String address;
    public String phone;
    public String remark;
    public String avatar;
    public String userName;
    public String userId;
    public String email;
    public String companyName;
    public boolean enabled;
    /** 有合同: the start opens the deal list instead of the add screen */
    public boolean hasDeals;
    /**
     * 已认证
     */
    public boolean isVerified() {
        // Only the exact string "1" counts as verified. A null or any other value does not.
        return "1".equals(this.authStatus);
    }

    /**
     * 认证状态
     * 1 - 实名认证
     */
    public String authStatus;

    /**
     * 未加载账户信息: no account detail has been loaded into this info yet.
     */
    public boolean isEmpty() {
        return companyId == null && userId == null && userName == null && phone == null && address == null
                && avatar == null && email == null && companyName == null && remark == null && authStatus == null
                && level == 0 && !enabled;
    }
}
