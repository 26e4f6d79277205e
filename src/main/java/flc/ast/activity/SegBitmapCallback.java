/*
 * Crops the segmented person bitmap to the bounding box of its non-transparent pixels in the
 * background, then closes the edit screen's loading dialog and shows the result in its photo view.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

/**
 * Takes the cut-out person from the segmentation service, trims the transparent margin around it
 * in the background and shows it on the edit screen.
 */
public class SegBitmapCallback implements RxUtil.Callback<Bitmap> {

    public final EditActivity activity;
    public final Bitmap bitmap;

    public SegBitmapCallback(EditActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void doBackground(ObservableEmitter<Bitmap> emitter) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // These start from impossible extremes, so the first visible pixel sets all four edges.
        int left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) != 0) {
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                // Rows are visited in order, so the latest visible row is the bottom; with w 4,
                // index 6 is column 2, row 1.
                bottom = i / w;
            }
        }
        // When every pixel is transparent, right stays -1 and the bitmap passes on uncropped; the
        // +1 makes the edges inclusive.
        emitter.onNext(right < 0 ? bitmap : Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1));
    }

    @Override
    public void accept(Bitmap person) {
        activity.dismissDialog();
        activity.mDataBinding.photoModelView.setImageBitmap(person);
    }
}
