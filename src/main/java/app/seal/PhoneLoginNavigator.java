package app.seal;

import app.view.callback.TwoFieldCallback;
import com.syvotra.android.unfraudable.PhoneLoginActivity;

public final class PhoneLoginNavigator implements TwoFieldCallback {

    public final PhoneLoginActivity host;

    public PhoneLoginNavigator(PhoneLoginActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(String accessToken, String message) {
        // Goes back only when an access token came back; a null token keeps the user here.
        if (accessToken != null) {
            host.onBackPressed();
        }
    }

    @Override
    public void onDone() {
        // Do nothing
    }
}
