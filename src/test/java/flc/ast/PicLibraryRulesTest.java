/*
 * Checks the picture-editing libraries on tiny inputs: PhotoProcessing filters on a four-pixel
 * row, crop-frame geometry in ImageViewTouch and CropImageView, and DrawingView pen and eraser
 * strokes. Views are sized with layout() alone, driven by synthetic MotionEvents from touch, and
 * read back as pixels through shot.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.stark.imgedit.fliter.PhotoProcessing;
import com.stark.imgedit.utils.Matrix3;
import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.vilyever.drawingview.DrawingView;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Rules the picture editors rest on: the filters, the crop frame and its mapping back to bitmap pixels, graffiti strokes. */
@RunWith(RobolectricTestRunner.class)
public class PicLibraryRulesTest {
    /**
     * Four opaque pixels in one row, the reference every filter result is compared with.
     */
    private static final int[] PICTURE = {0xffc81e32, 0xff28a03c, 0xff1e3cc8, 0xff808080};
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Copies PICTURE into a 4x1 bitmap, runs the filter in place, and reads the row back. Each
     * call starts again from PICTURE, so filters never stack.
     */
    private static int[] filtered(int index) {
        Bitmap b = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        b.setPixels(PICTURE, 0, 4, 0, 0, 4, 1);
        PhotoProcessing.applyFilter(b, index);
        int[] px = new int[4];
        b.getPixels(px, 0, 4, 0, 0, 4, 1);
        return px;
    }

    @Test
    public void filtersChangePixelsAsNamed() {
        // Filter 0 leaves the pixels unchanged, and filter 1 makes every channel equal. Filter 2
        // orders channels red ≥ green ≥ blue. Filter 3 is an exact flip of the low 24 bits with
        // alpha kept. Filters 4 and 5 push the fourth pixel's red and blue to opposite sides of
        // 0x80, and each of filters 1–7 changes something.
        assertArrayEquals(PICTURE, filtered(0));
        for (int c : filtered(1)) assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        int[] sepia = filtered(2), inverted = filtered(3);
        for (int i = 0; i < 4; i++) {
            assertTrue(Color.red(sepia[i]) >= Color.green(sepia[i]) && Color.green(sepia[i]) >= Color.blue(sepia[i]));
            assertEquals(PICTURE[i] ^ 0x00ffffff, inverted[i]);
        }
        assertTrue(Color.red(filtered(4)[3]) > 0x80 && Color.blue(filtered(4)[3]) < 0x80);
        assertTrue(Color.blue(filtered(5)[3]) > 0x80 && Color.red(filtered(5)[3]) < 0x80);
        for (int i = 1; i <= 7; i++) assertFalse("filter " + i, Arrays.equals(PICTURE, filtered(i)));
    }

    @Test
    public void cropFrameKeepsRatioAndMapsBackToBitmapPixels() {
        ImageViewTouch image = new ImageViewTouch(ctx, null);
        image.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // Fitting 200x100 into 400x400 scales by 2 to 400x200, centred vertically, so the picture
        // shows at y 100–300.
        image.layout(0, 0, 400, 400);
        RectF shown = image.getBitmapRect();
        assertEquals(new RectF(0, 100, 400, 300), shown);

        CropImageView crop = new CropImageView(ctx, null);
        crop.layout(0, 0, 400, 400);
        // Ratio 1 inside the 400x200 picture gives the largest square, side 200, centred at x
        // 100–300.
        crop.setRatioCropRect(shown, 1f);
        assertEquals(new RectF(100, 100, 300, 300), crop.getCropRect());
        // dragging the right-bottom corner keeps 1:1 and the frame on the picture
        touch(crop, MotionEvent.ACTION_DOWN, 300, 300);
        // Dragging the corner from (300, 300) to (250, 280) gives a 150x180 box. Keeping 1:1 takes
        // the smaller side, 150, so the frame ends at (250, 250).
        touch(crop, MotionEvent.ACTION_MOVE, 250, 280);
        assertEquals(new RectF(100, 100, 250, 250), crop.getCropRect());
        // Dragging out to (390, 390) is held by the picture, which ends at y 300, so the square
        // stops at side 200.
        touch(crop, MotionEvent.ACTION_MOVE, 390, 390);
        touch(crop, MotionEvent.ACTION_UP, 390, 390);
        assertEquals(new RectF(100, 100, 300, 300), crop.getCropRect());
        // A negative ratio resets the frame to the whole shown picture.
        crop.setRatioCropRect(shown, -1f);
        assertEquals(shown, crop.getCropRect());

        float[] values = new float[9];
        image.getImageViewMatrix().getValues(values);
        Matrix back = new Matrix();
        // The view matrix scales by 2 and shifts down by 100. Its inverse, built through Matrix3,
        // maps the view rect (0, 100, 400, 300) back to the whole bitmap (0, 0, 200, 100).
        back.setValues(new Matrix3(values).inverseMatrix().getValues());
        RectF inBitmap = crop.getCropRect();
        back.mapRect(inBitmap);
        assertEquals(new RectF(0, 0, 200, 100), inBitmap);
    }

    @Test
    public void penPaintsAndEraserClearsTheDrawingLayer() {
        DrawingView drawing = new DrawingView(ctx, null);
        drawing.layout(0, 0, 100, 100);
        PenBrush brush = PenBrush.defaultBrush().setSize(10).setColor(Color.RED);
        drawing.setBrush(brush);
        // A 10-wide stroke along y = 50 covers about y 45–55, so (50, 53) turns red and (50, 60)
        // stays transparent.
        stroke(drawing, 10, 50, 90, 50);
        Bitmap shot = shot(drawing);
        assertEquals(Color.RED, shot.getPixel(50, 53));
        assertEquals(Color.TRANSPARENT, shot.getPixel(50, 60));

        brush.setIsEraser(true).setSize(20);
        // A 20-wide eraser stroke down x = 50 clears the red where it crosses at (50, 50) but
        // leaves (20, 50).
        stroke(drawing, 50, 20, 50, 80);
        shot = shot(drawing);
        assertEquals(Color.TRANSPARENT, shot.getPixel(50, 50));
        assertEquals(Color.RED, shot.getPixel(20, 50));

        brush.setIsEraser(false);
        // A stroke whose ends coincide still paints a dot once the eraser is off.
        stroke(drawing, 50, 50, 50, 50);
        assertEquals(Color.RED, shot(drawing).getPixel(50, 50));
    }

    private static void stroke(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    private static void touch(View v, int action, float x, float y) {
        // Both times are 0 and there is no meta state; the event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
