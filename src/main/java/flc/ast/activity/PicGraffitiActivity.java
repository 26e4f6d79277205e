/*
 * Lets the user draw over the image at sPicPath with a pen or an eraser, then saves the combined
 * view to the public gallery. One PenBrush serves both tools: the eraser flag switches between
 * them, and the pen and the eraser each keep their own size. The seek bar writes into whichever
 * size field mHasPenType selects, and a colour list picks the pen colour. Saving renders
 * flContainer into a bitmap, writes it as a JPEG and closes the screen.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityPicGraffitiBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class PicGraffitiActivity extends BaseAc<ActivityPicGraffitiBinding> {

    /**
     * Must be set before this activity starts; initData loads it into ivImage with Glide.
     */
    public static String sPicPath;
    private ColorAdapter mColorAdapter;
    /**
     * Colour entries shown in the list; exactly one is marked selected, and its index is kept in
     * mPenPos.
     */
    private List<ColorBean> mColorBeans;
    private PenBrush mPenBrush;
    /**
     * Remembered pen size and eraser size, both 30 at first, so each tool gets its own size back
     * when the user switches to it.
     */
    private int mPenSize = 30;
    private int mEraseSize = 30;
    private int mPenPos = 0;
    /**
     * True while the pen is the active tool; it picks which size field the seek bar updates.
     */
    private boolean mHasPenType = true;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_graffiti;
    }

    @Override
    public void initView() {
        mColorBeans = new ArrayList<>();
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvColor.setAdapter(mColorAdapter);
        mDataBinding.ivPen.setOnClickListener(this);
        mDataBinding.ivEraser.setOnClickListener(this);

        mPenBrush = PenBrush.defaultBrush();
        mDataBinding.drawingView.setBrush(mPenBrush);
        // The brush starts as a pen of size mPenSize, which matches mHasPenType being true and
        // ivPen being shown as selected.
        mPenBrush.setSize(mPenSize);
        mColorAdapter.setOnItemClickListener(this);
        mDataBinding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both branches resize the one shared brush; they differ only in which remembered
                // size the new value is stored in.
                if (mHasPenType) {
                    mPenBrush.setSize(progress);
                    mPenSize = progress;
                } else {
                    mPenBrush.setSize(progress);
                    mEraseSize = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivPen.setSelected(true);
    }

    /**
     * Fills the colour list with 14 fixed colours, the first one marked selected, and sets the
     * brush to the colour at mPenPos (0 at first) so the brush matches the highlighted entry. It
     * uses mPenBrush, so it needs initView to have run first.
     */
    private void getPenColorData() {
        mColorBeans.add(new ColorBean("#121526", true));
        mColorBeans.add(new ColorBean("#FED61C", false));
        mColorBeans.add(new ColorBean("#FF887C", false));
        mColorBeans.add(new ColorBean("#FF4D4E", false));
        mColorBeans.add(new ColorBean("#D979FF", false));
        mColorBeans.add(new ColorBean("#A619DD", false));
        mColorBeans.add(new ColorBean("#583FB4", false));
        mColorBeans.add(new ColorBean("#4053F0", false));
        mColorBeans.add(new ColorBean("#F7B854", false));
        mColorBeans.add(new ColorBean("#51FFB0", false));
        mColorBeans.add(new ColorBean("#6DF9FF", false));
        mColorBeans.add(new ColorBean("#446AFF", false));
        mColorBeans.add(new ColorBean("#A362FF", false));
        mColorBeans.add(new ColorBean("#E661FF", false));
        mPenBrush.setColor(Color.parseColor(mColorBeans.get(mPenPos).color));

        mColorAdapter.setList(mColorBeans);
    }

    @Override
    public void initData() {
        Glide.with(this).load(sPicPath).into(mDataBinding.ivImage);
        getPenColorData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old entry is cleared before the new one is set, so tapping the entry that is already
        // selected leaves it selected; both rows are refreshed so the highlight moves.
        mColorAdapter.getItem(mPenPos).selected = false;
        mColorAdapter.notifyItemChanged(mPenPos);
        mColorAdapter.getItem(position).selected = true;
        mColorAdapter.notifyItemChanged(position);
        mPenPos = position;
        mPenBrush.setColor(Color.parseColor(mColorAdapter.getItem(position).color));
    }

    @Override
    public void onClick(View v) {
        // FastClickUtil filters out clicks that come too quickly; such clicks are dropped,
        // including back.
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() != R.id.ivBack) super.onClick(v);
            else onBackPressed();
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivEraser:
                // The mode flag is set before setProgress, because a change in progress calls
                // onProgressChanged, which uses mHasPenType to choose the field to write; if the
                // order were reversed, the eraser size would be stored as the pen size.
                mHasPenType = false;
                mPenBrush.setIsEraser(true);
                mPenBrush.setSize(mEraseSize);
                mDataBinding.ivPen.setSelected(false);
                mDataBinding.ivEraser.setSelected(true);
                mDataBinding.sbSize.setProgress(mEraseSize);
                break;
            case R.id.ivPen:
                // Same order as the eraser branch, so the progress callback writes mPenSize back
                // into itself.
                mHasPenType = true;
                mPenBrush.setIsEraser(false);
                mPenBrush.setSize(mPenSize);
                mDataBinding.ivPen.setSelected(true);
                mDataBinding.ivEraser.setSelected(false);
                mDataBinding.sbSize.setProgress(mPenSize);
                break;
            case R.id.ivSave:
                save();
                break;
        }
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // flContainer is rendered into a bitmap, so the saved image is everything drawn
                // inside that container and not just the source picture.
                Bitmap viewBitmap = ImageUtils.view2Bitmap(mDataBinding.flContainer);
                emitter.onNext(doSave(viewBitmap));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                // The screen closes whether the save worked or not.
                finish();
            }
        });
    }

    @WorkerThread
    private Uri doSave(Bitmap bitmap) {
        Uri uri = null;
        try {
            String filePath = WorkPathUtil.generateJpgFilePath();
            FileOutputStream fos = new FileOutputStream(filePath);
            // The bitmap is written as a JPEG at quality 90 to a private work path and copied to
            // public storage only if compress succeeds; the Uri stays null on failure or an
            // IOException.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            if (ok) {
                uri = FileP2pUtil.copyPrivateImgToPublic(this, filePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

}
