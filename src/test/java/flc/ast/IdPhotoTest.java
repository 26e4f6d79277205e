/*
 * Drives the app's ID-photo screens under Robolectric on pictures drawn in the test, checking
 * which screen starts next, what reaches the statics and what the pixels look like. The helpers
 * lay the window out at 720x1280, render views to bitmaps, write PNGs into the app files directory
 * and pump the main looper. Each test walks one flow: launcher sizes, camera to preview, the
 * camera tab strip, editing to the layout sheet, a failed cut-out, and the creation records.
 * Screens hand data on through statics such as AppData.idPhotosBean, CameraActivity.sIsID,
 * EditActivity.editUrl, IdPreviewActivity.sBitmap and ComposeTypeActivity.sPhotoPath, so a test
 * sets them before building the screen that is checked next. Saves are counted in
 * TestMediaStore.saved, which setUp installs.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.activity.CameraActivity;
import flc.ast.activity.ComposeTypeActivity;
import flc.ast.activity.CreationRecordActivity;
import flc.ast.activity.EditActivity;
import flc.ast.activity.IdPreviewActivity;
import flc.ast.activity.PicVideoSelActivity;
import flc.ast.activity.SelSizeActivity;
import flc.ast.adapter.IdPhotoAdapter;
import flc.ast.adapter.RecordAdapter;
import flc.ast.bean.IdPhotosBean;
import flc.ast.dialog.ClearTipDialog;
import flc.ast.dialog.ErrorDialog;
import flc.ast.dialog.ShootDialog;
import flc.ast.utils.CameraIndicator;
import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * The ID-photo jobs from the launcher: sizes, shooting, preview, album, editing, layout sheet and
 * the creation records, on pictures the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoTest {

    /**
     * Runs before each test. It re-initialises utilcodex and grants camera and media-read
     * permissions so the screens' permission checks pass. It also installs TestMediaStore, whose
     * saved list the save assertions count.
     */
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication()); // utilcodex keeps the app of an earlier test
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        TestMediaStore.install();
    }

    /** Passes time (past the fast-click guard) and runs what the main thread has queued. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Polls done up to 500 times. Each round sleeps 10 ms of real time for background work and
     * advances the main looper 20 ms so posted results land. After about 5 s real and 10 s looper
     * time it stops, and the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measures and lays out the whole window at an exact 720x1280. This gives children real sizes,
     * creates RecyclerView rows for getChildAt and gives draw() a non-zero size. Tests call it
     * again after anything that changes the content.
     */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /**
     * The view must have been laid out first, since a zero width or height makes createBitmap
     * throw.
     */
    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** A 300x400 portrait: white background, a dark blue head and body standing on the bottom edge. */
    private static Bitmap portrait() {
        // The circle spans x 90–210 and y 80–200, and the body spans x 60–240 and y 220–400. The
        // figure's bounding box is therefore 180x320, starting at (60, 80), and the edit test
        // relies on these numbers.
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setColor(Color.rgb(20, 30, 120));
        c.drawCircle(150, 140, 60, p);
        c.drawRect(60, 220, 240, 400, p);
        return b;
    }

    /**
     * Writes lossless PNG under the app files directory. The name may hold subfolders such as
     * "work/copy/1.png", which mkdirs creates, and the returned path is what the screens are
     * handed.
     */
    private static String save(Bitmap b, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Colours equal up to rounding (captures may go through RGB 565). */
    private static void assertColor(int expected, int actual) {
        // Sums the absolute red, green and blue differences, ignores alpha, and needs the total
        // under 16; the failure message shows the actual colour in hex. For example, (200, 100,
        // 50) against (196, 102, 50) differs by 4 + 2 + 0 = 6 and passes.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected)
                - Color.green(actual)) + Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    /**
     * Tests read this right after a click that should open a dialog.
     */
    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Walks the launcher size list into the shoot dialog, then the size screen into the album
     * picker.
     */
    @Test
    public void sizesFromAssetsOpenShootDialogAndAlbumPicker() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        layout(home);
        TabLayout tabs = home.findViewById(R.id.tabs);
        RecyclerView list = home.findViewById(R.id.listView);
        IdPhotoAdapter adapter = (IdPhotoAdapter) list.getAdapter();
        // The home screen shows three tabs, and its first tab lists three sizes beginning with "1
        // inch".
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, adapter.getData().size());
        assertEquals("1 inch", adapter.getItem(0).getName());
        // Selecting the third tab reloads the list, so idle and layout run again before getChildAt
        // can reach the new rows.
        tabs.getTabAt(2).select();
        idle();
        layout(home);
        assertEquals("Graduate entrance exam", adapter.getItem(1).getName());
        // Clicking a size stores that very item in the static AppData.idPhotosBean and opens
        // ShootDialog.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(adapter.getItem(1), AppData.idPhotosBean);
        Dialog shoot = latestDialog();
        assertTrue(shoot instanceof ShootDialog);
        // The shoot choice sets the static CameraActivity.sIsID and then starts CameraActivity.
        // Robolectric only records that start, which is why later tests build the screens
        // themselves.
        shoot.findViewById(R.id.tvShoot).performClick();
        idle();
        assertTrue(CameraActivity.sIsID);
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The size screen lists the whole asset file of its tab; its album choice opens the picker for an ID photo.
        home.findViewById(R.id.llIdPhoto).performClick();
        assertEquals(SelSizeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        SelSizeActivity sel = Robolectric.buildActivity(SelSizeActivity.class).setup().get();
        idle();
        layout(sel);
        RecyclerView rv = sel.findViewById(R.id.rvList);
        // The first tab's asset file yields five sizes and the second tab's yields four.
        assertEquals(5, rv.getAdapter().getItemCount());
        ((TabLayout) sel.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        layout(sel);
        assertEquals(4, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        idle();
        assertEquals("Teacher qualification", AppData.idPhotosBean.getName());
        latestDialog().findViewById(R.id.tvAlbum).performClick();
        idle();
        // The album choice hands the picker its mode through the statics sType and isPic before
        // starting it.
        assertEquals(16, PicVideoSelActivity.sType);
        assertTrue(PicVideoSelActivity.isPic);
        assertEquals(PicVideoSelActivity.class.getName(), shadowOf(sel).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each of idPhoto0.json to idPhoto2.json holds at least three sizes whose pixel values equal
     * millimetres at 300 dpi, that is round(mm / 25.4 * 300). For example, 25 mm gives 295.28,
     * rounded to 295, and 35 mm gives 413.39, rounded to 413, the pair used for "1 inch" further
     * down.
     */
    @Test
    public void assetsHoldRealSizesAt300Dpi() throws Exception {
        for (int i = 0; i < 3; i++) {
            List<IdPhotosBean> sizes = GsonUtils.fromJson(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets()
                    .open("idPhoto" + i + ".json")), new TypeToken<List<IdPhotosBean>>() {
            }.getType());
            assertTrue(sizes.size() >= 3);
            for (IdPhotosBean s : sizes) {
                assertEquals(Math.round(s.getCyW() / 25.4 * 300), s.getPixelW());
                assertEquals(Math.round(s.getCyH() / 25.4 * 300), s.getPixelH());
            }
        }
    }

    @Test
    public void shootGoesToPreviewWhichSavesStartsAndReshoots() throws Exception {
        // Set as the launcher's shoot choice leaves it.
        CameraActivity.sIsID = true;
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
        layout(cam);
        // Picking the front camera on the tab strip reaches handleTabSelected once the strip settles.
        View strip = cam.findViewById(R.id.indicator);
        ((android.view.ViewGroup) strip).getChildAt(1).performClick();
        idle();
        // Two settling scroll passes are needed; the strip test below shows the tab change is
        // handed on only then, and only once.
        strip.computeScroll();
        strip.computeScroll();
        cam.findViewById(R.id.tvShoot).performClick();
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Picking the front camera shows up as extra CAMERA_FACING 1 on the capture intent.
        assertEquals(1, capture.getIntExtra("android.intent.extras.CAMERA_FACING", 0));
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera app. It writes a JPEG of the portrait into the output Uri the
        // screen supplied, then returns RESULT_OK with no data, so the screen must read the
        // picture from that Uri.
        try (OutputStream os = cam.getContentResolver().openOutputStream(out)) {
            portrait().compress(Bitmap.CompressFormat.JPEG, 95, os);
        }
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, null);
        // On the result the camera starts the preview and finishes itself, handing the 300-wide
        // picture on in IdPreviewActivity.sBitmap.
        assertEquals(IdPreviewActivity.class.getName(), shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cam.isFinishing());
        assertEquals(300, IdPreviewActivity.sBitmap.getWidth());

        // This file is placed in work/copy before the preview starts but is not made by it. It
        // lets the test check later that closing the preview leaves other works alone.
        File copy = new File(PathUtils.getInternalAppFilesPath() + "/work/copy/kept.png");
        copy.getParentFile().mkdirs();
        assertTrue(copy.createNewFile());
        // The controller is kept so the preview can be destroyed further down.
        org.robolectric.android.controller.ActivityController<IdPreviewActivity> ctl = Robolectric.buildActivity(IdPreviewActivity.class).setup();
        IdPreviewActivity pre = ctl.get();
        assertEquals(IdPreviewActivity.sBitmap, ((BitmapDrawable) ((ImageView) pre.findViewById(R.id.ivImage)).getDrawable()).getBitmap());
        // The preview shows a dialog while it works. Waiting for it to close comes before tvStart,
        // after which EditActivity.editUrl must decode to the 300-wide picture.
        Dialog handling = latestDialog();
        await(() -> !handling.isShowing());
        pre.findViewById(R.id.tvStart).performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(pre).getNextStartedActivity().getComponent().getClassName());
        assertEquals(300, BitmapFactory.decodeFile(EditActivity.editUrl).getWidth());
        // Saving finishes the screen once done. One file lands in TestMediaStore.saved at the full
        // 400 px height, so the picture is saved unscaled.
        pre.findViewById(R.id.ivSave).performClick();
        await(pre::isFinishing);
        assertEquals(1, TestMediaStore.saved.size());
        assertEquals(400, BitmapFactory.decodeFile(TestMediaStore.saved.get(0).getPath()).getHeight());
        // Closing the preview drops its own copy only; the saved works stay.
        ctl.destroy();
        assertFalse(new File(EditActivity.editUrl).exists());
        assertTrue(copy.exists());

        // A second preview built on the same static bitmap; reshoot finishes it at once.
        IdPreviewActivity again = Robolectric.buildActivity(IdPreviewActivity.class).setup().get();
        idle();
        again.findViewById(R.id.tvReshoot).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * CameraActivity has no getter for the front-camera choice, so the private field mFront is
     * read by reflection. One click on the second tab plus two settling scroll passes must set it
     * to true.
     */
    @Test
    public void cameraStripHandlesEachChangeOnceAndTakesNewTabs() throws Exception {
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
        layout(cam);
        CameraIndicator strip = cam.findViewById(R.id.indicator);
        java.lang.reflect.Field front = CameraActivity.class.getDeclaredField("mFront");
        front.setAccessible(true);
        strip.getChildAt(1).performClick();
        idle();
        strip.computeScroll();
        strip.computeScroll();
        assertTrue(front.getBoolean(cam));
        // Once the change is handed on, later redraws hand nothing on again.
        front.setBoolean(cam, false);
        strip.computeScroll();
        assertFalse(front.getBoolean(cam));

        // Tabs set again after layout sit around the selected one, centred, and take clicks.
        strip.setTabs(() -> "A", () -> "B");
        layout(cam);
        View b = strip.getChildAt(1);
        // Tab B's centre in strip coordinates is its left minus the scroll plus half its width. It
        // must equal half the strip width to within 1 px.
        assertEquals(strip.getWidth() / 2, b.getLeft() - strip.getScrollX() + b.getWidth() / 2, 1);
        // performClick returns true only when a click listener ran, so tabs made by setTabs take
        // clicks.
        assertTrue(strip.getChildAt(0).performClick());
        assertEquals(0, strip.getCurrentIndex());
    }

    @Test
    public void editCutsOutRecoloursDressesAndSavesLayouts() throws Exception {
        // The size is 26 x 32 mm and 307 x 378 px, as the width label, height label and frame
        // shape read back below.
        AppData.idPhotosBean = new IdPhotosBean("Social security card", 26, 32, 307, 378, 0);
        EditActivity.editUrl = save(portrait(), "src.png");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        ImageView person = edit.findViewById(R.id.photoModelView);
        // The cut-out runs in the background, so the test polls until the person view gets its
        // bitmap.
        await(() -> person.getDrawable() != null);
        Bitmap cut = ((BitmapDrawable) person.getDrawable()).getBitmap();
        // The cut-out is trimmed to the figure's 180x320 box, which starts at (60, 80) in the
        // portrait. Cut pixel (0, 0) is portrait point (60, 80), outside both shapes, so it is
        // transparent. Cut pixel (90, 300) is portrait point (150, 380), inside the body, so it is
        // opaque.
        assertEquals(180, cut.getWidth());
        assertEquals(320, cut.getHeight());
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals(255, Color.alpha(cut.getPixel(90, 300)));
        assertEquals("26mm", edit.mDataBinding.tvCmWidth.getText().toString());
        assertEquals("378px", edit.mDataBinding.tvPixelHeight.getText().toString());

        idle();
        layout(edit);
        View frame = edit.findViewById(R.id.flEdit);
        // The frame has the chosen size's shape; the person stands centred on its bottom edge.
        assertEquals(frame.getHeight() * 307 / 378, frame.getWidth());
        Bitmap shown = draw(frame);
        // Averages the x of every bottom-row pixel whose blue exceeds its red by more than 50,
        // which the figure's (20, 30, 120) body meets. That mean must lie within 2 px of the frame
        // centre.
        int n = 0, sum = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            int c = shown.getPixel(x, shown.getHeight() - 1);
            if (Color.blue(c) - Color.red(c) > 50) {
                n++;
                sum += x;
            }
        }
        assertTrue(n > 0);
        assertEquals(frame.getWidth() / 2, sum / n, 2);
        RecyclerView colors = edit.findViewById(R.id.rvBgColor);
        // Each swatch keeps its own colour.
        assertNotEquals(((GradientDrawable) colors.getChildAt(0).findViewById(R.id.colorLayout).getBackground()).getColor().getDefaultColor(),
                ((GradientDrawable) colors.getChildAt(1).findViewById(R.id.colorLayout).getBackground()).getColor().getDefaultColor());
        // The first swatch repaints the frame background, so a pixel 2 px in from the corner takes
        // its colour.
        colors.getChildAt(0).performClick();
        idle();
        assertColor(Color.parseColor("#FD2C20"), draw(frame).getPixel(2, 2));
        // This pixel lies 5 px above the bottom centre, on the figure's body. It is sampled before
        // and after the first outfit to show the clothes are drawn over it.
        int chest = draw(frame).getPixel(frame.getWidth() / 2, frame.getHeight() - 5);
        edit.findViewById(R.id.tvClothes).performClick();
        idle();
        // Switching to the clothes tab recolours its label, so the two tab labels differ. Layout
        // then runs again so the outfit list has rows.
        assertNotEquals(edit.mDataBinding.tvBgColor.getCurrentTextColor(), edit.mDataBinding.tvClothes.getCurrentTextColor());
        layout(edit);
        ((RecyclerView) edit.findViewById(R.id.rvChangeClothes)).getChildAt(0).performClick();
        idle();
        assertNotEquals(chest, draw(frame).getPixel(frame.getWidth() / 2, frame.getHeight() - 5));

        // Next renders the frame in the background at the chosen pixel size, 307x378, keeping the
        // swatch background. It writes the result under work/copy and only then starts the layout
        // screen.
        edit.findViewById(R.id.tvEditNext).performClick();
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertTrue(ComposeTypeActivity.sPhotoPath.startsWith(PathUtils.getInternalAppFilesPath() + "/work/copy/"));
        Bitmap saved = BitmapFactory.decodeFile(ComposeTypeActivity.sPhotoPath);
        assertEquals(307, saved.getWidth());
        assertEquals(378, saved.getHeight());
        assertColor(Color.parseColor("#FD2C20"), saved.getPixel(2, 2));
        assertEquals(ComposeTypeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        ComposeTypeActivity compose = Robolectric.buildActivity(ComposeTypeActivity.class).setup().get();
        idle();
        // In single-photo mode the save stores the edited file itself: one save of the same byte
        // length as sPhotoPath, already counted before any idling.
        compose.findViewById(R.id.tvSave).performClick();
        assertEquals(1, TestMediaStore.saved.size());
        assertEquals(new File(ComposeTypeActivity.sPhotoPath).length(), TestMediaStore.saved.get(0).length());
        idle();
        // Format switches to the layout sheet. Its slots fill in the background, so the test waits
        // for the eighth.
        compose.findViewById(R.id.tvFormat).performClick();
        ImageView slot8 = compose.findViewById(R.id.ivImage8);
        await(() -> slot8.getDrawable() != null);
        idle();
        layout(compose);
        // The unselected mode button draws transparent at (1, 1), while the selected one shows the
        // highlight colour.
        assertEquals(0, Color.alpha(draw(compose.findViewById(R.id.tvElectric)).getPixel(1, 1)));
        assertColor(Color.parseColor("#FFC107"), draw(compose.findViewById(R.id.tvFormat)).getPixel(1, 1));
        // Saving the sheet shows a dialog until rendering ends. A second file then exists, as wide
        // as the llElectric view, and a pixel 3 px inside the first slot has the swatch colour, so
        // the sheet is built from the recoloured photo.
        compose.findViewById(R.id.tvSave).performClick();
        Dialog saving = latestDialog();
        await(() -> !saving.isShowing());
        assertEquals(2, TestMediaStore.saved.size());
        Bitmap sheet = BitmapFactory.decodeFile(TestMediaStore.saved.get(1).getPath());
        View sheetView = compose.findViewById(R.id.llElectric);
        assertEquals(sheetView.getWidth(), sheet.getWidth());
        View first = compose.findViewById(R.id.ivImage1);
        assertColor(Color.parseColor("#FD2C20"), sheet.getPixel(first.getLeft() + 3, first.getTop() + 3));
    }

    @Test
    public void failedCutOutShowsErrorWhoseButtonLeaves() throws Exception {
        // The 1-inch size is 25 x 35 mm and 295 x 413 px.
        AppData.idPhotosBean = new IdPhotosBean("1 inch", 25, 35, 295, 413, 0);
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        EditActivity.editUrl = save(blank, "blank.png");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        // An all-white picture leads the editor to ErrorDialog instead of a cut-out, and its
        // confirm button finishes the screen.
        await(() -> latestDialog() instanceof ErrorDialog);
        latestDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void recordsListOpenAndClear() throws Exception {
        // copy is the works folder. other sits outside it and must survive clearing.
        File copy = new File(PathUtils.getInternalAppFilesPath() + "/work/copy");
        File other = new File(save(portrait(), "work/img/other.png"));
        save(portrait(), "work/copy/1.png");
        save(portrait(), "work/copy/2.png");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.ivCreationRecord).performClick();
        assertEquals(CreationRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        CreationRecordActivity rec = Robolectric.buildActivity(CreationRecordActivity.class).setup().get();
        idle();
        layout(rec);
        RecyclerView rv = rec.findViewById(R.id.rvList);
        RecordAdapter adapter = (RecordAdapter) rv.getAdapter();
        // Only the two files in work/copy are listed; the one in work/img is not.
        assertEquals(2, adapter.getData().size());
        rv.getChildAt(0).performClick();
        // Opening a record fires ACTION_VIEW on that record's file in work/copy.
        Intent view = shadowOf(rec).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("/work/copy/" + adapter.getItem(0).getName()));

        // Clearing asks first with ClearTipDialog. Confirming empties work/copy, leaves work/img
        // alone, empties the list and shows the empty view.
        rec.findViewById(R.id.ivClear).performClick();
        Dialog tip = latestDialog();
        assertTrue(tip instanceof ClearTipDialog);
        tip.findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals(0, copy.list().length);
        assertTrue(other.exists());
        assertEquals(0, adapter.getData().size());
        assertTrue(adapter.hasEmptyView());
        // Clearing an empty list shows a toast with the no_data string instead of a dialog.
        rec.findViewById(R.id.ivClear).performClick();
        idle();
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(rec.getString(R.string.no_data), ((android.widget.TextView) toast.findViewById(android.R.id.message)).getText().toString());
    }
}
