/*
 * Lets the user apply a picture filter to the image at sPicPath and save the result to the public
 * gallery. initView decodes a reduced-size copy of the image off the main thread and keeps it in
 * mRetBitmap as the unfiltered source. Each filter choice makes a new filtered copy of that source
 * in the background and stores it in mFilterBitmap, and choosing entry 0 goes back to the source.
 * Saving writes mFilterBitmap if one exists, else mRetBitmap, as a JPEG and then closes the screen
 * whether or not the save worked.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.adapter.FilterAdapter;
import com.stark.imgedit.fliter.PhotoProcessing;
import com.stark.imgedit.model.FuncBean;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.stark.imgedit.widget.RecycleViewDivider;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicFilterBinding;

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

public class PicFilterActivity extends BaseAc<ActivityPicFilterBinding> {
    /**
     * Must be set by the caller before this activity starts, because initView decodes from it
     * right away.
     */
    public static String sPicPath;
    /**
     * Unfiltered decoded image; every filter is applied to a copy of it, so it is never changed
     * itself.
     */
    private Bitmap mRetBitmap;
    /**
     * Latest filtered result, or null when no filter is applied; doSave uses null to fall back to
     * mRetBitmap.
     */
    private Bitmap mFilterBitmap;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_filter;
    }

    @Override
    public void initView() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // The bitmap is decoded within half the screen size to limit memory, e.g. a
                // 1080x2340 screen gives bounds of 540x1170.
                int width = DensityUtil.getWith(mContext) / 2;
                int height = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, width, height));
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mRetBitmap = bitmap;
                mDataBinding.imgView.setImageBitmap(bitmap);
                mDataBinding.imgView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                mDataBinding.imgView.setScaleEnabled(false);
            }
        });
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvFilter.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 16), Color.parseColor("#ffffff")));
        FilterAdapter filterAdapter = new FilterAdapter(getFilters());
        filterAdapter.listener = new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(int pos) {
                // Position 0 is the entry given the distinct kp_wu icon in getFilters and means no
                // filter, so the source bitmap is shown again.
                if (pos == 0) {
                    mDataBinding.imgView.setImageBitmap(mRetBitmap);
                    mFilterBitmap = null;
                } else {
                    setFilter(pos);
                }
            }
        };
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
    }

    /**
     * Builds one FuncBean per filter name from R.array.filters, skipping the last name; each bean
     * carries its array index, and index 0 gets a different icon from the rest.
     */
    private List<FuncBean> getFilters() {
        List<FuncBean> list = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.filters);
        for (int i = 0; i < strings.length; i++) {
            // the last entry of the array is not offered
            if (i == strings.length - 1) {
                continue;
            }
            int iconRes = R.drawable.kp_lj;
            if (i == 0) {
                iconRes = R.drawable.kp_wu;
            }
            list.add(new FuncBean(strings[i], iconRes, i));
        }
        return list;
    }

    private void setFilter(final int pos) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Works on a mutable ARGB_8888 copy so the filter never changes mRetBitmap.
                Bitmap bitmap = Bitmap.createBitmap(mRetBitmap.copy(Bitmap.Config.ARGB_8888, true));
                PhotoProcessing.applyFilter(bitmap, pos);
                emitter.onNext(bitmap);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                if (bitmap != null) {
                    // The old filtered bitmap is recycled to free its memory, but never when it is
                    // the source bitmap, which is still needed for later filters and for position
                    // 0.
                    if (mFilterBitmap != null && !mFilterBitmap.isRecycled() && mFilterBitmap != mRetBitmap) {
                        mFilterBitmap.recycle();
                    }
                    mFilterBitmap = bitmap;
                    mDataBinding.imgView.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Back is handled here and not passed to the superclass; every other click goes to
        // super.onClick.
        if (v.getId() != R.id.ivBack) {
            super.onClick(v);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSave) {
            save();
        }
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
                // The screen closes after a successful save and after a failed one.
                finish();
            }
        });
    }

    @WorkerThread
    private Uri doSave() {
        Uri uri = null;
        FileOutputStream fos;
        // Picks the filtered image when there is one, so a save with no filter writes the
        // unfiltered source.
        Bitmap bitmap = mFilterBitmap != null ? mFilterBitmap : mRetBitmap;
        try {
            String fileName = WorkPathUtil.generateJpgFilePath();
            fos = new FileOutputStream(fileName);
            // The image is written as a JPEG at quality 90 to a private work path, then copied to
            // public storage only if compress reported success; the returned Uri stays null on a
            // compress failure or an IOException.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            if (ok) {
                uri = FileP2pUtil.copyPrivateImgToPublic(this, fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }
}
