/*
 * Opens an image and lets the user change its brightness, contrast or saturation before saving it
 * to the public gallery. The image at sPicPath is decoded off the main thread to half the screen
 * size. Three tabs each show one seek bar, and the brightness tab is selected once layout is done.
 * Each change of any bar builds adjustBitmap again from the original with one ColorMatrix for that
 * bar only, so the last bar moved sets the whole look. Saving writes adjustBitmap, or the original
 * if no bar was moved, as a JPEG and copies it to the gallery, then finishes.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicToneBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.FileOutputStream;
import java.io.IOException;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class PicToneActivity extends BaseAc<ActivityPicToneBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Static; read once in doBackground, so it must hold the path before this activity starts.
     */
    public static String sPicPath;
    private Bitmap mRetBitmap;
    /**
     * Stays null until a seek bar first changes; doSave then falls back to mRetBitmap.
     */
    private Bitmap adjustBitmap;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_tone;
    }

    @Override
    public void initView() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Decoding is bounded to half the screen width and height.
                int w = DensityUtil.getWith(mContext) / 2;
                int h = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, w, h));
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mRetBitmap = bitmap;
                mDataBinding.imageViewTouch.setImageBitmap(bitmap);
                mDataBinding.imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                mDataBinding.imageViewTouch.setScaleEnabled(false);
            }
        });
        mDataBinding.setClickListener(this);
        // The activity listens to all three bars, and onProgressChanged tells them apart by view
        // id.
        mDataBinding.sbBrightness.setOnSeekBarChangeListener(this);
        mDataBinding.sbContrast.setOnSeekBarChangeListener(this);
        mDataBinding.sbSaturation.setOnSeekBarChangeListener(this);
    }

    @Override
    public void initData() {
        // The click is posted so it runs after layout; the binding's click listener takes it to
        // the tvBrightness case of onClickCallback.
        mDataBinding.tvBrightness.post(() -> mDataBinding.tvBrightness.performClick());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            // Back goes through onBackPressed and saves nothing.
            onBackPressed();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivSave:
                save();
                break;
            case R.id.tvBrightness:
                // Everything is reset first, so only one tab is selected and one bar is visible at
                // a time.
                initControl();
                mDataBinding.tvBrightness.setSelected(true);
                mDataBinding.sbBrightness.setVisibility(View.VISIBLE);
                break;
            case R.id.tvContrast:
                initControl();
                mDataBinding.tvContrast.setSelected(true);
                mDataBinding.sbContrast.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSaturation:
                initControl();
                mDataBinding.tvSaturation.setSelected(true);
                mDataBinding.sbSaturation.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initControl() {
        mDataBinding.tvBrightness.setSelected(false);
        mDataBinding.tvContrast.setSelected(false);
        mDataBinding.tvSaturation.setSelected(false);
        mDataBinding.sbBrightness.setVisibility(View.GONE);
        mDataBinding.sbContrast.setVisibility(View.GONE);
        mDataBinding.sbSaturation.setVisibility(View.GONE);
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(doSave());
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                finish();
            }
        });
    }

    @WorkerThread
    private Uri doSave() {
        // Uses the adjusted image if any bar moved, otherwise the original decode.
        Bitmap bitmap = adjustBitmap;
        if (adjustBitmap == null) {
            bitmap = mRetBitmap;
        }
        Uri uri = null;
        try {
            String newFile = WorkPathUtil.generateJpgFilePath();
            FileOutputStream fos = new FileOutputStream(newFile);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            if (ok) {
                // Called only when the JPEG write succeeded; a null result shows the failure
                // toast.
                uri = FileP2pUtil.copyPrivateImgToPublic(this, newFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each change starts from a fresh copy of the original, so the effect of a bar moved
        // earlier is dropped.
        adjustBitmap = Bitmap.createBitmap(mRetBitmap.copy(Bitmap.Config.ARGB_8888, true));
        ColorMatrix cMatrix = new ColorMatrix();
        switch (seekBar.getId()) {
            case R.id.sbBrightness:
                // Shift each colour channel by the progress relative to the midpoint
                float offset = progress - 127;
                // Progress 127 leaves colours unchanged, 200 adds 73 to R, G and B, and 0
                // subtracts 127; alpha is untouched.
                float[] mat = new float[]{
                        1, 0, 0, 0, offset,
                        0, 1, 0, 0, offset,
                        0, 0, 1, 0, offset,
                        0, 0, 0, 1, 0
                };
                cMatrix.set(mat);
                break;
            case R.id.sbContrast:
                // Multiplies R, G and B by (progress+64)/128. Progress 64 gives 1.0 (unchanged), 0
                // gives 0.5, and 192 gives 2.0.
                float gain = (float) ((progress + 64) / 128.0);
                float[] mat2 = new float[]{
                        gain, 0, 0, 0, 0,
                        0, gain, 0, 0, 0,
                        0, 0, gain, 0, 0,
                        0, 0, 0, 1, 0
                };
                cMatrix.set(mat2);
                break;
            case R.id.sbSaturation:
                // The scale is progress/100, so 0 gives grayscale, 100 leaves colour unchanged,
                // and 50 halves the saturation.
                cMatrix.setSaturation((float) (progress / 100.0));
                break;
        }
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(adjustBitmap);
        // The original is drawn through the filter onto the copy, which then replaces the image
        // shown in the view.
        canvas.drawBitmap(mRetBitmap, 0.0F, 0.0F, paint);
        mDataBinding.imageViewTouch.setImageBitmap(adjustBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
