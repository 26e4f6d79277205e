/*
 * Previews the bitmap passed in the static sBitmap, and on open writes a private PNG copy of it
 * under "/work" in the background, keeping its path in mPicPath. The user can reshoot, which just
 * closes the screen. They can save to the album once the media permission is granted. Or they can
 * go on to EditActivity, which receives mPicPath through its static editUrl. The private copy is
 * deleted when this screen is destroyed.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityIdPreviewBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * 证件预览页面
 */
public class IdPreviewActivity extends BaseAc<ActivityIdPreviewBinding> {
    /**
     * Must be set before the screen starts. The preview, the private copy and the album save all
     * read it.
     */
    public static Bitmap sBitmap;
    /**
     * Null until doBackground in initView assigns it. tvStart passes whatever it holds at tap
     * time.
     */
    private String mPicPath;

    /**
     * 保存证件照
     */
    private void save() {
        // Closed in accept once the album write has finished.
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // save2Album gives null when the album copy fails.
                emitter.onNext(ImageUtils.save2Album(sBitmap, Bitmap.CompressFormat.PNG) != null);
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                ToastUtils.showShort(aBoolean ? R.string.save_sys_gallery_tip : R.string.save_failure);
                // The screen closes only on success, so a failed save lets the user try again.
                if (aBoolean) {
                    finish();
                }
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_id_preview;
    }

    @Override
    public void initView() {
        mDataBinding.ivPreview.setImageBitmap(sBitmap);
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                mPicPath = FileUtil.generateFilePath("/work", ".png");
                // The write result is not checked, and true is always emitted, so the dialog
                // always closes.
                ImageUtils.save(sBitmap, mPicPath, Bitmap.CompressFormat.PNG);
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean s) {
                dismissDialog();
            }
        });
        mDataBinding.setClickListener(this);
    }

    @Override
    public void initData() {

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
        switch (v.getId()){
            case R.id.tvReshoot:
               finish();
               break;
            case R.id.ivSave:
                // save runs only from onGranted. If the permission is refused, nothing is saved.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc(getString(R.string.get_per_to_save))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                save();
                            }
                        })
                        .request();
                break;
            case R.id.tvStart:
                // EditActivity reads this path in its initData to decode the photo.
                EditActivity.editUrl = mPicPath;
                startActivity(EditActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes this screen's own copy of the photo when it closes; the saved works under
        // "/work/copy" and "/work/img" stay for the records screen.
        FileUtils.delete(mPicPath);
    }
}
