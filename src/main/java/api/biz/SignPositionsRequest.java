/*
 * Builds the save body for the positions placed on a sign, with sort and signatory both sent as
 * "0". Each draggable view becomes a position with page, type code and x/y ratios, and its sign
 * mode picks the field that carries its tag. The reply sets only success and message, and a
 * success hands the sign id back to the callback.
 */
package api.biz;

import android.text.TextUtils;

import api.core.ApiContract;
import api.model.DraggableView;
import app.http.HttpResponse;
import app.sign.model.seal.SealPosition;
import app.sign.model.seal.SealRequest;
import app.sign.model.seal.SealSaveResponse;
import app.sign.status.SignType;
import app.view.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class SignPositionsRequest implements ApiContract {
    public final String signId;
    public final List positions;
    public final ResultCallback callback;

    public SignPositionsRequest(final String signId, final List positions,
                                final ResultCallback callback) {
        this.signId = signId;
        this.positions = positions;
        this.callback = callback;
    }

    @Override public Object buildRequest() {
        SealRequest request = new SealRequest();
        request.setSign_id(signId);
        // Both values are fixed here, whatever the positions hold.
        request.setSort("0");
        request.setSignatory("0");
        ArrayList<SealPosition> positionList = new ArrayList<>();
        for (DraggableView seal : (List<DraggableView>) positions) {
            SealPosition position = new SealPosition();
            // pageIndex is zero-based while the server page is one-based, so pageIndex 0 is sent
            // as page 1.
            position.setPage(seal.pageIndex + 1);
            position.setType(seal.config.code);
            position.setXRatio(seal.ratioX);
            position.setYRatio(seal.ratioY);
            // the sign mode decides which field carries the view's tag
            int ordinal = seal.config.ordinal();
            // The branches follow the enum's declaration order, so reordering its constants
            // reroutes these modes.
            if (ordinal == 1) {
                position.setCompany_seal_id(seal.getTag());
            } else if (ordinal == 2) {
                // Only the first view in image mode fills the shared image data; later ones add a
                // position without their tag.
                if (TextUtils.isEmpty(request.getImgbase64())) {
                    request.setImgbase64(seal.getTag());
                }
            } else if (ordinal == 3 || ordinal == 4) {
                position.setText(seal.getTag());
                // The Write code overwrites the type code set above.
                position.setType(SignType.Write.code);
            } else if (ordinal == 5) {
                // Ordinal 5 sends the tag as a placeholder. Any other ordinal not handled above,
                // such as 0, adds its position with no tag at all.
                position.setPlaceholder(seal.getTag());
            }
            positionList.add(position);
        }
        request.setPositions(positionList);
        return request;
    }

    @Override public void handleResult(final boolean success, final String message) {
        if (success) {
            callback.onSuccess(signId);
        } else {
            callback.onError(message);
        }
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SealSaveResponse r = (SealSaveResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
    }
}
