/*
 * Deal states, each with a display label and a string code; e.g. WaiteOther reads 待他人签 with code
 * wait_other_sign, and Home uses deal-manage-home.
 */
package app.sign.status;

public enum DealStatus {
    /**
     * 我的未签
     */
    WaiteMe("待我签", "wait_sign", 1),
    /**
     * 我的等待确认
     */
    WaiteConfirm("等待确认生效","wait_success", 3),
    /**
     * 我的已签
     */
    WaiteOther("待他人签","wait_other_sign", 2),
    /**
     * 完成
     */
    Complete("已完成","success", 4),
    /**
     * 即将到期
     */
    End("即将到期","notify", -2),
    /**
     * 未发送
     */
    WaiteSend("未发送","draft", 0),
    /**
     * 全部
     */
    All("全部","all", -1),
    /**
     * 首页
     */
    Home("首页", "deal-manage-home", -4);

    public final String label;
    public final String code;

    DealStatus(String label, String code, int order) {
        this.label=label;
        this.code=code;
    }

}
