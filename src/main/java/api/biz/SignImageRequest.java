/*
 * Requests the page images of one document, named by keyName, and passes them to a
 * SignRepository.SignCallback. buildRequest asks for a particular page only when page is above
 * zero. On a successful reply with data, parseResponse keeps the server's page number and page
 * list. handleResult calls onSuccess when a page list was stored and onError otherwise.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import api.biz.SignRepository.SignCallback;
import api.core.ApiContract;
import app.http.HttpResponse;
import app.model.page.PageQuery;
import app.model.page.PageResult;
import app.model.page.SignImageResponse;

public final class SignImageRequest implements ApiContract {
    public final SignCallback callback;
    public final int page;
    public final int continuation;
    public final String keyName;
    public int pageNumber;
    public List<String> pageArray;

    @Override
    public Object buildRequest() {
        PageQuery pageQuery = new PageQuery();
        pageQuery.setKeyname(keyName);

        // With page 0 only the keyname is sent; page 2 with continuation 5 also sends contd "5"
        // and page_number "2".
        if (page > 0) {
            pageQuery.setContd(String.valueOf(continuation));
            pageQuery.setPage_number(String.valueOf(page));
        }

        return pageQuery;
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        } else if (pageArray != null) {
            // pageNumber comes from the reply, while continuation is the value given to the
            // constructor.
            callback.onSuccess(pageNumber, continuation, pageArray);
        } else {
            callback.onError(message);
        }
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignImageResponse imageResponse = (SignImageResponse) result;
        if (imageResponse == null) {
            Intrinsics.checkNotNullParameter(imageResponse, "result");
            throw null;
        }
        response.success = imageResponse.getCode() == 200;
        response.message = imageResponse.getMsg();
        // A success code with no data leaves pageArray null, so handleResult reports the message
        // as an error.
        if (response.success && imageResponse.getData() != null) {
            PageResult data = imageResponse.getData();
            Intrinsics.checkNotNullExpressionValue(data, "result.data");
            Integer number = Integer.valueOf(data.getPage_number());
            Intrinsics.checkNotNullExpressionValue(number, "Integer.valueOf(result.data.page_number)");
            this.pageNumber = number.intValue();

            pageArray = data.getPage_array();
        }
    }

    public SignImageRequest(String keyName, int page, int continuation, SignRepository.SignCallback callback) {
        this.keyName = keyName;
        this.page = page;
        this.continuation = continuation;
        this.callback = callback;
    }

}
