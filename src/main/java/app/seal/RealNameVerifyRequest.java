package app.seal;

import app.util.AppUtils;
import app.http.HttpResponse;
import app.thread.TaskScheduler;
import api.core.ApiContract;
import app.model.certify.CertifyResponse;
import app.model.certify.data.RealNameRequest;
import com.syvotra.android.unfraudable.VerifiedActivity;

import java.util.Objects;

/**
 * Sends name and ID number. On success it keeps the returned uri and stores the certify id on the
 * host as certifyId, which CertifyRequest sends later.
 */
public final class RealNameVerifyRequest implements ApiContract {

    public final VerifiedActivity host;

    public String uri;

    public final String name;

    public final String idNum;

    public RealNameVerifyRequest(VerifiedActivity host, String name, String idNum) {
        this.host = host;
        this.name = name;
        this.idNum = idNum;
    }

    @Override
    public Object buildRequest() {
        RealNameRequest realNameRequest = new RealNameRequest();
        realNameRequest.setName(name);
        realNameRequest.setIdNum(idNum);
        return realNameRequest;
    }

    @Override
    public void parseResponse(HttpResponse response, Object payload) {
        CertifyResponse result = (CertifyResponse) payload;
        if (result != null) {
            response.success = result.getCode() == 200;
            response.message = result.getMsg();
            // Both uri and certifyId are set only for code 200; on failure uri stays null.
            if (response.success) {
                CertifyResponse.CertifyData certifyData = result.getData();
                uri = certifyData.getUri();
                host.certifyId = certifyData.getCertify_id();
            }
        } else {
            throw new NullPointerException("result");
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        Objects.requireNonNull(message, "message");
        // Branches on uri rather than on success, so a uri left from an earlier successful call
        // would open again.
        if (uri != null) {
            VerifiedActivity.openAlipay(host, uri);
        } else {
            AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        }
    }
}
