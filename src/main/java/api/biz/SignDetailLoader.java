/*
 * Second step of loading a signing record: it requests the base info for one sign id and copies
 * the reply into a SignDetail, attaching the key name fetched earlier. SignInfoLoader creates it,
 * and its handleResult closes that owner's view, which pairs with the onStart call made there. The
 * outcome is decided by whether detail was built, which happens only for a 200 reply.
 */
package api.biz;

import api.core.ApiContract;
import api.model.SignDetail;
import app.http.HttpResponse;
import app.sign.model.contract.ContractDetail;
import app.sign.model.contract.ContractRef;
import app.sign.model.contract.ContractResponse;
import app.view.callback.DetailCallback;

public final class SignDetailLoader implements ApiContract {

    // 所有者
    public final SignInfoLoader owner;
    // 签署编号
    public final String signId;
    // 签署密钥
    public final String signKey;
    // 请求结果
    public final DetailCallback callback;
    // 签署详情
    public SignDetail detail;

    public SignDetailLoader(SignInfoLoader owner, String signId, String signKey,
                            DetailCallback callback) {
        this.owner = owner;
        this.signId = signId;
        this.signKey = signKey;
        this.callback = callback;
    }
    @Override
    public Object buildRequest() {
        // Only the sign id goes into the request; signKey is not sent and is used only to fill
        // detail.keyName.
        ContractRef request = new ContractRef();
        request.setSign_id(signId);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        ContractResponse reply = (ContractResponse) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
        if (response.success) {
            // 初始化成员变量
            detail = new SignDetail();
            // 接收到一个Contract的属性
            final ContractDetail contract = reply.getData();
            detail.keyName = signKey;
            detail.title = contract.getTitle();
            // Flags arrive as strings: type "2" sets isCompany and is_sender "1" sets isSender.
            detail.isCompany = "2".equals(contract.getType());
            detail.isSender = "1".equals(contract.getIs_sender());
            detail.finished = contract.getFinished();
            detail.sort = contract.getSort();
            detail.expireTime = contract.getExpire_time(); // 过期
            detail.statusMsg = contract.getStatus_msg();
            detail.status = contract.getStatus();
            detail.hash = contract.getHash_code();
            detail.remindTime = contract.getRemind_time();
            // showUndo is true only for the exact value 1.
            detail.showUndo = 1 == contract.getShow_undo();
            // 转移信息
            detail.signers = contract.getMembers();
            detail.creator = contract.getSend_user();
            detail.caList = contract.getCa_list();
            detail.history = contract.getSign_history();
            // 置空
            contract.setMembers(null);
            contract.setSend_user(null);
            contract.setCa_list(null);
            contract.setSign_history(null);
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        // 隐藏进度条
        owner.view.onFinish();
        // 回调视图
        if (detail != null) {
            // detail is non-null only after a 200 reply, so this branch stands in for the success
            // flag; the view has already been finished before either callback runs.
            callback.onDetailLoaded(detail);
        } else {
            callback.onError(message);
        }
    }
}
