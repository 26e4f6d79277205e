/*
 * Each test writes a 160x120 JPEG with pic, points the editor's static sPicPath at it, and starts
 * the activity through start, which waits until the picture is shown. The test then drives the
 * controls and calls save. save empties work/img, taps save, waits for the screen to finish,
 * checks the gallery toast and decodes every JPEG written. Looper time is advanced by idle and
 * await, so taps stay past the tap guard and posted work runs. Colours are compared with
 * assertColor's per-channel tolerance because JPEG is lossy.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import gyjf.lsfjnsh.eedhfraaa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** The seven picture editors, each started on a picture the test makes, driven, saved and its JPEG read back. */
@RunWith(RobolectricTestRunner.class)
public class PicEditorsTest {
    private static final int RED = Color.RED, BLUE = Color.BLUE, WHITE = Color.WHITE;

    /** A 160x120 JPEG, left half `left` and right half `right`, in the app's files dir. */
    private static String pic(int left, int right) throws Exception {
        // The left half keeps the erased colour, and the rectangle paints x 80 to 159 in the right
        // colour.
        Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(left);
        Paint p = new Paint();
        p.setColor(right);
        new Canvas(b).drawRect(80, 0, 160, 120, p);
        // Always the same file, so each call overwrites the previous picture.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "src.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f.getPath();
    }

    /** Lets the main looper run (and the clock pass the 500 ms tap guard). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Each poll advances the looper clock by 20 ms, so delayed posts come due as well as
        // queued ones.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the screen and waits until its picture is shown. */
    private static <T extends Activity> T start(Class<T> cls, Function<T, ImageView> image) throws Exception {
        T a = Robolectric.buildActivity(cls).setup().get();
        // The editors load their picture asynchronously, so the test waits for a drawable before
        // returning.
        await(() -> image.apply(a).getDrawable() != null);
        idle();
        return a;
    }

    private static void tap(View v) {
        // Idling before and after keeps taps 600 ms apart and runs whatever the tap posts.
        idle();
        v.performClick();
        idle();
    }

