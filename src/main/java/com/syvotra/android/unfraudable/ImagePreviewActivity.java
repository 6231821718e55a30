/*
 * Shows one local image file and lets the user confirm it. The path and a list position come from
 * the intent. Confirming returns both to the caller with RESULT_OK, while a missing path or a
 * negative position closes the screen at once.
 */
package com.syvotra.android.unfraudable;

import app.ui.base.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ImagePreviewActivity extends BaseActivity {

    /**
     * Found in initParams from R.id.img; onCreate throws if it is still unset.
     */
    public ImageView image;

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_img_preview);
        View imageView = findViewById(R.id.img);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "findViewById(R.id.img)");
        this.image = (ImageView) imageView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean pathEmpty;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.img_preview));
        String imagePath = getIntent().getStringExtra("image_url");
        // Position defaults to -1, so a missing extra fails the check below; 0 is the first
        // accepted position.
        int position = getIntent().getIntExtra("image_position", -1);
        boolean valid = true;
        if (imagePath == null || imagePath.length() == 0) {
            pathEmpty = true;
        } else {
            pathEmpty = false;
        }
        if (pathEmpty || position < 0) {
            valid = false;
        }
        if (!valid) {
            finish();
            return;
        }
        // The extra is treated as a file system path and shown through a file URI, so the image is
        // only loaded if the path names a readable file on the device.
        File file = new File(imagePath);
        ImageView imageView = this.image;
        if (imageView != null) {
            imageView.setImageURI(Uri.fromFile(file));
            // The right button returns the same path and position with RESULT_OK, so the
            // caller knows which image was confirmed.
            setToolbarRightButton("", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("image_url", imagePath);
                    intent.putExtra("image_position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("image");
        throw null;
    }
}
