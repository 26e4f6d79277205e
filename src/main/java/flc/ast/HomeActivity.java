/*
 * Launcher screen that puts the ID-photo fragment in its frame and turns taps into navigation. The
 * two tool buttons open SelEditDialog, whose choice comes back through PreviewSelListener to
 * start(). The two record buttons open CreationRecordActivity. Each target screen is set up
 * through its public static fields, written just before startActivity.
 */
package flc.ast;

import android.view.View;

import flc.ast.activity.CreationRecordActivity;
import flc.ast.activity.PicVideoSelActivity;
import flc.ast.activity.PreviewSelListener;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.dialog.SelEditDialog;
import flc.ast.fragment.IDPhotoFragment;

import gyjf.lsfjnsh.eedhfraaa.R;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * The launcher: hosts the ID-photo page and opens the picture tools, the video tools and the
 * creation records.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // commitNow applies the fragment at once, so it is in place before initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, new IDPhotoFragment()).commitNow();
        mDataBinding.tvPicTools.setOnClickListener(this);
        mDataBinding.tvVideoTools.setOnClickListener(this);
        mDataBinding.tvPicRecord.setOnClickListener(this);
        mDataBinding.tvVideoRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvPicTools || id == R.id.tvVideoTools) {
            // The second argument is true only for the video button, so one dialog serves both
            // tool sets.
            new SelEditDialog(mContext, id == R.id.tvVideoTools, new PreviewSelListener(this)).show();
        } else if (id == R.id.tvPicRecord || id == R.id.tvVideoRecord) {
            CreationRecordActivity.sIsPic = id == R.id.tvPicRecord;
            // Statics keep their last value, so the ID flag is cleared for the ordinary record
            // screens.
            CreationRecordActivity.isID = false;
            startActivity(CreationRecordActivity.class);
        }
    }

    /** Opens the picker for a tool: types 0 to 7 edit pictures, 8 to 15 videos. */
    public void start(int type) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.photo_req_text)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                // This runs only once the media permission is granted; for example, type 3 gives
                // isPic true, while type 9 gives false with sType 9.
                PicVideoSelActivity.isPic = type < 8;
                PicVideoSelActivity.sType = type;
                startActivity(PicVideoSelActivity.class);
            }
        }).request();
    }
}
