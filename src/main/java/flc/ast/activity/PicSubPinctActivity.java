/*
 * Provides the screen, buttons and save step for a long-image join built on
 * BasePinChangTuActivity, which supplies mRetBmp and isVertical. The fbtn button calls doPinTu
 * with isVertical negated to switch the join direction, and doSave writes the current mRetBmp to
 * the public gallery.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.stark.jigsaw.pinct.BasePinChangTuActivity;

import flc.ast.databinding.ActivityPicSubPinctBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.io.FileOutputStream;
import java.io.IOException;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.WorkPathUtil;

public class PicSubPinctActivity extends BasePinChangTuActivity<ActivityPicSubPinctBinding> {

    @Override
    public void initView() {
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.fbtn.setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        // Makes the status bar see-through with light-status-bar styling before the layout id is
        // handed back.
        StatusBarUtils.setStatusBarTranslate(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.activity_pic_sub_pinct;
    }

    @Override
    public void initData() {

    }

    @Override
    public SubsamplingScaleImageView getScaleImageView() {
        // Hands the base class the view it shows the joined image in.
        return mDataBinding.scaleImageView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.ivBack) super.onClick(v);
        else onBackPressed();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.fbtn:
                // Passing the negation of isVertical redoes the join in the other direction.
                doPinTu(!isVertical);
                break;
            case R.id.ivSave:
                save();
                break;
        }
    }

    @Override
    public Uri doSave() {
        Uri uri = null;
        // With no joined bitmap yet, nothing is written and null is returned as the failure
        // result.
        if (mRetBmp == null) {
            return null;
        }
        try {
            FileOutputStream fos;
            String fileName = WorkPathUtil.generateJpgFilePath();
            fos = new FileOutputStream(fileName);
            // Same write path as the other screens: a JPEG at quality 90 in the private work
            // folder, copied to public storage only when compress succeeds.
            boolean ok = mRetBmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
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
