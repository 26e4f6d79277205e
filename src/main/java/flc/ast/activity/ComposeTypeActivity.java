/*
 * Shows the photo whose path is in the static sPhotoPath, either on its own or repeated across an
 * eight-cell layout, and saves whichever of the two is showing. The caller must set sPhotoPath
 * before starting the screen; EditActivity does this after its save succeeds. The tvElectric and
 * tvFormat taps set mElectricPhoto and swap which view is visible, and the save button reads that
 * flag. The single photo is copied to public storage straight away on the click. The layout is
 * drawn into a bitmap in the background, written under "/work/copy" and then added to the album.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityComposeTypeBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * 排版页面
 */
public class ComposeTypeActivity extends BaseAc<ActivityComposeTypeBinding> {

    /**
     * Read by initData, setImage and the single-photo save, so it has to hold a path before
     * onCreate runs.
     */
    public static String sPhotoPath;
    //是否是电子照
    private boolean mElectricPhoto = true;

    /**
     * 保存排版图
     */
    private void saveComposeTypePhoto() {
        // The dialog stays up until accept runs, because all the work is done in doBackground.
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // This branch runs only after a tvFormat tap, so llFormat is visible and setImage
                // has already started loading its eight cells.
                Bitmap viewBmp = ImageUtils.view2Bitmap(mDataBinding.llFormat);
                String photoPath = FileUtil.generateFilePath("/work/copy", ".png");
                // The private copy under "/work/copy" is what the records screen lists when isID
                // is set. Whether this write works does not change the toast.
                ImageUtils.save(viewBmp, photoPath, Bitmap.CompressFormat.PNG);
                emitter.onNext(viewBmp);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                // Success needs two things: a non-null bitmap and a non-null result from
                // save2Album.
                boolean saved = bitmap != null && ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null;
                ToastUtils.showShort(saved ? R.string.save_success : R.string.save_failure);
            }
        });
    }

    /**
     * 设置排版图
     */
    private void setImage() {
        // Called on every tvFormat tap, so all eight cells reload the same path each time.
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivFormat1);
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivFormat2);
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivFormat3);
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivFormat4);
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivFormat5);
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivFormat6);
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivFormat7);
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivFormat8);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_compose_type;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rootLayout);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.tvElectric.setOnClickListener(this);
        mDataBinding.tvFormat.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Matches the default mElectricPhoto = true, so the first save copies the single photo.
        mDataBinding.tvElectric.setSelected(true);
        Glide.with(this).load(sPhotoPath).into(mDataBinding.ivElectric);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any branch, which also stops a second background
        // save from starting.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSave:
                // The layout save tells its result in accept, once it has finished in the
                // background.
                if (mElectricPhoto) {
                    // Runs on the main thread, and a non-null result from copyPrivateImgToPublic
                    // counts as success.
                    ToastUtils.showShort(FileP2pUtil.copyPrivateImgToPublic(mContext, sPhotoPath) != null ? R.string.save_success : R.string.save_failure);
                } else {
                    saveComposeTypePhoto();
                }
                break;
            case R.id.tvElectric:
                mElectricPhoto = true;
                mDataBinding.tvElectric.setSelected(true);
                mDataBinding.tvFormat.setSelected(false);
                mDataBinding.ivElectric.setVisibility(View.VISIBLE);
                mDataBinding.llFormat.setVisibility(View.GONE);
                break;
            case R.id.tvFormat:
                mElectricPhoto = false;
                mDataBinding.tvElectric.setSelected(false);
                mDataBinding.tvFormat.setSelected(true);
                mDataBinding.ivElectric.setVisibility(View.GONE);
                mDataBinding.llFormat.setVisibility(View.VISIBLE);
                setImage();
                break;
            default:
                super.onClick(v);
                break;
        }
    }


}
