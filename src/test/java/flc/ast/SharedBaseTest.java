/*
 * Tests the shared base behaviour the screens rely on. TestAc subclasses BaseAc, records its
 * lifecycle hooks and clicks, and adds a FastClickUtil guard in front of the base click handling.
 * Further tests cover RxUtil's threading, StkPermissionHelper's rationale dialog and result
 * handling, FileP2pUtil copying into MediaStore, and the paths WorkPathUtil makes together with
 * how CreationRecordActivity lists them. Each test re-initialises utilcodex's Utils first, and the
 * click test resets FastClickUtil's last-click time by reflection.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;

import flc.ast.activity.CreationRecordActivity;
import flc.ast.databinding.ActivityCreationRecordBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.WorkPathUtil;

/** The rules the screens rest on: BaseAc's order and clicks, RxUtil, permissions, saving paths. */
@RunWith(RobolectricTestRunner.class)
public class SharedBaseTest {

    /** A screen that guards its clicks like EditActivity before handing on to the base. */
    public static class TestAc extends BaseAc<ActivityCreationRecordBinding> {
        /**
         * Hook and click calls are appended in order, and the tests assert the whole list.
         */
        final List<String> log = new ArrayList<>();

        @Override
        public int onCreate() {
            // The base inflates this layout and binds it before initView; the test confirms this
            // through the bound=true entry.
            log.add("layout");
            return R.layout.activity_creation_record;
        }

        @Override
        public void initView() {
            log.add("initView bound=" + (mDataBinding != null));
            // The activity is its own listener, so clicks reach onClick below, which guards them
            // before the base passes them on to onClickCallback.
            mDataBinding.ivClear.setOnClickListener(this);
        }

        @Override
        public void initData() {
            log.add("initData");
        }

        @Override
        public void onClick(View v) {
            // A click within FastClickUtil's window returns here and never reaches
            // onClickCallback.
            if (FastClickUtil.isFastClick()) return;
            super.onClick(v);
        }

        @Override
        public void onClickCallback(View v) {
            log.add("click");
        }
    }

    @Before
    public void freshUtilsApp() {
        Utils.init(RuntimeEnvironment.getApplication()); // utilcodex keeps the app of an earlier test
    }

    @Test
    public void baseOrderClicksAndLoadingDialog() throws Exception {
        TestAc ac = Robolectric.buildActivity(TestAc.class).setup().get();
        // The order checks that the layout id is asked for first, that binding exists by initView,
        // and that initData runs last.
        assertEquals(Arrays.asList("layout", "initView bound=true", "initData"), ac.log);
        ac.log.clear();
        java.lang.reflect.Field last = FastClickUtil.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.setLong(null, -1000); // forget clicks of earlier tests (their clocks restarted)
        // The first click counts and the one 100 ms later is dropped. After a further second the
        // third click counts, which gives exactly two entries.
        ac.mDataBinding.ivClear.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        ac.mDataBinding.ivClear.performClick(); // a repeat within 500 ms is dropped
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ac.mDataBinding.ivClear.performClick();
        assertEquals(Arrays.asList("click", "click"), ac.log);

        // Calling showDialog from a worker thread must still work. The dialog shows only once the
        // main looper runs, so the call is handed to the main thread.
        Thread worker = new Thread(() -> ac.showDialog("10%"));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // A second call reuses the same dialog and replaces its text.
        ac.showDialog("20%");
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(textsOf(loading.getWindow().getDecorView()).contains("20%"));
        ac.dismissDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void rxUtilHandsNullToAcceptOnTheMainThread() throws Exception {
        Thread[] threads = new Thread[2];
        // The sentinel distinguishes accept receiving null from accept never running.
        Object[] got = {"unset"};
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(io.reactivex.rxjava3.core.ObservableEmitter<String> emitter) {
                threads[0] = Thread.currentThread();
                emitter.onNext(null);
            }

            @Override
            public void accept(String s) {
                got[0] = s;
                threads[1] = Thread.currentThread();
            }
        });
        // Polls for up to 5 s, running the main looper each time, until accept has run.
        for (long end = System.currentTimeMillis() + 5000; threads[1] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNull(got[0]);
        // doBackground runs off the main thread, while accept runs on it and receives the null
        // emitted unchanged.
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
        assertNotSame(threads[1], threads[0]);
    }

