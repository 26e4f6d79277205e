/*
 * Lists saved works in a three-column grid, taken from one of three folders under the internal app
 * files directory. Two static flags, sIsPic and isID, pick the folder, and the caller sets them
 * before starting the screen. Tapping an item opens the file. The clear button opens a
 * ClearTipDialog, but only when the list has entries. isID is reset on destroy, so the next time
 * pictures are opened without setting it, "/work/img" is used.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.RecordAdapter;
import flc.ast.databinding.ActivityCreationRecordBinding;
import flc.ast.dialog.ClearTipDialog;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.io.File;
import java.util.List;

import stark.common.basic.utils.IntentUtil;

/**
 * 创作记录页面
 */
public class CreationRecordActivity extends BaseAc<ActivityCreationRecordBinding> {

    /**
     * Read once in initView to build the adapter and once in initData to pick the folder, so a
     * change after start has no effect.
     */
    public static boolean sIsPic;
    public RecordAdapter mRecordAdapter;

    /**
     * Only matters when sIsPic is true. onDestroy clears it.
     */
    public static boolean isID;

    @Override
    public int onCreate() {
        return R.layout.activity_creation_record;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rootLayout);
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter gets the picture-or-video flag at construction, so one instance serves a
        // single kind of file.
        mRecordAdapter = new RecordAdapter(sIsPic);
        mDataBinding.rvList.setAdapter(mRecordAdapter);
        mRecordAdapter.setOnItemClickListener(this);
        mRecordAdapter.setEmptyView(R.layout.layout_empty);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivClear.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Example: sIsPic true and isID true gives ".../work/copy"; sIsPic true and isID false
        // gives ".../work/img"; sIsPic false gives ".../work/video" whatever isID is.
        String path = PathUtils.getInternalAppFilesPath() + (sIsPic ? (isID ? "/work/copy" : "/work/img") : "/work/video");
        List<File> fileList = FileUtils.listFilesInDir(path, false);
        mRecordAdapter.setList(fileList);
    }

    //点击事件监听
    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(@NonNull View v) {
        if (v.getId() == R.id.ivClear) {
            // A null list and a zero-size list both count as empty, so the toast shows and no
            // dialog opens.
            boolean isEmptyData = mRecordAdapter.getData() == null || mRecordAdapter.getData().size() == 0;
            if (isEmptyData) {
                ToastUtils.showShort(R.string.no_data);
                return;
            }
            new ClearTipDialog(CreationRecordActivity.this, new CreationRecordListener(this)).show();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        File file = mRecordAdapter.getItem(position);
        // Opens the file by its path through the system.
        IntentUtil.openDoc(mContext, file.getPath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isID = false;
    }

}
