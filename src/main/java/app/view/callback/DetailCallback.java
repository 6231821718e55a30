/*
 * Receives either a loaded SignDetail or an error message after a detail request.
 */
package app.view.callback;

import api.model.SignDetail;

public interface DetailCallback {

    void onDetailLoaded(SignDetail detail);

    void onError(String error);
}
