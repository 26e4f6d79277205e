/*
 * Offers ID photo size presets in three tabs and starts the capture for the chosen one. Each tab
 * loads a list of presets from an asset JSON file into the adapter. Tapping a preset stores it in
 * AppData.idPhotosBean and opens a dialog to shoot with the camera or pick from the album. The
 * album route opens PicVideoSelActivity for pictures with sType 16, which sends the chosen path to
 * EditActivity; the camera route opens CameraActivity with sIsID set.
 */
package flc.ast.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import flc.ast.AppData;
import flc.ast.BaseAc;
import flc.ast.adapter.IdPhotoAdapter;
import flc.ast.bean.IdPhotosBean;
import flc.ast.databinding.ActivitySelSizeBinding;
import flc.ast.dialog.ShootDialog;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.io.IOException;
import java.util.List;

import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SelSizeActivity extends BaseAc<ActivitySelSizeBinding> {

    private IdPhotoAdapter mIdPhotoAdapter;

    private void choosePhoto() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.photo_req_text))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // Both statics must be set before startActivity because
                        // PicVideoSelActivity reads them when it loads; 16 selects the
                        // EditActivity route there.
                        PicVideoSelActivity.isPic = true;
                        PicVideoSelActivity.sType = 16;
                        startActivity(PicVideoSelActivity.class);
                    }
                }).request();
    }


    private void initTab() {
        int[] selectedIcons = new int[]{
                R.drawable.bt_rmgg,
                R.drawable.bt_zycz,
                R.drawable.bt_ksbm
        };
        int[] unselectedIcons = new int[]{
                R.drawable.bt_rmgg2,
                R.drawable.bt_zycz2,
                R.drawable.bt_ksbm2
        };
        // Makes three tabs, one per entry in the icon arrays. Only tab 0 starts with its selected
        // icon, because the listener is added after the tabs and so does not fire for the first
        // tab's initial selection.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = mDataBinding.tabLayout.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
            ImageView ivImage = view.findViewById(R.id.ivImage);
            ivImage.setImageResource(i == 0 ? selectedIcons[i] : unselectedIcons[i]);
            tab.setCustomView(view);
            mDataBinding.tabLayout.addTab(tab);
        }
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position also picks the asset file, so tab order must match the idPhoto0
                // to idPhoto2 JSON files.
                int position = tab.getPosition();
                ((ImageView) tab.getCustomView().findViewById(R.id.ivImage)).setImageResource(selectedIcons[position]);
                updateView(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((ImageView) tab.getCustomView().findViewById(R.id.ivImage)).setImageResource(unselectedIcons[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void updateView(int pos) {
        try {
            // Example: pos 1 reads the asset idPhoto1.json as a list of IdPhotosBean and replaces
            // the adapter's list with it.
            List<IdPhotosBean> list = GsonUtils.fromJson(IOUtil.readStream2Str(mContext.getAssets().open("idPhoto" + pos + ".json"))
                    , new TypeToken<List<IdPhotosBean>>() {
                    }.getType());
            mIdPhotoAdapter.setList(list);
        } catch (IOException e) {
            // A missing or unreadable asset ends in an unchecked exception rather than an empty
            // list.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_sel_size;
    }

    @Override
    public void initView() {
        getStartEvent5(mDataBinding.event5Layout);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Created before initTab so that updateView, called from the tab listener, always has an
        // adapter.
        mIdPhotoAdapter = new IdPhotoAdapter();
        mDataBinding.rvList.setAdapter(mIdPhotoAdapter);
        // Item taps go to onItemClickCallback (BaseNoModelActivity.onItemClick forwards them).
        mIdPhotoAdapter.setOnItemClickListener(this);
        initTab();
        // Fills the list for the first tab, which the tab listener does not do on its own.
        updateView(0);
        mDataBinding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Stored statically so the camera or edit screen opened next can read the chosen preset.
        AppData.idPhotosBean = mIdPhotoAdapter.getItem(position);
        ShootDialog dialog = new ShootDialog(mContext);
        dialog.setListener(new ShootDialog.ShootListener() {
            @Override
            public void onTakePhoto() {
                // Camera access is requested only when this choice is made, and the camera screen
                // opens only if it is granted.
                StkPermissionHelper.permission("android.permission.CAMERA")
                        .reqPermissionDesc(getString(R.string.shoot_req_hint))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                CameraActivity.sIsID = true;
                                startActivity(CameraActivity.class);
                            }
                        })
                        .request();
            }

            @Override
            public void onChooseAlbum() {
                choosePhoto();
            }
        });
        dialog.show();
    }
}
