/*
 * Sends the photo at the static editUrl to a body-segmentation call, then lets the user pick a
 * background colour for the frame flBgColor and add clothing images onto stickerView. The frame
 * keeps the aspect ratio of the pixel size in AppData.idPhotosBean. The Next button hides the
 * sticker tools, waits 50 ms, draws the frame into a bitmap, scales it to the target pixel size
 * and saves it under "/work/copy". A successful save hands the path to ComposeTypeActivity.
 * initData needs initView to run first, because initView creates the lists and adapters that
 * initData fills.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.AppData;
import flc.ast.BaseAc;
import flc.ast.adapter.BgColorAdapter;
import flc.ast.adapter.ClothesAdapter;
import flc.ast.bean.BgColorBean;
import flc.ast.bean.ClothesBean;
import flc.ast.bean.IdPhotosBean;
import flc.ast.databinding.ActivityEditBinding;
import flc.ast.dialog.ErrorDialog;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.apis.ApiManager;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * 编辑页面
 */
public class EditActivity extends BaseAc<ActivityEditBinding> {

    /**
     * Set by IdPreviewActivity before this screen starts. A blank or null value sends a null
     * bitmap to segmentation.
     */
    public static String editUrl;
    private BgColorAdapter mBgColorAdapter;
    private List<BgColorBean> mBgColorBeanList;
    /**
     * Index of the colour currently selected, starting at 0. The next tap uses it to clear the old
     * selection.
     */
    private int mBgColorPosition;
    private ClothesAdapter mClothesAdapter;
    private List<ClothesBean> mChangeClothesBeanList;
    private int mClothesPosition;
    private String photoPath;

    /**
     * 设置背景色
     */
    private void getBgColorData() {
        // Six colours, none selected at first. The first tap clears item 0, which is already
        // false, and selects the tapped item.
        mBgColorBeanList.add(new BgColorBean("#FD2C20", false));
        mBgColorBeanList.add(new BgColorBean("#508DDD", false));
        mBgColorBeanList.add(new BgColorBean("#FFFFFF", false));
        mBgColorBeanList.add(new BgColorBean("#B2D1FD", false));
        mBgColorBeanList.add(new BgColorBean("#AB1A17", false));
        mBgColorBeanList.add(new BgColorBean("#2A537E", false));
        mBgColorAdapter.setList(mBgColorBeanList);
        // Sets the colour tab as active, just as a tvBgColor tap would.
        mDataBinding.rvBgColor.setVisibility(View.VISIBLE);
        mDataBinding.rvClothes.setVisibility(View.GONE);
        mDataBinding.tvBgColor.setSelected(true);
    }

