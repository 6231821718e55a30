/*
 * Places a picture sign on a page: the image file picked before placement is decoded, drawn at a
 * width that is a fraction of the page width, and later exported either as its source tag or as a
 * data URL holding the file's bytes. SignPageManager calls createView, then handleResult to load
 * the file, then createLayoutParams, which needs the bitmap from handleResult to size the view.
 * Each drag end toggles the delete button, and dismissal recycles the bitmap.
 */
package app.seal.watch;

import api.model.DraggableView;

import app.sign.status.SignType;
import app.user.session.UserManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvotra.android.unfraudable.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class ImageSignItem extends DraggableView {

    /**
     * Fractions of the page width used for the image width: signatureScale in Signature mode,
     * stampScale in every other mode.
     */
    public final float signatureScale = 0.2f;
    public final float stampScale = 0.252f;

    public ImageView signImage;
    public View deleteButton;
    public String imagePath;
    /**
     * The tag given to handleResult; getTag returns it for logged-in seals and compares it with
     * "server".
     */
    public String signSource;
    public Bitmap bitmap;

    public ImageSignItem(SignType type) {
        super(type);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sign_image, parent, false);

        this.signImage = view.findViewById(R.id.signature_img);
        this.deleteButton = view.findViewById(R.id.signature_del);

        deleteButton.setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onShow() {
        deleteButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDragEnd() {
        // hasMoved works as a toggle: each drag end flips it, so the delete button alternates
        // between visible and invisible.
        if (!hasMoved) {
            deleteButton.setVisibility(View.VISIBLE);
            hasMoved = true;
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
            hasMoved = false;
        }
    }

    @Override
    public boolean handleResult(String tag, String path) {
        this.signSource = tag;
        this.imagePath = path;
        // decodeFile yields null for a missing or undecodable file, and the false result makes
        // SignPageManager.addSign drop the sign before it reaches the page.
        this.bitmap = BitmapFactory.decodeFile(path);
        signImage.setImageBitmap(this.bitmap);
        return bitmap != null;
    }

    @Override
    public String getTag() {
        boolean loggedIn = UserManager.instance.isLoggedIn();
        // Logged-in seal placements export only the source tag, not the image bytes.
        if (loggedIn && currentConfig == SignType.Seal) {
            return this.signSource;
        }

        // Logged-in images whose source is "server" export an empty string.
        if (loggedIn
                && "server".equals(signSource)) {
            return "";
        }

        // Every other case embeds the file; 30 is only the builder's starting capacity, and it
        // grows to fit the encoded data.
        StringBuilder sb = new StringBuilder(30);
        sb.append("data:image/png;base64,");

        String encodedImage = null;
        // Reads the raw file at imagePath rather than the decoded bitmap; any exception is
        // swallowed and leaves encodedImage null.
        try {
            File file = new File(this.imagePath);
            InputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            inputStream.close();
            baos.close();
            encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        }catch (Exception ignored) {}

        sb.append(encodedImage);
        return sb.toString();
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams(ViewGroup pageView, float x, float y) {
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // With no bitmap the params stay WRAP_CONTENT with zero margins, so the view sits at the
        // page's top-left.
        if (bitmap != null) {
            int parentWidth = pageView.getWidth();
            float scale = (currentConfig == SignType.Signature) ? signatureScale : stampScale;

            float targetWidth = parentWidth * scale;
            // Height keeps the bitmap's aspect ratio: a 1000 px page in Signature mode gives 1000
            // × 0.2 = 200 px wide, and a 400×100 bitmap then gets 200 / 400 × 100 = 50 px high.
            float targetHeight =
                    targetWidth / bitmap.getWidth() * bitmap.getHeight();

            signImage.getLayoutParams().width = (int) targetWidth;
            signImage.getLayoutParams().height = (int) targetHeight;

            // The drop point and the scaled size pass through clampX and clampY to become the left
            // and top margins.
            lp.setMargins(
                    clampX(x, (int) targetWidth),
                    clampY(y, (int) targetHeight),
                    0, 0);
        }

        return lp;
    }

    @Override
    public void onDismissed() {
        // The ImageView is cleared first so it no longer draws the bitmap that is about to be
        // recycled.
        signImage.setImageResource(0);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
