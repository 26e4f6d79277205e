/*
 * Drives the media picker under Robolectric against TestMediaStore, which the test fills with
 * solid-colour PNGs it writes itself. open sets the picker's static isPic and sType, builds the
 * screen, and waits for the grid adapter to arrive. item lays a RecyclerView out so its view
 * holders exist before a tap. The first test covers a one-pick type: the min-count refusal, a
 * second pick replacing the first, choosing through the preview screen, and handing over to
 * PicFilterActivity. The second covers stitching: pick order, removal from the bottom strip, the
 * vertical and horizontal long pictures PicSubPinctActivity builds, and the JPEG it saves.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.picselect.activity.MaterialPreviewActivity;
import com.stark.picselect.config.SelectConfig;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaCache;

import flc.ast.activity.PicFilterActivity;
import flc.ast.activity.PicSubPinctActivity;
import flc.ast.activity.PicVideoSelActivity;

import gyjf.lsfjnsh.eedhfraaa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The media picker (one pick, the stitching picks) and the long picture built from them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicPickerLongPicTest {

    /**
     * Writes a w x h PNG of one solid colour as name.png in the app's files dir and returns its
     * path. Reusing a name overwrites the earlier file.
     */
    private static String picture(String name, int w, int h, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * Checks done, then sleeps 10 ms in the loop's update step. Between checks it runs the main
     * looper's queued tasks, so results posted back from background threads are delivered. It
     * fails after 10 s of wall-clock time.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    private static ActivityController<PicVideoSelActivity> open(int type, String... pictures) throws Exception {
        TestMediaStore.install();
        TestMediaStore.files.addAll(List.of(pictures));
        // The picker reads these statics when it is created, so they must be set before
        // buildActivity.
        PicVideoSelActivity.isPic = true;
        PicVideoSelActivity.sType = type;
        SelectConfig.getInstance().minCount = 1; // as after an earlier picker's onDestroy
        ActivityController<PicVideoSelActivity> ctl = Robolectric.buildActivity(PicVideoSelActivity.class).setup();
        // The grid's adapter is only set once the media list has loaded, so the test waits for it.
        await(() -> ctl.get().mDataBinding.rvList.getAdapter() != null);
        return ctl;
    }

    /** Child 0 of a grid cell is the picture, child 1 the pick badge; a bottom item is tapped whole. */
    private static View item(RecyclerView rv, int pos, int child) {
        // Robolectric does not lay the list out on its own. Without this exact 600x800 measure and
        // layout, findViewHolderForAdapterPosition finds no holder and the next line throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 800);
        View v = rv.findViewHolderForAdapterPosition(pos).itemView;
        // A negative child returns the whole item view.
        return child < 0 ? v : ((ViewGroup) v).getChildAt(child);
    }

    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> picked() {
        List<String> paths = new ArrayList<>();
        // The selection is read from MediaCache in its stored order, which the tests treat as pick
        // order.
        for (SelectMediaEntity e : MediaCache.selectedMediaList) paths.add(e.getPath());
        return paths;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns the text of the latest toast's message view, or null if no toast has been shown.
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void onePickOpensTheEditorOfTheType() throws Exception {
        String a = picture("a", 8, 8, Color.RED), b = picture("b", 8, 8, Color.BLUE);
        PicVideoSelActivity ac = open(0, a, b).get();
        // For type 0 at most one picture may be picked, and nothing is picked yet.
        assertEquals("最多可选择 0/1 张图片", ac.mDataBinding.tvCountTip.getText().toString());
        // Starting with nothing picked must show the min-count toast for 1 and start no screen.
        tap(ac.mDataBinding.ivStartEdit);
        assertEquals(ac.getString(R.string.select_count_small_mincount, 1), toast());
        assertNull(shadowOf(ac).getNextStartedActivity());

        RecyclerView grid = ac.mDataBinding.rvList;
        // Tapping a second badge when the limit is 1 replaces the first pick rather than adding to
        // it, so only b remains.
        tap(item(grid, 0, 1));
        tap(item(grid, 1, 1));
        assertEquals(List.of(b), picked());
        assertEquals("最多可选择 1/1 张图片", ac.mDataBinding.tvCountTip.getText().toString());
        assertEquals("1", ((TextView) item(grid, 1, 1)).getText().toString());

        // Child 0 is the picture itself: tapping it opens the preview instead of picking.
        tap(item(grid, 0, 0));
        Intent preview = shadowOf(ac).getNextStartedActivity();
        MaterialPreviewActivity pv = Robolectric.buildActivity(MaterialPreviewActivity.class, preview).setup().get();
        // The choose button is found by position, as the second child of the content root's first
        // child.
        TextView choose = (TextView) ((ViewGroup) ((ViewGroup) pv.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(pv.getString(R.string.picsel_choose), choose.getText().toString());
        // Choosing in the preview replaces b with a, and the picker's bottom strip follows with
        // one item.
        tap(choose);
        assertEquals(pv.getString(R.string.picsel_chosen), choose.getText().toString());
        assertEquals(List.of(a), picked());
        assertEquals(1, ac.mDataBinding.rvBottom.getAdapter().getItemCount());

        tap(ac.mDataBinding.ivStartEdit);
        // With one pick, the path goes to the filter editor through its static field and the
        // picker finishes.
        assertEquals(PicFilterActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        assertEquals(a, PicFilterActivity.sPicPath);
        assertTrue(ac.isFinishing());
    }

    @Test
    public void stitchingTakesTheLongPictureInPickOrder() throws Exception {
        // The sizes differ so the long picture's scaling shows: red 40x20, blue 20x20, green
        // 10x10.
        String red = picture("red", 40, 20, Color.RED), blue = picture("blue", 20, 20, Color.BLUE), green = picture("green", 10, 10, Color.GREEN);
        ActivityController<PicVideoSelActivity> ctl = open(2, red, blue, green);
        PicVideoSelActivity ac = ctl.get();
        RecyclerView grid = ac.mDataBinding.rvList;
        // With only blue picked, starting shows the min-count toast for 2 and leaves the picker
        // open.
        tap(item(grid, 1, 1));
        tap(ac.mDataBinding.ivStartEdit);
        assertEquals(ac.getString(R.string.select_count_small_mincount, 2), toast());
        assertFalse(ac.isFinishing());
        tap(item(grid, 2, 1));
        tap(item(grid, 0, 1));
        // The picks so far are blue, green and red, so red's badge shows 3.
        assertEquals("3", ((TextView) item(grid, 0, 1)).getText().toString());
        // Tapping bottom item 1 removes the second pick, green. Red then renumbers from 3 to 2,
        // and the tip shows 2 of a 20 limit.
        tap(item(ac.mDataBinding.rvBottom, 1, -1));
        assertEquals(List.of(blue, red), picked());
        assertEquals("2", ((TextView) item(grid, 0, 1)).getText().toString());
        assertEquals("最多可选择 2/20 张图片", ac.mDataBinding.tvCountTip.getText().toString());

        tap(ac.mDataBinding.ivStartEdit);
        Intent next = shadowOf(ac).getNextStartedActivity();
        assertEquals(PicSubPinctActivity.class.getName(), next.getComponent().getClassName());
        // Destroying the picker puts SelectConfig back to a minimum of 1 and a maximum of 9.
        ctl.destroy();
        assertEquals(1, SelectConfig.getInstance().minCount);
        assertEquals(9, SelectConfig.getInstance().maxCount);

        PicSubPinctActivity pin = Robolectric.buildActivity(PicSubPinctActivity.class, next).setup().get();
        // The long picture is built off the main thread, so the test polls for its result.
        await(() -> pin.mRetBmp != null);
        Bitmap v = pin.mRetBmp;
        // Vertical: each picture is scaled to the widest width, 40, keeping its shape. Blue 20x20
        // becomes 40x40, and stacked above red's 40x20 the total height is 60. Blue covers y 0 to
        // 39 and red y 40 to 59.
        assertEquals(40, v.getWidth());
        assertEquals(60, v.getHeight());
        assertEquals(Color.BLUE, v.getPixel(20, 10));
        assertEquals(Color.RED, v.getPixel(20, 50));

        tap(pin.mDataBinding.fbtn);
        // The rebuild yields a new bitmap object, so identity tells the test when it is done.
        await(() -> pin.mRetBmp != v);
        Bitmap h = pin.mRetBmp;
        assertFalse(pin.isVertical);
        // Horizontal: both pictures are already 20 high, so blue takes x 0 to 19 and red x 20 to
        // 59, for a width of 60.
        assertEquals(60, h.getWidth());
        assertEquals(20, h.getHeight());
        assertEquals(Color.BLUE, h.getPixel(10, 10));
        assertEquals(Color.RED, h.getPixel(40, 10));

        tap(pin.mDataBinding.ivSave);
        await(() -> pin.getString(R.string.save_sys_gallery_tip).equals(toast()));
        // Reads the file TestMediaStore created for the gallery insert. FF D8 is the JPEG
        // start-of-image marker.
        byte[] jpeg = java.nio.file.Files.readAllBytes(TestMediaStore.saved.get(0).toPath());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(60, saved.getWidth());
        assertEquals(20, saved.getHeight());
        // JPEG is lossy, so only a dominant channel is checked on each side.
        assertTrue(Color.red(saved.getPixel(50, 10)) > 200 && Color.blue(saved.getPixel(5, 10)) > 200);
    }
}
