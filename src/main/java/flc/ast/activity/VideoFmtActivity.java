/*
 * Lets the user pick an output format for the video at the static sVideoPath, convert it, preview
 * the result and copy it to public storage. initView wires the clicks and a five-column grid of
 * formats, and initData starts playing the source and fills the grid from the shared editor's
 * format list. Tapping a format runs the conversion, which on success stores the output in
 * formatPath and switches the player to it. The save button goes ahead only once formatPath is
 * set, then copies that file out.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.EditListener;

import flc.ast.BaseAc;
import flc.ast.adapter.FormatAdapter;
import flc.ast.databinding.ActivityVideoFmtBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class VideoFmtActivity extends BaseAc<ActivityVideoFmtBinding> {

    /**
     * Never assigned in this class, so it must hold the source path before initData runs. Playback
     * and every conversion read from it, so each conversion starts from the original rather than
     * from a previous output.
     */
    public static String sVideoPath;

    private FormatAdapter mFormatAdapter;

    /**
     * Stays null until a conversion succeeds; saving before one completes is refused.
     */
    public String formatPath;

    @Override
    public int onCreate() {
        return R.layout.activity_video_fmt;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.videoView.setOnClickListener(this);
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 5));
        mFormatAdapter = new FormatAdapter();
        mDataBinding.rvList.setAdapter(mFormatAdapter);
        mFormatAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        setPlayer();
        setFormatData();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ivSave) {
            if (TextUtils.isEmpty(formatPath)) {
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
        setFormat(mFormatAdapter.getItem(position));
        // The conversion starts on every tap, even on the item already selected; only the
        // highlight update is skipped then. Example: with selection 2, tapping 4 redraws item 2
        // without the highlight, stores 4, then redraws item 4.
        if (mFormatAdapter.selectedFormat != position) {
            mFormatAdapter.notifyItemChanged(mFormatAdapter.selectedFormat);
            mFormatAdapter.selectedFormat = position;
            mFormatAdapter.notifyItemChanged(mFormatAdapter.selectedFormat);
        }
    }

    private void setPlayer() {
        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Seeking to 1 ms before starting, and rewinding there on completion, leaves a finished
        // video paused at its opening frame instead of stopping at the end.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.start();
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.seekTo(1);
                mDataBinding.videoView.pause();
            }
        });
    }

    private void setFormatData() {
        mFormatAdapter.setList(EditorHolder.editor.getFormats());
    }

    private void setFormat(VideoFormat format) {
        mDataBinding.videoView.pause();
        // The dialog is shown again with the same format string on each progress callback, so it
        // starts at 0 and climbs to the reported percent. The number and the percent sign are
        // passed as separate arguments.
        showDialog(getString(R.string.format_loading, 0, "%"));
        EditorHolder.editor.convertFormat(sVideoPath, format, new EditListener() {
            @Override
            public void onSuccess(String outPath) {
                dismissDialog();
                formatPath = outPath;
                // The preview now plays the converted file while sVideoPath keeps the source, so a
                // later format choice converts the original again and replaces formatPath.
                mDataBinding.videoView.setVideoPath(formatPath);
                mDataBinding.videoView.start();
            }

            @Override
            public void onFailed(String msg) {
                // A failed conversion leaves formatPath unchanged, so a result from an earlier
                // successful conversion can still be saved.
                dismissDialog();
                ToastUtils utils = new ToastUtils();
                // centered toast
                utils.setGravity(Gravity.CENTER, 0, 0);
                utils.show(R.string.format_fail);
            }

            @Override
            public void onProgress(int percent) {
                showDialog(getString(R.string.format_loading, percent, "%"));
            }
        });
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // The copy is done in doBackground, and its Uri is passed on to accept, which
                // closes the dialog and hands the Uri to showGalleryCopied.
                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, formatPath));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                showGalleryCopied(uri);
            }
        });
    }
}
