/*
 * A fragment in which three tabs each load a list of ID-photo entries from a bundled JSON asset
 * and show the first three in a vertical list. Tapping an entry stores it in AppData.idPhotosBean
 * and opens ShootDialog. The dialog's choices request camera or media permission and, once
 * granted, set static flags on CameraActivity or PicVideoSelActivity before starting it. Two
 * header views open SelSizeActivity or the creation record screen, and the latter gets flags for
 * ID-photo records. Each static flag is set just before the startActivity call whose target reads
 * it.
 */
package flc.ast.fragment;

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
import flc.ast.activity.CameraActivity;
import flc.ast.activity.CreationRecordActivity;
import flc.ast.activity.PicVideoSelActivity;
import flc.ast.activity.SelSizeActivity;
import flc.ast.adapter.IdPhotoAdapter;
import flc.ast.bean.IdPhotosBean;
import flc.ast.databinding.FragmentIdPhotoBinding;
import flc.ast.dialog.ShootDialog;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.io.IOException;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class IDPhotoFragment extends BaseNoModelFragment<FragmentIdPhotoBinding> {

    private IdPhotoAdapter mIdPhotoAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_id_photo;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.eventLayout);
        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(mContext));
        mIdPhotoAdapter = new IdPhotoAdapter();
        mDataBinding.listView.setAdapter(mIdPhotoAdapter);
        mIdPhotoAdapter.setOnItemClickListener(this);
        initTab();
        // The tab listener is attached only after the tabs are added, so the first tab's list is
        // loaded here explicitly.
        updateView(0);

        mDataBinding.idPhotoLayout.setOnClickListener(this);
        mDataBinding.creationRecordText.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivCreationRecord) {
            // Both flags true make the record screen use the work/copy folder, as ClearTipDialog's
            // path choice shows.
            CreationRecordActivity.sIsPic = true;
            CreationRecordActivity.isID = true;
            startActivity(CreationRecordActivity.class);
        } else if (id == R.id.llIdPhoto) {
            startActivity(SelSizeActivity.class);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Stored before the dialog opens, so whichever screen starts next can read the chosen
        // entry.
        AppData.idPhotosBean = mIdPhotoAdapter.getItem(position);
        ShootDialog dialog = new ShootDialog(mContext);
        dialog.setListener(new ShootDialog.ShootListener() {
            @Override
            public void onTakePhoto() {
                StkPermissionHelper.permission("android.permission.CAMERA")
                        .reqPermissionDesc(getString(R.string.shoot_req_hint)).callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                // Set only after the permission is granted; a refusal starts
                                // nothing and leaves the flag unchanged.
                                CameraActivity.sIsID = true;
                                startActivity(CameraActivity.class);
                            }
                        }).request();
            }

            @Override
            public void onChooseAlbum() {
                choosePhoto();
            }
        });
        dialog.show();
    }

    @Override
    public int getPageType() {
        return 3;
    }

    private void choosePhoto() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.photo_req_text)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                PicVideoSelActivity.isPic = true;
                // 16 lies outside the 0 to 15 tool types SelEditDialog offers.
                PicVideoSelActivity.sType = 16;
                startActivity(PicVideoSelActivity.class);
            }
        }).request();
    }

    private void initTab() {
        int[] selectedIcons = {R.drawable.bt_rmgg, R.drawable.bt_zycz, R.drawable.bt_ksbm};
        int[] unselectedIcons = {R.drawable.bt_rmgg2, R.drawable.bt_zycz2, R.drawable.bt_ksbm2};
        // Three tabs match the two icon arrays and the asset files idPhoto0 to idPhoto2.json.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = mDataBinding.tabs.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
            ImageView ivImage = view.findViewById(R.id.ivImage);
            // Only tab 0 starts with its selected icon, because TabLayout selects the first tab
            // added.
            ivImage.setImageResource(i == 0 ? selectedIcons[i] : unselectedIcons[i]);
            tab.setCustomView(view);
            mDataBinding.tabs.addTab(tab);
        }
        mDataBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position picks both the icon and the asset; for example, tab 2 loads
                // idPhoto2.json.
                int index = tab.getPosition();
                ImageView ivImage = tab.getCustomView().findViewById(R.id.ivImage);
                ivImage.setImageResource(selectedIcons[index]);
                updateView(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView ivImage = tab.getCustomView().findViewById(R.id.ivImage);
                // Restores the unselected icon, so exactly one tab shows a selected icon at a
                // time.
                ivImage.setImageResource(unselectedIcons[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void updateView(int index) {
        try {
            // The asset is read and parsed again on every tab selection; nothing is cached between
            // tabs.
            List<IdPhotosBean> idPhotos = GsonUtils.fromJson(IOUtil.readStream2Str(mContext.getAssets().open("idPhoto" + index + ".json")), new TypeToken<List<IdPhotosBean>>() {
            }.getType());
            // Each asset must hold at least three entries, or subList throws
            // IndexOutOfBoundsException. Entries past the third are never shown.
            mIdPhotoAdapter.setList(idPhotos.subList(0, 3));
        } catch (IOException e) {
            // A missing or unreadable asset is rethrown unchecked and ends the app.
            throw new RuntimeException(e);
        }
    }
}