    @Test
    public void permissionGrantedOnlyWhenTheSystemGrantsIt() {
        TestAc ac = Robolectric.buildActivity(TestAc.class).setup().get();
        List<String> res = new ArrayList<>();
        StkPermissionHelper.ACallback cb = new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                res.add("granted");
            }

            @Override
            public void onDenied() {
                res.add("denied");
            }
        };
        // The custom permission name is expanded into the two media read permissions, as the
        // request below shows.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc("why").callback(cb).request();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest req = shadowOf(ac).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), Arrays.asList(req.requestedPermissions));
        // No callback fires before the system answers.
        assertTrue(res.isEmpty());
        // One of the two is denied, so onDenied fires and onGranted does not.
        ac.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("denied"), res);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An already granted permission calls onGranted at once, with no dialog and no looper
        // idling.
        StkPermissionHelper.permission(Manifest.permission.CAMERA).reqPermissionDesc("why").callback(cb).request();
        assertEquals(Arrays.asList("denied", "granted"), res);
    }

    @Test
    public void copyToGalleryWritesTheBytes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File src = new File(WorkPathUtil.generateJpgFilePath());
        byte[] bytes = {1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(src)) {
            out.write(bytes);
        }
        // The returned uri lies under the external images uri.
        Uri uri = FileP2pUtil.copyPrivateImgToPublic(app, src.getPath()); // Robolectric's FakeMediaProvider
        assertTrue(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // The content is read back as a String and re-encoded. The bytes 1 to 4 are
            // single-byte UTF-8 characters, so the round trip is exact.
            assertArrayEquals(bytes, IOUtil.readStream2Str(in).getBytes(StandardCharsets.UTF_8));
        }
        // A missing source file and a null path both give null instead of a uri.
        assertNull(FileP2pUtil.copyPrivateImgToPublic(app, src.getPath() + ".missing"));
        assertNull(FileP2pUtil.copyPrivateVideoToPublic(app, null));
    }

    @Test
    public void savedWorksShowInTheRecords() throws Exception {
        String root = PathUtils.getInternalAppFilesPath();
        File img = new File(WorkPathUtil.generateJpgFilePath());
        File video = new File(WorkPathUtil.generateVideoFilePath("/sdcard/in.mov"));
        File copy = new File(FileUtil.generateFilePath("/work/copy", ".png"));
        // Pictures go to work/img under the app's internal files dir, and videos keep the source's
        // extension.
        assertEquals(root + "/work/img", img.getParent());
        assertTrue(video.getName().endsWith(".mov"));
        // An empty source path falls back to .mp4.
        assertTrue(WorkPathUtil.generateVideoFilePath("").endsWith(".mp4"));
        assertTrue(img.createNewFile() && video.createNewFile() && copy.createNewFile());
        // Two calls in a row give different names, so saves do not overwrite each other.
        assertNotEquals(img.getName(), new File(WorkPathUtil.generateJpgFilePath()).getName());

        // The two flags choose the folder listed: pictures only, videos, or the files FileUtil
        // wrote under /work/copy.
        assertEquals(Arrays.asList(img), recordsShown(true, false));
        assertEquals(Arrays.asList(video), recordsShown(false, false));
        assertEquals(Arrays.asList(copy), recordsShown(true, true));
        IntentUtil.openDoc(RuntimeEnvironment.getApplication(), img.getPath());
        android.content.Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // openDoc starts a view intent typed image/jpeg with a content uri rather than a file
        // path.
        assertEquals("image/jpeg content", view.getType() + " " + view.getData().getScheme());
    }

    private static List<File> recordsShown(boolean pic, boolean id) {
        // CreationRecordActivity reads these statics when it is created, so they are set before it
        // is built.
        CreationRecordActivity.sIsPic = pic;
        CreationRecordActivity.isID = id;
        return Robolectric.buildActivity(CreationRecordActivity.class).setup().get().mRecordAdapter.getData();
    }

    /**
     * Collects the text of every TextView, depth first, including hidden views.
     */
    private static List<String> textsOf(View v) {
        List<String> texts = new ArrayList<>();
        if (v instanceof android.widget.TextView) texts.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts.addAll(textsOf(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return texts;
    }
}
