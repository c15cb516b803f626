// Stand-in for Android-Image-Cropper's CropImageView (not served by the registry): only the
// members this app calls, with plain local behaviour. Not the real library.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/** Shows a bitmap and hands back the part inside the crop rect (the whole image by default). */
public class CropImageView extends ImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** Called with the result of {@link #getCroppedImageAsync()}. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri originalUri;
        private final Exception error;
        private final Rect cropRect;
        private final int rotation;

        public CropResult(Bitmap bitmap, Uri originalUri, Exception error, Rect cropRect, int rotation) {
            this.bitmap = bitmap;
            this.originalUri = originalUri;
            this.error = error;
            this.cropRect = cropRect;
            this.rotation = rotation;
        }

        public Bitmap getBitmap() { return bitmap; }
        public Uri getOriginalUri() { return originalUri; }
        public Exception getError() { return error; }
        public boolean isSuccessful() { return error == null; }
        public Rect getCropRect() { return cropRect; }
        public int getRotation() { return rotation; }
    }

    private Bitmap bitmap;
    private Uri imageUri;
    private Rect cropRect;
    private int rotatedDegrees;
    private boolean showCropOverlay = true;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) { this(context, null); }

    public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * The library decodes the image on a background task and rotates it by its EXIF data. This
     * stub decodes on the calling thread and applies no EXIF rotation.
     */
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        Bitmap loaded = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                loaded = null;
            }
        }
        setImageBitmap(loaded);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        cropRect = bm == null ? null : new Rect(0, 0, bm.getWidth(), bm.getHeight());
        super.setImageBitmap(bm);
    }

    public Uri getImageUri() { return imageUri; }

    /** The crop rect in image pixels; it is clipped to the image. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) return;
        Rect clipped = new Rect(rect);
        if (!clipped.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return;
        cropRect = clipped;
    }

    public Rect getCropRect() { return cropRect == null ? null : new Rect(cropRect); }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        int total = rotatedDegrees + degrees;
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        rotatedDegrees = ((total % 360) + 360) % 360;
    }

    public int getRotatedDegrees() { return rotatedDegrees; }

    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect == null) return null;
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    /** Crops and reports to the listener on the UI thread. */
    public void getCroppedImageAsync() {
        // The library crops on a background task. Here the crop itself runs on the UI thread
        // inside the posted runnable, and the listener is called in the same step.
        post(() -> {
            CropResult result;
            try {
                result = new CropResult(getCroppedImage(), imageUri, null, getCropRect(), rotatedDegrees);
            } catch (Exception e) {
                result = new CropResult(null, imageUri, e, getCropRect(), rotatedDegrees);
            }
            if (onCropImageCompleteListener != null) {
                onCropImageCompleteListener.onCropImageComplete(this, result);
            }
        });
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public boolean isShowCropOverlay() { return showCropOverlay; }

    /** Kotlin callers read and write this as the property showCropOverlay. */
    public boolean getShowCropOverlay() { return showCropOverlay; }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    public Guidelines getGuidelines() { return guidelines; }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }
}
