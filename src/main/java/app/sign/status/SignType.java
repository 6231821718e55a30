/*
 * Sign actions on a deal document, each mapped to a fixed string code, e.g. SetPointer to
 * set_point and PerFill to set_prefill.
 */
package app.sign.status;

public enum SignType {
    /**
     * 不签名
     */
    NoSign("no_sign"),
    /**
     * 盖章签字
     */
    Seal("seal"),
    /**
     * 亲笔签字
     */
    Signature("signature"),
    /**
     * 手动填写
     */
    Write("write"),
    /**
     * 指定位置
     */
    SetPointer("set_point"),
    /**
     * 补充合同文件
     */
    PerFill("set_prefill");
    public final String code;
    SignType(String code) {
        this.code = code;
    }
}
