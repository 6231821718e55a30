/*
 * Routes clicks on the signature screen's buttons to back navigation, clearing the pad or saving,
 * based on an action code fixed at construction.
 */
package com.syvotra.android.unfraudable;

import android.view.View;

import com.syvotra.android.unfraudable.signatrue.SignaturePad;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves the three signature buttons of target, with action selecting the
 * behaviour.
 */
public final class SignatureClickListener implements View.OnClickListener {
    public final int action;
    public final SignatureActivity target;

    // 0 goes back, 1 clears the pad, 2 saves the signature
    @Override
    public final void onClick(View view) {
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    SignatureActivity.finishWithSignature(this.target);
                } else {
                    // Any code other than 0, 1 or 2 throws NullPointerException when clicked.
                    throw null;
                }
            } else {
                SignaturePad signaturePad = this.target.signaturePad;
                if (signaturePad != null) {
                    signaturePad.clear();
                    signaturePad.cleared = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSignaturePad");
                    throw null;
                }
            }
        } else {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity's default back handling.
            this.target.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public SignatureClickListener(int action, SignatureActivity target) {
        this.action = action;
        this.target = target;
    }
}