    /**
     * 服装列表
     */
    private void getClothesData() {
        // The list is cleared before refilling, so it always ends with exactly twenty entries.
        mChangeClothesBeanList.clear();
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_1, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_3, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_4, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_5, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_6, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_7, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_8, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_9, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_10, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.man_2, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_1, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_2, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_3, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_4, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_5, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_6, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_7, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_8, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_9, false));
        mChangeClothesBeanList.add(new ClothesBean(R.drawable.woman_10, false));
        mClothesAdapter.setList(mChangeClothesBeanList);
    }


    /**
     * 保存照片
     */
    private void savePhoto() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The frame has the chosen size's shape; the photo is saved at its pixel size.
                Bitmap viewBmp = ImageUtils.scale(ImageUtils.view2Bitmap(mDataBinding.flBgColor),
                        AppData.idPhotosBean.getPixelW(), AppData.idPhotosBean.getPixelH());
                // Written on the background thread and read later in accept, which runs after
                // onNext.
                photoPath = FileUtil.generateFilePath("/work/copy", ".png");
                boolean success = ImageUtils.save(viewBmp, photoPath, Bitmap.CompressFormat.PNG);
                emitter.onNext(success);
            }

            @Override
            public void accept(Boolean saved) {
                // When the write fails, nothing is shown and the screen stays where it is.
                if (saved) {
                    ComposeTypeActivity.sPhotoPath = photoPath;
                    startActivity(ComposeTypeActivity.class);
                }
            }
        });
    }


    @Override
    public int onCreate() {
        return R.layout.activity_edit;
    }

    @Override
    public void initData() {
        // On the failure path the dialog is closed below. A non-null result goes on to
        // SegBitmapCallback.
        showDialog(getString(R.string.photo_edit_hint));
        // A null result bitmap is treated as failure whatever isSuccess says, and leads to the
        // error dialog with EditErrorListener.
        ApiManager.humanApi().hmBodySegBmp(EditActivity.this,
                StringUtils.isSpace(editUrl) ? null : BitmapFactory.decodeFile(editUrl),
                new stark.common.base.ResultCallback<Bitmap>() {
                    @Override
                    public void onResult(boolean isSuccess, String hintMsg, @Nullable Bitmap resultObj) {
                        if (resultObj != null) {
                            RxUtil.create(new SegBitmapCallback(EditActivity.this, resultObj));
                        } else {
                            dismissDialog();
                            showErrorDialog();
                        }
                    }

                });
        // Both lists are filled right away, without waiting for segmentation to finish.
        getBgColorData();
        getClothesData();
    }

    @Override
    public void initView() {
        mDataBinding.ivEditBack.setOnClickListener(this);
        mDataBinding.tvEditNext.setOnClickListener(this);
        // Created here because initData adds to them, so they must exist before it runs.
        mBgColorBeanList = new ArrayList<>();
        mChangeClothesBeanList = new ArrayList<>();
        mBgColorPosition = 0;
        mClothesPosition = 0;
        IdPhotosBean idPhotosBean = AppData.idPhotosBean;
        // The getCyW and getCyH values are shown with an "mm" suffix, and the pixel values with
        // "px".
        mDataBinding.tvCmWidth.setText(idPhotosBean.getCyW() + "mm");
        mDataBinding.tvCmHeight.setText(idPhotosBean.getCyH() + "mm");
        mDataBinding.tvPixelWidth.setText(idPhotosBean.getPixelW() + "px");
        mDataBinding.tvPixelHeight.setText(idPhotosBean.getPixelH() + "px");
        ViewGroup.LayoutParams frameParams = mDataBinding.flBgColor.getLayoutParams();
        // Width is derived from the set height by integer math. Example: height 420 with 295×413
        // gives 420*295/413 = 300.
        frameParams.width = frameParams.height * idPhotosBean.getPixelW() / idPhotosBean.getPixelH();

        mDataBinding.ivEditBack.setOnClickListener(this);
        mDataBinding.tvEditNext.setOnClickListener(this);
        mDataBinding.tvBgColor.setOnClickListener(this);
        mDataBinding.tvClothes.setOnClickListener(this);
        // Safe before the adapters exist, because the tvBgColor branch only toggles visibility and
        // selection.
        mDataBinding.tvBgColor.performClick();

        // Six columns, so all six colours fit in one row.
        mDataBinding.rvBgColor.setLayoutManager(new GridLayoutManager(mContext, 6));
        mBgColorAdapter = new BgColorAdapter();
        mDataBinding.rvBgColor.setAdapter(mBgColorAdapter);
        mBgColorAdapter.setOnItemClickListener(this);
        mDataBinding.rvClothes.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mClothesAdapter = new ClothesAdapter();
        mDataBinding.rvClothes.setAdapter(mClothesAdapter);
        mClothesAdapter.setOnItemClickListener(this);
        mDataBinding.ivEditBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before the tab switch runs.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivEditBack:
                onBackPressed();
                break;
            case R.id.tvBgColor:
                mDataBinding.rvBgColor.setVisibility(View.VISIBLE);
                mDataBinding.rvClothes.setVisibility(View.GONE);
                mDataBinding.tvBgColor.setSelected(true);
                mDataBinding.tvClothes.setSelected(false);
                break;
            case R.id.tvClothes:
                mDataBinding.rvBgColor.setVisibility(View.GONE);
                mDataBinding.rvClothes.setVisibility(View.VISIBLE);
                mDataBinding.tvBgColor.setSelected(false);
                mDataBinding.tvClothes.setSelected(true);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(@NonNull View v) {
        if (v.getId() == R.id.tvEditNext) {
            showDialog(getString(R.string.edit_photo_ing));
            // Hides the helper tools so they are not drawn into the saved bitmap. The 50 ms delay
            // gives the view a chance to redraw before the capture.
            mDataBinding.stickerView.setShowHelpToolFlag(false);
            mDataBinding.stickerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    savePhoto();
                }
            }, 50L);
        }
    }


    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof BgColorAdapter) {
            BgColorAdapter bgColorAdapter = (BgColorAdapter) adapter;
            // Clears the old item and marks the new one. Tapping the same item clears it and sets
            // it again, so it stays selected.
            bgColorAdapter.getItem(mBgColorPosition).selected = false;
            bgColorAdapter.getItem(position).selected = true;
            mBgColorPosition = position;
            bgColorAdapter.notifyDataSetChanged();
            // The colour strings have the "#RRGGBB" form that Color.parseColor accepts.
            mDataBinding.flBgColor.setBackgroundColor(Color.parseColor(bgColorAdapter.getItem(position).color));
        } else if (adapter instanceof ClothesAdapter) {
            ClothesAdapter clothesAdapter = (ClothesAdapter) adapter;
            clothesAdapter.getItem(mClothesPosition).selected = false;
            clothesAdapter.getItem(position).selected = true;
            mClothesPosition = position;
            clothesAdapter.notifyDataSetChanged();
            // Each tap decodes the chosen resource and adds it as a new bitmap on stickerView.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), clothesAdapter.getItem(position).imageRes);
            mDataBinding.stickerView.addBitmap(bitmap);
        }
    }

    //错误弹窗
    private void showErrorDialog() {
        // Shown when segmentation returns no bitmap. What happens next is up to EditErrorListener.
        ErrorDialog errorDialog = new ErrorDialog(mContext);
        errorDialog.setListener(new EditErrorListener(this));
        errorDialog.show();
    }

}
