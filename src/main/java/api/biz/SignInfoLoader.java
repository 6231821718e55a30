/*
 * Loads a signing record's details through two chained requests. The first fetches the key name
 * for a sign id, and only when that name is non-empty does a SignDetailLoader fetch the base info.
 * view.onStart runs once at the start and view.onFinish once at the end on both paths, either here
 * when the key name is empty or inside SignDetailLoader.handleResult. Both requests go through
 * signApi.
 */
package api.biz;

import android.text.TextUtils;
import api.core.ApiContract;
import api.core.RequestBuilder;
import app.api.request.CancelRequest;
import app.api.request.PaymentRequest;
import app.api.request.SealRequest;
import app.http.HttpResponse;
import app.listener.SimpleCallback;
import app.sign.model.SignRef;
import app.sign.model.SignModelResponse;
import app.sign.model.contract.ContractResponse;
import app.view.callback.DetailCallback;

public final class SignInfoLoader {

    // 视图
    public final SimpleCallback view;
    // 请求
    public final PaymentRequest signApi = new PaymentRequest();
    public final CancelRequest infoApi = new CancelRequest();
    // 请求
    public final SealRequest keyApi = new SealRequest();
    // 构造方法
    public SignInfoLoader(SimpleCallback view) {
        this.view = view;
    }

    // 先获取签署密钥名称, 再获取签署基本信息
    public final void loadSignInfo(String signId, DetailCallback callback) {
        // 发起请求
        view.onStart();
        ApiContract keyNameContract = new ApiContract() {
            public String keyName;

            @Override
            public Object buildRequest() {
                SignRef request = new SignRef();
                request.setSign_id(signId);
                return request;
            }

            @Override
            public void parseResponse(HttpResponse response, Object result) {
                SignModelResponse reply = (SignModelResponse) result;
                response.success = reply.getCode() == 200;
                response.message = reply.getMsg();
                // keyName is taken from data whatever the code, so handleResult branches on
                // keyName alone, and a non-200 reply that still carries a name moves on to the
                // second request.
                keyName = reply.getData();
            }

            @Override
            public void handleResult(boolean success, String message) {
                if (TextUtils.isEmpty(keyName)) {
                    callback.onError(message); // keyName为空
                    view.onFinish();
                } else {
                    // 再次请求
                    SignDetailLoader detailLoader = new SignDetailLoader(SignInfoLoader.this,
                            signId, keyName, callback);
                    RequestBuilder builder = new RequestBuilder();
                    builder.apiName = "/api/v1/sign/baseInfo";
                    builder.contentType = "application/json";
                    builder.params = null;
                    builder.uiOperator = detailLoader;
                    // responseClass must be the type that the loader's parseResponse casts to;
                    // changing one without the other breaks that cast.
                    builder.responseClass = ContractResponse.class;
                    signApi.sendRequest(builder);
                }
            }
        };
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/sign/getkeyname";
        builder.contentType = "application/json";
        builder.params = null;
        builder.uiOperator = keyNameContract;
        builder.responseClass = SignModelResponse.class;
        signApi.sendRequest(builder);
    }
}
