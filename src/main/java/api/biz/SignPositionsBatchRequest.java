/*
 * Turns the views placed on a sign into one submit body, one position per view, with page, type
 * code and x/y ratios, plus the view's tag in a field picked by its sign mode. A success reports
 * the sign id back to the callback.
 */
package api.biz;

import android.text.TextUtils;

import api.core.ApiContract;
import api.model.DraggableView;
import app.http.HttpResponse;
import app.sign.response.seal.SealPositionResponse;
import app.sign.response.seal.SealSubmit;
import app.sign.response.seal.SealSubmitResponse;
import app.sign.status.SignType;
import app.view.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class SignPositionsBatchRequest implements ApiContract {
    public final String signId;
    public final List positions;
    public final ResultCallback callback;

    public SignPositionsBatchRequest(final String signId, final List positions,
                                     final ResultCallback callback) {
        this.signId = signId;
        this.positions = positions;
        this.callback = callback;
    }

    @Override public Object buildRequest() {
        SealSubmit sealSubmit = new SealSubmit();
        sealSubmit.setSign_id(signId);
        ArrayList<SealPositionResponse> positionList = new ArrayList<>();
        for (DraggableView seal : (List<DraggableView>) positions) {
            SealPositionResponse position = new SealPositionResponse();
            // pageIndex is zero-based while the server page is one-based, so pageIndex 0 is sent
            // as page 1.
            position.setPage(seal.pageIndex + 1);
            position.setType(seal.config.code);
            position.setXRatio(seal.ratioX);
            position.setYRatio(seal.ratioY);
            // the sign mode decides which field carries the view's tag
            int ordinal = seal.config.ordinal();
            // The branches test the enum's declaration position, so reordering that enum's
            // constants changes which branch a mode takes.
            if (ordinal == 1) {
                position.setCompany_seal_id(seal.getTag());
            } else if (ordinal == 2) {
                // Only the first view in this mode supplies the image data. Later views still add
                // a position, but their tags are not sent.
                if (TextUtils.isEmpty(sealSubmit.getImgbase64())) {
                    sealSubmit.setImgbase64(seal.getTag());
                }
            } else if (ordinal == 3 || ordinal == 4) {
                position.setText(seal.getTag());
                // These modes send their tag as text, and the Write code overwrites the type code
                // set above.
                position.setType(SignType.Write.code);
            } else {
                // Every other ordinal, including 0, also sends the tag as text but keeps its own
                // type code.
                position.setText(seal.getTag());
            }
            positionList.add(position);
        }
        sealSubmit.setPositions(positionList);
        return sealSubmit;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SealSubmitResponse r = (SealSubmitResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
    }

    @Override public void handleResult(final boolean success, final String message) {
        if (success) {
            // On success the callback receives the sign id, not the server message.
            callback.onSuccess(signId);
        } else {
            callback.onError(message);
        }
    }
}
