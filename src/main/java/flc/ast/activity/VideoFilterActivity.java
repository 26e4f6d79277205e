package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selranor.bottomtrackviewlib.utils.MediaUtils;
import com.stark.ve.EditorHolder;

import flc.ast.adapter.VideoFilterAdapter;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Applies a filter picked from a list to the video at the static sVideoPath, previews the result
 * and copies it to the public gallery. The first entry is the unfiltered video.
 */
public class VideoFilterActivity extends VideoListEditActivity {

    /**
     * Must be set before this activity starts.
     */
    public static String sVideoPath;

    private VideoFilterAdapter mFilterAdapter;

    @Override
    protected String sourcePath() {
        return sVideoPath;
    }

    @Override
    public void initView() {
        super.initView();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new VideoFilterAdapter();
        mDataBinding.rvList.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Entry 0 of this list is the unfiltered source, matching the position check below.
        mFilterAdapter.setList(MediaUtils.getVideoFilters());
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Tapping the selected filter again does nothing, so no edit is redone.
        if (mFilterAdapter.selectedFilter == position) return;
        // Both the old and the new row are redrawn, so only one shows as selected.
        mFilterAdapter.notifyItemChanged(mFilterAdapter.selectedFilter);
        mFilterAdapter.selectedFilter = position;
        mFilterAdapter.notifyItemChanged(position);
        // Position 0 is the source itself; no edit runs and saving is refused until another filter
        // is picked.
        if (position == 0) {
            showSource();
        } else {
            // Each filter starts from the source, so filters replace each other instead of stacking.
            EditorHolder.editor.filter(sVideoPath, mFilterAdapter.getItem(position).filter,
                    startEdit(R.string.ve_filter_loading, R.string.ve_filter_fail));
        }
    }
}
