/*
 * Cuts a framed region of a picture into a 2×2 or 3×3 grid and saves each tile as its own JPEG in
 * the public gallery. The picture loads as on the crop screen: a reduced bitmap is decoded from
 * sPicPath in the background, shown fit to screen, and the crop frame is set to its on-screen
 * bounds. The grid buttons set count, the number of tiles per side, and switch the crop view's
 * grid type. initData presses the four-grid button once the view is up. On save, applyCropImage
 * maps the frame into bitmap pixels, splits the region row by row, saves every tile and reports
 * one combined result.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.utils.Matrix3;
import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.bean.ImageSplitBean;
import flc.ast.databinding.ActivityPicCutBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * 照片切割
 */
public class PicCutActivity extends BaseAc<ActivityPicCutBinding> {
    /**
     * Path of the source picture, read only by the background load in initView.
     */
    public static String sPicPath;
    private List<ImageSplitBean> mImageSplitList;
    /**
     * The displayed bitmap the tiles are cut from; the crop frame is mapped into its pixel
     * coordinates.
     */
    private Bitmap mRetBitmap;
    /**
     * Tiles per side: 2 for the four-grid and 3 for the nine-grid. It is 0 until a grid button has
     * been handled, and applyCropImage divides by it.
     */
    private int count;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_cut;
    }

    @Override
    public void initView() {
        mImageSplitList = new ArrayList<>();

        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();

                mRetBitmap = bitmap;
                mDataBinding.imgView.setImageBitmap(bitmap);
                mDataBinding.imgView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                mDataBinding.imgView.setScaleEnabled(false);

                mDataBinding.imgView.post(new Runnable() {
                    @Override
                    public void run() {
                        RectF rectF = mDataBinding.imgView.getBitmapRect();
                        mDataBinding.cropView.setCropRect(rectF);
                    }
                });
            }

            @Override
            public void doBackground(ObservableEmitter emitter) {
                int halfWidth = DensityUtil.getWith(mContext) / 2;
                int halfHeight = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, halfWidth, halfHeight));
            }
        });
        // A single listener serves every clickable in the binding. ivBack closes the screen in
        // onClick, while ivFour, ivNine and ivSave have cases in onClickCallback.
        mDataBinding.setClickListener(this);
    }

    @Override
    public void initData() {
        // Posted so the click runs after the view is attached. performClick runs ivFour's
        // listener, the same path as a user tap.
        mDataBinding.ivFour.post(() -> performDefaultClick(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivFour) {
            count = 2;
            // The two buttons' selected states are kept exclusive so the highlighted one always
            // matches count.
            mDataBinding.ivFour.setSelected(true);
            mDataBinding.ivNine.setSelected(false);
            mDataBinding.cropView.setSquareType(CropImageView.SquareType.FOUR);
        } else if (id == R.id.ivNine) {
            count = 3;
            mDataBinding.ivFour.setSelected(false);
            mDataBinding.ivNine.setSelected(true);
            mDataBinding.cropView.setSquareType(CropImageView.SquareType.NINE);
        } else if (id == R.id.ivSave) {
            applyCropImage();
        }
    }

    @WorkerThread
    private boolean save(Bitmap bitmap) {
        try {
            String savePath = WorkPathUtil.generateJpgFilePath();
            FileOutputStream fos = new FileOutputStream(savePath);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            if (isSuccess) {
                // A tile counts as saved only if it was compressed and then copied to public
                // storage with a non-null result.
                return FileP2pUtil.copyPrivateImgToPublic(this, savePath) != null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void applyCropImage() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Boolean>() {

            @Override
            public void accept(Boolean saved) {
                dismissDialog();
                // Success only when every tile reached the gallery.
                ToastUtils.showShort(saved ? R.string.save_sys_gallery_tip : R.string.save_failure);
                finish();
            }

            @Override
            public void doBackground(ObservableEmitter emitter) {
                // Uses the same mapping as a plain crop: the inverse of the image view's matrix
                // turns the frame from view coordinates into pixels of mRetBitmap.
                RectF cropRect = mDataBinding.cropView.getCropRect();
                Matrix m = mDataBinding.imgView.getImageViewMatrix();
                float[] mv = new float[9];
                m.getValues(mv);
                Matrix3 transformInfo = new Matrix3(mv).inverseMatrix();
                Matrix imageMatrix = new Matrix();
                imageMatrix.setValues(transformInfo.getValues());
                imageMatrix.mapRect(cropRect);

                Bitmap retBitmap = Bitmap.createBitmap(mRetBitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
                // Read into a local once, so every tile size and position in the loops uses the
                // same value.
                int count = PicCutActivity.this.count;

                mImageSplitList = new ArrayList<>(count * count);
                int width = retBitmap.getWidth(), height = retBitmap.getHeight();
                // Integer division drops the leftover pixels at the right and bottom edges. For
                // example, a 601×450 region with count 3 gives 200×150 tiles, and the last column
                // ends at x = 600.
                int smallWidth = width / count, smallHeight = height / count;
                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < count; j++) {
                        ImageSplitBean item = new ImageSplitBean();
                        // Row-major index: with count 3, row 1 column 2 is tile 5. Tiles are saved
                        // in this order.
                        item.index = i * count + j;
                        item.bitmap = android.graphics.Bitmap.createBitmap(retBitmap, j * smallWidth, i * smallHeight, smallWidth, smallHeight);
                        mImageSplitList.add(item);
                    }
                }

                boolean saved = true;
                for (ImageSplitBean item : mImageSplitList) {
                    // &= does not short-circuit, so the remaining tiles are still written after a
                    // failure, and a single failure makes the total false.
                    saved &= save(item.bitmap);
                }

                emitter.onNext(saved);
            }
        });
    }

    /**
     * Static entry point that initData posts to select the four-grid default.
     */
    public static void performDefaultClick(PicCutActivity picCutActivity) {
        picCutActivity.clickFourGrid();

    }

    private void clickFourGrid() {
        mDataBinding.ivFour.performClick();
    }
}
