package flc.ast.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import flc.ast.utils.CameraIndicator;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.io.File;

/**
 * Camera screen. The picture is taken by the system camera app (ACTION_IMAGE_CAPTURE) into a cache
 * file shared through utilcodex's file provider; the tab strip picks the rear or the front camera.
 */
public class CameraActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the caller: the picture is an ID photo and goes on to IdPreviewActivity.
     */
    public static boolean sIsID;
    /**
     * Matched in onActivityResult to pick out the capture result.
     */
    private static final int REQ_CAPTURE = 1;
    /**
     * false is the rear camera (tab 0), true the front (tab 1); it starts on the rear.
     */
    private boolean mFront;
    private File mPhotoFile;

    /**
     * Called by CameraIndicator (through CameraTabListener) once the strip settles on a tab.
     */
    public static void handleTabSelected(CameraActivity activity, int index, CameraIndicator.TabItem tab) {
        // Only index 1 means front; any other index falls back to the rear camera.
        activity.mFront = index == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        CameraIndicator indicator = findViewById(R.id.indicator);
        String rear = getString(R.string.id_cam_rear), front = getString(R.string.id_cam_front);
        indicator.setTabs(() -> rear, () -> front);
        indicator.setOnSelectedChangedListener(new CameraTabListener(this));
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvShoot).setOnClickListener(this);
        // The path is the same every time, so each shot overwrites the one before.
        mPhotoFile = new File(getCacheDir(), "camera/shot.jpg");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
            return;
        }
        // The file must exist for utilcodex to hand out its content Uri.
        FileUtils.createOrExistsFile(mPhotoFile);
        // The write grant lets the camera app write into the shared file; the facing extra is 1
        // for front and 0 for rear.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(mPhotoFile))
                .putExtra("android.intent.extras.CAMERA_FACING", mFront ? 1 : 0)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQ_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // No app handles ACTION_IMAGE_CAPTURE, so nothing is shot and the screen stays open.
            ToastUtils.showShort(R.string.id_no_camera);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns here and leaves the screen open to shoot again.
        if (requestCode != REQ_CAPTURE || resultCode != RESULT_OK) {
            return;
        }
        // Decoded to fit within 1080 by 1920 to bound memory; null when the file is empty or
        // cannot be decoded.
        Bitmap bitmap = ImageUtils.getBitmap(mPhotoFile, 1080, 1920);
        if (bitmap == null) {
            return;
        }
        // getRotateDegree gives -1 when the file has no readable EXIF data.
        int degree = ImageUtils.getRotateDegree(mPhotoFile.getPath());
        // Both 0 and -1 keep the bitmap as decoded; only a positive angle is turned, about the
        // centre.
        if (degree > 0) {
            bitmap = ImageUtils.rotate(bitmap, degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        // Only ID shots go on; any other shot is dropped and the screen just closes.
        if (sIsID) {
            // The preview screen reads the picture from this static field.
            IdPreviewActivity.sBitmap = bitmap;
            startActivity(new Intent(this, IdPreviewActivity.class));
        }
        finish();
    }
}