    private static void tapItem(RecyclerView rv, int pos) {
        // The holder must already exist, which needs the list laid out. Otherwise this throws.
        tap(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps save, waits for the screen to close and reads back the JPEGs written, oldest first. */
    private static List<Bitmap> save(Activity a, View saveButton) throws Exception {
        File dir = new File(PathUtils.getInternalAppFilesPath() + "/work/img");
        // Old outputs are deleted so only the files from this save are read back.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        tap(saveButton);
        await(a::isFinishing);
        assertEquals(a.getString(R.string.save_sys_gallery_tip), toast());
        File[] files = dir.listFiles();
        // Shorter names come first, then alphabetical order. Names that differ only in a trailing
        // counter therefore sort numerically, e.g. 2 before 10.
        Arrays.sort(files, Comparator.comparing((File f) -> f.getName().length()).thenComparing(File::getName));
        List<Bitmap> out = new ArrayList<>();
        for (File f : files) out.add(BitmapFactory.decodeFile(f.getPath()));
        return out;
    }

    private static void assertColor(int expected, int actual) {
        // Each RGB channel may differ by less than 30, and alpha is not compared.
        String msg = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(msg, Math.abs(Color.red(expected) - Color.red(actual)) < 30);
        assertTrue(msg, Math.abs(Color.green(expected) - Color.green(actual)) < 30);
        assertTrue(msg, Math.abs(Color.blue(expected) - Color.blue(actual)) < 30);
    }

    private static Bitmap shown(ImageViewTouch v) {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void filterMonoSavesGreyAndFiltersDoNotStack() throws Exception {
        PicFilterActivity.sPicPath = pic(RED, BLUE);
        PicFilterActivity a = start(PicFilterActivity.class, x -> x.mDataBinding.imgView);
        RecyclerView list = a.mDataBinding.rvFilter;
        assertEquals(8, list.getAdapter().getItemCount()); // "Original", the last entry, is not offered
        // Every filter shows a new bitmap, so a change of object signals that the filter has
        // applied.
        Bitmap plain = shown(a.mDataBinding.imgView);
        tapItem(list, 3); // invert
        await(() -> shown(a.mDataBinding.imgView) != plain);
        // Inverting red (255,0,0) gives (0,255,255), which is cyan.
        assertColor(Color.CYAN, shown(a.mDataBinding.imgView).getPixel(40, 60));
        tapItem(list, 1); // mono, from the plain picture: red's luma is 76
        // The test waits until the red half's red channel drops below 120, which marks the mono
        // result.
        await(() -> Color.red(shown(a.mDataBinding.imgView).getPixel(40, 60)) < 120);
        Bitmap out = save(a, a.mDataBinding.ivSave).get(0);
        // The saved picture keeps the source's full 160-pixel width.
        assertEquals(160, out.getWidth());
        assertColor(Color.rgb(76, 76, 76), out.getPixel(40, 60));
        // Blue's luma is about 0.114 x 255, which is 29.
        assertColor(Color.rgb(29, 29, 29), out.getPixel(120, 60));

        // sPicPath is still set from the first run, so the second screen opens the same picture.
        PicFilterActivity b = start(PicFilterActivity.class, x -> x.mDataBinding.imgView);
        tapItem(b.mDataBinding.rvFilter, 1);
        await(() -> Color.red(shown(b.mDataBinding.imgView).getPixel(40, 60)) < 120);
        tapItem(b.mDataBinding.rvFilter, 0); // none: back to the picture as it was
        assertColor(RED, save(b, b.mDataBinding.ivSave).get(0).getPixel(40, 60));
    }

    @Test
    public void toneBrightnessAndSaturation() throws Exception {
        PicToneActivity.sPicPath = pic(RED, BLUE);
        PicToneActivity a = start(PicToneActivity.class, x -> x.mDataBinding.imageViewTouch);
        assertTrue(a.mDataBinding.tvBrightness.isSelected()); // brightness is chosen at start
        assertEquals(View.VISIBLE, a.mDataBinding.sbBrightness.getVisibility());
        // 127 is the midpoint. Adding 60 brightens each channel by 60, clamped at 255, so red
        // becomes (255,60,60) and blue (60,60,255).
        a.mDataBinding.sbBrightness.setProgress(127 + 60);
        Bitmap out = save(a, a.mDataBinding.ivSave).get(0);
        assertColor(Color.rgb(255, 60, 60), out.getPixel(40, 60));
        assertColor(Color.rgb(60, 60, 255), out.getPixel(120, 60));

        PicToneActivity b = start(PicToneActivity.class, x -> x.mDataBinding.imageViewTouch);
        // Choosing saturation hides the brightness bar and shows its own bar.
        tap(b.mDataBinding.tvSaturation);
        assertEquals(View.GONE, b.mDataBinding.sbBrightness.getVisibility());
        assertEquals(View.VISIBLE, b.mDataBinding.sbSaturation.getVisibility());
        b.mDataBinding.sbSaturation.setProgress(0); // saturation 0: grey
        out = save(b, b.mDataBinding.ivSave).get(0);
        int c = out.getPixel(40, 60);
        // Grey means the channels are close to each other; their exact value is not checked.
        assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - Color.green(c)) < 20 && Math.abs(Color.blue(c) - Color.green(c)) < 20);
    }

    @Test
    public void cutWritesFourOrNineTiles() throws Exception {
        PicCutActivity.sPicPath = pic(RED, BLUE);
        PicCutActivity a = start(PicCutActivity.class, x -> x.mDataBinding.imgView);
        assertTrue(a.mDataBinding.ivFour.isSelected()); // 2x2 at start
        List<Bitmap> tiles = save(a, a.mDataBinding.ivSave);
        assertEquals(4, tiles.size());
        // A 2x2 cut of 160x120 gives tiles of 80x60, within one pixel. Tiles are in row order, so
        // 0 and 2 are on the red left and 1 is on the blue right.
        assertEquals(80, tiles.get(0).getWidth(), 1);
        assertEquals(60, tiles.get(0).getHeight(), 1);
        assertColor(RED, tiles.get(0).getPixel(40, 30));
        assertColor(BLUE, tiles.get(1).getPixel(40, 30));
        assertColor(RED, tiles.get(2).getPixel(40, 30));

        PicCutActivity b = start(PicCutActivity.class, x -> x.mDataBinding.imgView);
        tap(b.mDataBinding.ivNine);
        assertFalse(b.mDataBinding.ivFour.isSelected());
        tiles = save(b, b.mDataBinding.ivSave);
        assertEquals(9, tiles.size());
        // 160 / 3 rounds to 53. Tiles 3 and 5 are the middle row's outer tiles, red and blue. The
        // middle column crosses the boundary at x 80, so it is not sampled.
        assertEquals(53, tiles.get(8).getWidth(), 1);
        assertColor(RED, tiles.get(3).getPixel(20, 20));
        assertColor(BLUE, tiles.get(5).getPixel(30, 20));
    }

    @Test
    public void cropFollowsTheChosenRatio() throws Exception {
        PicCropActivity.sPicPath = pic(RED, BLUE);
        PicCropActivity a = start(PicCropActivity.class, x -> x.mDataBinding.imgView);
        Bitmap free = save(a, a.mDataBinding.ivSave).get(0); // no ratio: the whole picture
        assertEquals(160, free.getWidth(), 1);
        assertEquals(120, free.getHeight(), 1);

        PicCropActivity b = start(PicCropActivity.class, x -> x.mDataBinding.imgView);
        tapItem(b.mDataBinding.rvRatio, 1); // 1:1, centred
        Bitmap square = save(b, b.mDataBinding.ivSave).get(0);
        // A centred 1:1 crop takes the full 120 height and x 20 to 139. Output x 10 is source x
        // 30, which is red, and output x 110 is source x 130, which is blue.
        assertEquals(120, square.getWidth(), 1);
        assertEquals(120, square.getHeight(), 1);
        assertColor(RED, square.getPixel(10, 60));
        assertColor(BLUE, square.getPixel(110, 60));
    }

    @Test
    public void textIsRefusedWhenEmptyElseDrawnInItsColour() throws Exception {
        // A white picture makes any strongly red pixel part of the text.
        PicTextActivity.sPicPath = pic(WHITE, WHITE);
        PicTextActivity a = start(PicTextActivity.class, x -> x.mDataBinding.imageViewTouch);
        // Confirming with empty text shows a toast and leaves the sticker empty.
        tap(a.findViewById(R.id.ivRight));
        assertEquals(a.getString(R.string.please_enter_text), toast());
        assertEquals("", a.mDataBinding.txtStickerView.getText());
        a.mDataBinding.etText.setText("HH");
        tap(a.findViewById(R.id.ivRight));
        assertEquals("HH", a.mDataBinding.txtStickerView.getText());
        tapItem(a.mDataBinding.rvList, 3); // #FF4D4E
        Bitmap out = save(a, a.mDataBinding.ivSave).get(0);
        int n = 0, sx = 0, sy = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y);
                // Counts pixels whose red channel exceeds green by more than 50, and sums their
                // coordinates to find the text's centre.
                if (Color.red(c) - Color.green(c) > 50) {
                    n++;
                    sx += x;
                    sy += y;
                }
            }
        }
        assertTrue("text pixels: " + n, n > 10);
        assertEquals(80, sx / n, 12); // drawn where shown: the middle of the picture
        // The centre may be up to 12 pixels off in each axis.
        assertEquals(60, sy / n, 12);
    }

    private static void stroke(View v, float x0, float y0, float x1, float y1) {
        // Sends down, a move to the midpoint and up over 20 ms, all starting at the current
        // uptime, so the view sees one continuous stroke.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void graffitiPenAndEraserStrokesAreSaved() throws Exception {
        PicGraffitiActivity.sPicPath = pic(Color.GREEN, Color.GREEN);
        PicGraffitiActivity a = start(PicGraffitiActivity.class, x -> x.mDataBinding.ivImage);
        View d = a.mDataBinding.drawingView;
        // The drawing view's own size is used here, which may differ from the picture's 160x120.
        int w = d.getWidth(), h = d.getHeight();
        tapItem(a.mDataBinding.rvColor, 3); // #FF4D4E
        // A horizontal pen stroke across the middle.
        stroke(d, 10, h / 2f, w - 10, h / 2f);
        tap(a.mDataBinding.ivEraser);
        a.mDataBinding.sbSize.setProgress(50);
        // A vertical eraser stroke of size 50 at a quarter of the width, crossing the pen line.
        stroke(d, w / 4f, 10, w / 4f, h - 10);
        tap(a.mDataBinding.ivPen);
        // The pen and the eraser each keep their own size: the pen's is 30 and the eraser's 50.
        assertEquals(30, a.mDataBinding.sbSize.getProgress()); // the pen keeps its own size
        tap(a.mDataBinding.ivEraser);
        assertEquals(50, a.mDataBinding.sbSize.getProgress());
        tap(a.mDataBinding.ivPen);
        Bitmap out = save(a, a.mDataBinding.ivSave).get(0);
        // The output is as wide as the drawing view, not the source picture.
        assertEquals(w, out.getWidth());
        assertColor(Color.parseColor("#FF4D4E"), out.getPixel(w * 3 / 4, h / 2));
        assertColor(Color.GREEN, out.getPixel(w / 4, h / 2)); // erased: the picture shows again
        // 30 pixels above the line is still green, so the stroke is narrower than that.
        assertColor(Color.GREEN, out.getPixel(w * 3 / 4, h / 2 - 30));
        assertColor(WHITE, out.getPixel(2, 2)); // beside the picture: the page's white, as shown
    }

    @Test
    public void backgroundColourShowsUnderItsAlpha() throws Exception {
        PicBgActivity.sPicPath = pic(RED, RED);
        PicBgActivity a = start(PicBgActivity.class, x -> x.mDataBinding.imgView);
        // The alpha is lowered first so that the reset on choosing a colour can be seen.
        a.mDataBinding.sbAlpha.setProgress(20);
        tapItem(a.mDataBinding.rvColor, 1); // #FED61C, at full alpha again
        // Choosing a colour sets the alpha back to 100.
        assertEquals(100, a.mDataBinding.sbAlpha.getProgress());
        a.mDataBinding.sbAlpha.setProgress(50);
        View f = a.mDataBinding.flContainer;
        Bitmap out = save(a, a.mDataBinding.ivSave).get(0);
        // The output has the container's size, so the background around the picture is saved too.
        assertEquals(f.getWidth(), out.getWidth());
        // The centre is the red picture, unaffected by the background.
        assertColor(RED, out.getPixel(f.getWidth() / 2, f.getHeight() / 2));
        int c = out.getPixel(3, 3), full = Color.parseColor("#FED61C");
        // at half alpha over the page's white, as shown
        assertColor(Color.rgb(Color.red(full) * 127 / 255 + 128, Color.green(full) * 127 / 255 + 128, Color.blue(full) * 127 / 255 + 128), c);
    }
}
