/*
 * Lets the user place a crop frame over a picture, optionally locked to an aspect ratio, and saves
 * the framed area as a JPEG in the public gallery. initView decodes a reduced bitmap from sPicPath
 * in the background, keeps it in mRetBitmap, displays it and sets the frame to the image's
 * on-screen bounds. Picking a ratio refits the frame to those bounds. On save, applyCropImage maps
 * the frame from view coordinates back into mRetBitmap's pixels and cuts out that region. It then
 * hands the region to save, which writes it through doSave and finishes the activity.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.adapter.CropAdapter;
import com.stark.imgedit.model.RatioItem;
import com.stark.imgedit.utils.Matrix3;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.stark.imgedit.widget.RecycleViewDivider;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicCropBinding;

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

public class PicCropActivity extends BaseAc<ActivityPicCropBinding> {

    /**
     * Path of the source picture, read only when initView decodes it.
     */
    public static String sPicPath;

    /**
     * The decoded bitmap the crop is cut from. Its pixel grid is the one the inverse view matrix
     * maps into, so it has to be the same bitmap the image view shows.
     */
    private Bitmap mRetBitmap;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_crop;
    }

    @Override
    public void initView() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mRetBitmap = bitmap;
                mDataBinding.imgView.setImageBitmap(bitmap);
                mDataBinding.imgView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                mDataBinding.imgView.setScaleEnabled(false);
                // Deferred until the bitmap is set and laid out, so getBitmapRect gives the on-screen
                // bounds of the image. The crop frame then starts over the whole picture.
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
                // The image is decoded at roughly half screen size (bounds of 540×1170 on a
                // 1080×2340 screen), so the saved crop comes from this reduced bitmap, not from
                // the full-size file.
                int halfWidth = DensityUtil.getWith(mContext) / 2;
                int halfHeight = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, halfWidth, halfHeight));
            }
        });


        mDataBinding.rvRatio.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Puts 16 dp white gaps between the ratio items.
        mDataBinding.rvRatio.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 16), Color.parseColor("#ffffff")));
        CropAdapter cropAdapter = new CropAdapter(getRatioItems());
        cropAdapter.ratioSelectListener = (new CropAdapter.OnRatioSelectListener() {
            @Override
            public void onRatioSelected(float ratio) {
                // Each ratio recomputes the frame from the image's current on-screen bounds, so
                // the frame is fitted to the visible picture.
                mDataBinding.cropView.setRatioCropRect(mDataBinding.imgView.getBitmapRect(), ratio);
            }
        });
        mDataBinding.rvRatio.setAdapter(cropAdapter);
        // Marks the first entry as selected without calling the listener, so the frame keeps the
        // full-image rectangle set after loading.
        cropAdapter.selectedPosition = 0;
        cropAdapter.notifyDataSetChanged();
        mDataBinding.cropView.setVisibility(View.VISIBLE);

        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            // Back goes through onBackPressed. Other clicks, including save, go to the base class.
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSave) {
            applyCropImage();
        }
    }

    private List<RatioItem> getRatioItems() {
        List<RatioItem> ret = new ArrayList<>();
        // The first entry carries -1 instead of a quotient. Every other entry is width divided by
        // height: for example, 1:2 is 0.5 and 4:3 is about 1.333.
        ret.add(new RatioItem("无", -1f, R.drawable.icon_ys));
        ret.add(new RatioItem("1:1", 1 / 1f, R.drawable.cj_1_1));
        ret.add(new RatioItem("1:2", 1 / 2f, R.drawable.cj_1_2));
        ret.add(new RatioItem("1:3", 1 / 3f, R.drawable.cj_1_3));
        ret.add(new RatioItem("2:3", 2 / 3f, R.drawable.cj_2_3));
        ret.add(new RatioItem("3:4", 3 / 4f, R.drawable.cj_3_4));

        ret.add(new RatioItem("2:1", 2 / 1f, R.drawable.cj_2_1));
        ret.add(new RatioItem("3:1", 3 / 1f, R.drawable.cj_3_1));
        ret.add(new RatioItem("3:2", 3 / 2f, R.drawable.cj_3_2));
        ret.add(new RatioItem("4:3", 4 / 3f, R.drawable.cj_4_3));
        return ret;
    }

    @WorkerThread
    private Uri doSave(Bitmap bitmap) {
        Uri retUri = null;
        try {
            String savePath = WorkPathUtil.generateJpgFilePath();
            FileOutputStream fos = new FileOutputStream(savePath);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            if (isSuccess) {
                retUri = FileP2pUtil.copyPrivateImgToPublic(this, savePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retUri;
    }

    private void save(Bitmap bitmap) {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // The toast depends on whether doSave returned a Uri, and the screen closes either
                // way.
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                finish();
            }

            @Override
            public void doBackground(ObservableEmitter emitter) {
                emitter.onNext(doSave(bitmap));
            }
        });
    }

    public void applyCropImage() {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void accept(Bitmap cropped) {
                dismissDialog();
                // When no bitmap comes back, nothing is saved and the screen stays open.
                if (cropped != null)
                    save(cropped);
            }

            @Override
            public void doBackground(ObservableEmitter emitter) {
                // The image view's matrix maps bitmap pixels to view coordinates, so its inverse
                // maps the frame back into bitmap pixels. For example, with scale 2 and
                // translation (0, 100), a frame from (40, 300) to (440, 700) becomes (20, 100) to
                // (220, 300), a 200×200 region.
                RectF cropRect = mDataBinding.cropView.getCropRect();
                Matrix m = mDataBinding.imgView.getImageViewMatrix();
                float[] mv = new float[9];
                m.getValues(mv);
                Matrix3 transformInfo = new Matrix3(mv).inverseMatrix();
                Matrix imageMatrix = new Matrix();
                imageMatrix.setValues(transformInfo.getValues());
                imageMatrix.mapRect(cropRect);
                // The int casts truncate the left, top, width and height toward zero, so the cut
                // region can be up to a pixel off the mapped rectangle.
                Bitmap retBitmap = Bitmap.createBitmap(mRetBitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
                emitter.onNext(retBitmap);
            }
        });
    }
}
