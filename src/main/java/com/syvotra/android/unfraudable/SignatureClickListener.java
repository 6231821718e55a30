package com.syvotra.android.unfraudable;

import android.view.View;

import com.syvotra.android.unfraudable.signatrue.SignaturePad;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves the three signature buttons, with action selecting the behaviour.
 * target must be a SignatureActivity, since every branch casts it.
 */
public final class SignatureClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    // 0 goes back, 1 clears the pad, 2 saves the signature
    @Override
    public final void onClick(View view) {
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    SignatureActivity.finishWithSignature((SignatureActivity) this.target);
                } else {
                    // Any action outside 0 to 2 throws NullPointerException.
                    throw null;
                }
            } else {
                SignaturePad signaturePad = ((SignatureActivity) this.target).signaturePad;
                if (signaturePad != null) {
                    signaturePad.clear();
                    signaturePad.cleared = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSignaturePad");
                    throw null;
                }
            }
        } else {
            // Going through the back dispatcher lets registered back callbacks run before the
            // activity closes.
            ((SignatureActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public SignatureClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
