package flc.ast.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selranor.bottomtrackviewlib.utils.MediaUtils;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.EditListener;
import com.stark.ve.core.epeditor.EpVideoEditor;
import com.stark.ve.filter.FilterItem;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoFilterAdapter;
import flc.ast.databinding.ActivityVideoFilterBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Applies a filter picked from a list to the video at the static sVideoPath, previews the result
 * and copies it to the public gallery. The first entry is the unfiltered video.
 */
public class VideoFilterActivity extends BaseAc<ActivityVideoFilterBinding> {

    /**
     * Must be set before this activity starts.
     */
    public static String sVideoPath;

    private VideoFilterAdapter mFilterAdapter;

    /**
     * The filtered file; null while the unfiltered video is chosen, and saving is refused then.
     */
    private String resultPath;

    @Override
    public int onCreate() {
        return R.layout.activity_video_filter;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.videoView.setOnClickListener(this);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new VideoFilterAdapter();
        mDataBinding.rvList.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        play(sVideoPath);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.seekTo(1);
                mDataBinding.videoView.pause();
            }
        });
        mFilterAdapter.setList(MediaUtils.getVideoFilters());
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ivSave) {
            if (TextUtils.isEmpty(resultPath)) {
                ToastUtils.showShort(R.string.you_did_not_edit_the_video);
                return;
            }
            mDataBinding.videoView.pause();
            save();
        } else if (v.getId() == R.id.videoView) {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.videoView.pause();
            } else {
                mDataBinding.videoView.start();
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (mFilterAdapter.selectedFilter == position) return;
        mFilterAdapter.notifyItemChanged(mFilterAdapter.selectedFilter);
        mFilterAdapter.selectedFilter = position;
        mFilterAdapter.notifyItemChanged(position);
        if (position == 0) {
            resultPath = null;
            play(sVideoPath);
        } else {
            setFilter(mFilterAdapter.getItem(position));
        }
    }

    private void play(String path) {
        mDataBinding.videoView.setVideoPath(path);
        // Seeking to 1 ms makes the first frame show before playback begins.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.start();
    }

    private void setFilter(FilterItem item) {
        mDataBinding.videoView.pause();
        showDialog(getString(R.string.ve_filter_loading, 0, "%"));
        // Each filter starts from the source, so filters replace each other instead of stacking.
        ((EpVideoEditor) EditorHolder.editor).filter(sVideoPath, item.filter, new EditListener() {
            @Override
            public void onSuccess(String outPath) {
                dismissDialog();
                resultPath = outPath;
                play(resultPath);
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                ToastUtils.showShort(R.string.ve_filter_fail);
            }

            @Override
            public void onProgress(int percent) {
                showDialog(getString(R.string.ve_filter_loading, percent, "%"));
            }
        });
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, resultPath));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                if (uri != null) {
                    ToastUtils.showShort(R.string.save_sys_gallery_tip);
                    finish();
                } else {
                    ToastUtils.showShort(R.string.save_failure);
                }
            }
        });
    }
}
