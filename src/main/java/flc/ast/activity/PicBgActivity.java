/*
 * Shows a picture over a chosen solid background colour and saves the composite as a JPEG in the
 * public gallery. initView decodes the image from sPicPath off the main thread and wires up back,
 * save, the colour list and the alpha slider. initData then fills the colour list and applies the
 * first colour. A colour tap moves the selected flag between adapter items and repaints the
 * container, while the slider only changes the alpha of the container's background drawable.
 * Saving renders the container into a bitmap, writes it in doSave and closes the activity with a
 * toast.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityPicBgBinding;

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

public class PicBgActivity extends BaseAc<ActivityPicBgBinding> {

    /**
     * Path of the picture to show, read only in the background load started by initView.
     */
    public static String sPicPath;
    /**
     * Colour entries built in getColorData and handed to the adapter; the selected flag on each
     * entry drives the list's highlight.
     */
    private List<ColorBean> mColorBeans;
    private ColorAdapter mColorAdapter;
    /**
     * Index of the selected colour. It starts at 0 so the first entry is selected, and
     * onItemClickCallback uses it to clear the old selection before setting the new one.
     */
    private int mColorPos;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_bg;
    }

    @Override
    public void initView() {
        mColorBeans = new ArrayList<>();
        mColorPos = 0;

        showDialog(getString(R.string.loading));
        // The value emitted in doBackground is what accept receives, so the loading dialog stays
        // up until the decoded bitmap arrives.
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mDataBinding.imgView.setImageBitmap(bitmap);
                mDataBinding.imgView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                // The view fits the whole image to the screen and has zoom turned off, so gestures
                // cannot rescale what the container shows.
                mDataBinding.imgView.setScaleEnabled(false);
            }

            @Override
            public void doBackground(ObservableEmitter emitter) {
                // Half the screen size is passed as the target bounds, which keeps the decoded
                // bitmap small. For example, a 1080×2340 screen gives bounds of 540×1170.
                int halfWidth = DensityUtil.getWith(mContext) / 2;
                int halfHeight = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, halfWidth, halfHeight));
            }
        });

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setAdapter(mColorAdapter);
        mColorAdapter.setOnItemClickListener(this);

        mDataBinding.sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Maps slider progress to a drawable alpha of 0..255 using integer division. For
                // example, 50 gives 12750/100 = 127 and 100 gives 255. Only the background
                // drawable fades; the image view's bitmap is not touched.
                int alpha = 255 * progress / 100;
                mDataBinding.flContainer.getBackground().setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
    }

    @Override
    public void initData() {
        getColorData();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen at once. Other clicks go to the base class, and the save action
        // is handled in onClickCallback.
        if (v.getId() == R.id.ivBack) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSave) {
            save();
        }
    }

    /**
     * Fills the colour list. The first entry is selected and applied, which requires the list to
     * be non-empty when mColorPos is 0.
     */
    private void getColorData() {
        // 初始化背景
        ColorBean.addColor("#121526", false, mColorBeans);
        ColorBean.addColor("#FED61C", false, mColorBeans);
        ColorBean.addColor("#FF887C", false, mColorBeans);
        ColorBean.addColor("#FF4D4E", false, mColorBeans);
        ColorBean.addColor("#D979FF", false, mColorBeans);
        ColorBean.addColor("#A619DD", false, mColorBeans);
        ColorBean.addColor("#583FB4", false, mColorBeans);
        ColorBean.addColor("#4053F0", false, mColorBeans);
        ColorBean.addColor("#F7B854", false, mColorBeans);
        ColorBean.addColor("#51FFB0", false, mColorBeans);
        ColorBean.addColor("#6DF9FF", false, mColorBeans);
        ColorBean.addColor("#446AFF", false, mColorBeans);
        ColorBean.addColor("#A362FF", false, mColorBeans);

        // The entry at mColorPos is marked and applied before the adapter receives the list, so
        // the first draw already shows it as selected.
        mColorBeans.get(mColorPos).selected = true;
        mDataBinding.flContainer.setBackgroundColor(Color.parseColor(mColorBeans.get(mColorPos).color));
        mColorAdapter.setList(mColorBeans);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
        ColorBean colorBean = mColorAdapter.getItem(pos);
        // Clears the previous selection first and redraws both rows. Tapping the entry that is
        // already selected clears and then sets the same bean, so it stays selected.
        mColorAdapter.getItem(mColorPos).selected = false;
        mColorAdapter.notifyItemChanged(mColorPos);

        colorBean.selected = true;
        mColorAdapter.notifyItemChanged(pos);
        mColorPos = pos;
        mDataBinding.flContainer.setBackgroundColor(Color.parseColor(colorBean.color));
        // Resets the slider to 100 to match the new colour, which is given as six hex digits with
        // no alpha part.
        mDataBinding.sbAlpha.setProgress(100);
    }

    @WorkerThread
    private Uri doSave(Bitmap bitmap) {
        // Stays null when compressing, writing or copying fails, and save turns null into the
        // failure toast.
        Uri retUri = null;
        try {
            String savePath = WorkPathUtil.generateJpgFilePath();
            // Quality 90 of 100; the stream is closed before the copy.
            FileOutputStream fos = new FileOutputStream(savePath);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            if (isSuccess) {
                // Only a successful compress is copied to public storage, and the Uri returned
                // here is what save reports.
                retUri = FileP2pUtil.copyPrivateImgToPublic(this, savePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retUri;
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void accept(Uri uri) {
                dismissDialog();
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                // The activity closes whether or not the save worked.
                finish();
            }

            @Override
            public void doBackground(ObservableEmitter emitter) {
                // Draws the container over the page's white, so the saved image holds the picture,
                // the background colour and its alpha as the screen shows them.
                Bitmap bitmap = Bitmap.createBitmap(mDataBinding.flContainer.getWidth(), mDataBinding.flContainer.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                mDataBinding.flContainer.draw(new Canvas(bitmap));
                emitter.onNext(doSave(bitmap));
            }
        });
    }
}
