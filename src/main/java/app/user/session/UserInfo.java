package app.user.session;

final public class UserInfo {
    public String balance;
    public int messageCount;
    public String phone;
    public String validate;
    public String signature;
    public String userName;
    public String giveMoney;
    public String money;
    public String companyName;
    public String companyValidate;
    public boolean canManage;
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
     * Whether the seal list offers its add tile (SealListForm.addAddItem): any signed-in account may
     * add a seal, so this holds whether or not the account detail is loaded.
     */
    public boolean canAddSeal() {
        return true;
    }
}
