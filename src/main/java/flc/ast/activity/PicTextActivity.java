/*
 * Opens an image, lets the user place coloured text on it, and saves the result to the public
 * gallery. initView decodes the image at sPicPath on a background thread and shows it fitted to
 * the screen with zoom turned off. The user types text, taps ivRight to put it into
 * txtStickerView, and picks its colour from a horizontal palette. On save, the sticker is drawn
 * onto a mutable copy of the loaded bitmap through the inverse of the view matrix. That copy is
 * written as a JPEG to the work path and copied to the gallery, then a toast shows and the
 * activity finishes.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.utils.Matrix3;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityPicTextBinding;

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

public class PicTextActivity extends BaseAc<ActivityPicTextBinding> {

    /**
     * Static, so it holds the image path without an intent extra; doBackground reads it once, so
     * it must be set before this activity starts.
     */
    public static String sPicPath;
    /**
     * Loaded bitmap, set on the main thread in the load callback; save draws on a copy and never
     * on this one.
     */
    private Bitmap mRetBitmap;
    private ColorAdapter mColorAdapter;
    private List<ColorBean> mColorBeans;
    /**
     * Index of the selected palette entry; it starts at 0, which matches the black text colour set
     * in getTextData.
     */
    private int mColorPos;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_text;
    }

    @Override
    public void initView() {
        mColorBeans = new ArrayList<>();
        mColorPos = 0;

        // The loading dialog is dismissed in accept once the bitmap arrives.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Half the screen size is passed as the decode bound, so a 1080x2340 screen asks
                // for at most 540x1170 pixels.
                int w = DensityUtil.getWith(mContext) / 2;
                int h = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, w, h));
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mRetBitmap = bitmap;
                mDataBinding.imageViewTouch.setImageBitmap(bitmap);
                // Fit-to-screen with scaling off keeps the view matrix as a plain scale and
                // translate, which is all save reads back from it.
                mDataBinding.imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                mDataBinding.imageViewTouch.setScaleEnabled(false);
            }
        });

        mDataBinding.setClickListener(this);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvList.setAdapter(mColorAdapter);
        mColorAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Uses mColorBeans and mColorAdapter, so initView must have run first.
        getTextData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            // Back leaves without saving anything.
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                String etStr = mDataBinding.etText.getText().toString();
                // Empty input shows a toast and leaves the sticker's current text unchanged.
                if (TextUtils.isEmpty(etStr)) {
                    ToastUtils.showShort(R.string.please_enter_text);
                    return;
                }
                mDataBinding.txtStickerView.setText(etStr);
                break;
            case R.id.ivSave:
                mDataBinding.txtStickerView.setShowHelpBox(false);
                save();
                break;
        }
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                Matrix viewMatrix = mDataBinding.imageViewTouch.getImageViewMatrix();
                // Copying to a mutable ARGB_8888 bitmap lets a Canvas draw on it while mRetBitmap
                // stays unchanged.
                Bitmap bmp = Bitmap.createBitmap(mRetBitmap).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bmp);
                // Invert the view matrix to map the text from screen space into bitmap space
                float[] viewValues = new float[9];
                viewMatrix.getValues(viewValues);
                Matrix3 inverse = new Matrix3(viewValues);
                inverse = inverse.inverseMatrix();
                Matrix inverseMatrix = new Matrix();
                inverseMatrix.setValues(inverse.getValues());
                float[] inverseValues = new float[9];
                inverseMatrix.getValues(inverseValues);
                // Only translation and scale are read, and translation is cut to whole pixels.
                // Example: a view scale of 2 with translate (0,100) inverts to scale 0.5 and
                // translate (0,-50), so screen point (200,300) lands at bitmap (100,100).
                int bitmapX = (int) inverseValues[Matrix.MTRANS_X];
                int bitmapY = (int) inverseValues[Matrix.MTRANS_Y];
                float scaleValueX = inverseValues[Matrix.MSCALE_X];
                float scaleValueY = inverseValues[Matrix.MSCALE_Y];
                // save and restore keep this transform limited to drawing the text.
                canvas.save();
                canvas.translate(bitmapX, bitmapY);
                canvas.scale(scaleValueX, scaleValueY);
                // The sticker's on-screen position, scale and angle are passed as they are; the
                // canvas transform maps them into bitmap pixels.
                mDataBinding.txtStickerView.drawText(canvas, mDataBinding.txtStickerView.layout_x, mDataBinding.txtStickerView.layout_y, mDataBinding.txtStickerView.mScale, mDataBinding.txtStickerView.mRotateAngle);
                canvas.restore();
                emitter.onNext(doSave(bmp));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // The sticker is cleared whether or not the save worked, because the activity
                // finishes right after.
                mDataBinding.txtStickerView.clearTextContent();
                mDataBinding.txtStickerView.resetView();
                // A null uri means compression failed, an IOException was thrown, or the gallery
                // copy returned null.
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                finish();
            }
        });
    }

    @WorkerThread
    private Uri doSave(Bitmap bitmap) {
        // Stays null on every failure path, which accept reports as a save failure.
        Uri uri = null;
        try {
            String newFile = WorkPathUtil.generateJpgFilePath();
            // JPEG quality 90; the stream is closed before the copy.
            FileOutputStream fos = new FileOutputStream(newFile);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            if (ok) {
                // Called only when compress succeeded; returns the public copy's Uri.
                uri = FileP2pUtil.copyPrivateImgToPublic(this, newFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    private void getTextData() {
        // Thirteen colours; their order here is their position in the adapter.
        ColorBean.addColor("#000000", false, mColorBeans);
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
        // This must run after the palette is filled, because mColorPos indexes into it. The text
        // colour set next matches entry 0.
        mColorBeans.get(mColorPos).setSelected(true);
        mDataBinding.txtStickerView.setTextColor(Color.parseColor("#000000"));
        mColorAdapter.setList(mColorBeans);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old entry is cleared and both rows are refreshed. Tapping the already selected entry
        // clears it and then sets it again, so it stays selected.
        ColorBean colorBean = mColorAdapter.getItem(position);
        mColorAdapter.getItem(mColorPos).setSelected(false);
        mColorAdapter.notifyItemChanged(mColorPos);
        colorBean.setSelected(true);
        mColorAdapter.notifyItemChanged(position);
        mColorPos = position;
        mDataBinding.txtStickerView.setTextColor(Color.parseColor(colorBean.getColor()));
    }

}
