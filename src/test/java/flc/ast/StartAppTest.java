/*
 * Boots the app the way a device would and checks the home screen's entries. The first test
 * resolves the launcher activity through PackageManager instead of naming a class, then draws its
 * laid-out window into a bitmap. The second builds HomeActivity directly. There, each tools button
 * opens a dialog listing tiles; tapping a tile sets the picker's statics, starts it and closes the
 * dialog. The record buttons start CreationRecordActivity with its flags set.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import flc.ast.activity.CreationRecordActivity;
import flc.ast.activity.PicVideoSelActivity;
import gyjf.lsfjnsh.eedhfraaa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the activity that the manifest names for MAIN/LAUNCHER, lets it lay out,
 * writes a screenshot to target/launcher.png and prints the texts on screen; the launcher's entries
 * reach the picker through a picture tool and a video tool, and the records screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherShowsItsEntries() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The manifest must declare exactly one MAIN/LAUNCHER activity in this package.
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        // The window is measured and laid out at exactly 720x1280 before it is drawn, so the
        // bitmap holds a real layout of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Texts on screen: " + texts);
        // Only visible, non-empty texts are collected, so all four labels must actually be shown.
        assertTrue(texts.containsAll(List.of(activity.getString(R.string.pic_tools),
                activity.getString(R.string.video_tools),
                activity.getString(R.string.pic_records),
                activity.getString(R.string.video_records))));
        assertNotNull(activity.findViewById(R.id.flFragment));
    }

    @Test
    public void toolsOpenThePickerAndRecordsOpenTheList() {
        // Both media permissions are granted before the taps, so the flow checked is the one with
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Picture tools: the fifth tile is type 4 (crop); video tools: the first tile is type 8.
        int[][] cases = {{R.id.tvPicTools, 4, 4}, {R.id.tvVideoTools, 0, 8}};
        // Each row is a button id, the tile position in the dialog, and the sType expected.
        for (int[] c : cases) {
            home.findViewById(c[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            View decor = dialog.getWindow().getDecorView();
            // The width is exact and the height at most 1280, so the dialog takes its content
            // height. It is then laid out so the list's view holders exist for the tap.
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, 720, decor.getMeasuredHeight());
            RecyclerView list = findRecycler(decor);
            list.findViewHolderForAdapterPosition(c[1]).itemView.performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(PicVideoSelActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(c[2], PicVideoSelActivity.sType);
            // isPic is expected to be true for type 4 and false for type 8.
            assertEquals(c[2] < 8, PicVideoSelActivity.isPic);
            assertTrue(!dialog.isShowing());
        }
        home.findViewById(R.id.tvVideoRecord).performClick();
        assertEquals(CreationRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Video records clear sIsPic, while picture records set it and clear isID.
        assertTrue(!CreationRecordActivity.sIsPic);
        home.findViewById(R.id.tvPicRecord).performClick();
        assertEquals(CreationRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CreationRecordActivity.sIsPic && !CreationRecordActivity.isID);
    }

    /**
     * Searches depth first and returns the first RecyclerView found, or null if there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Invisible and gone views are skipped along with their children, and empty texts are not
        // recorded.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
