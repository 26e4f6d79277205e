/*
 * Plays the video at the static sVideoPath either forwards or reversed, and saves the reversed
 * version to public storage. Two toggle buttons choose the mode. The normal button reloads the
 * source; the inverted button builds a reversed file with EpEditor.reverse the first time and
 * reuses it afterwards. resultPath caches that file, and hasReverse records whether the reversed
 * clip is the one loaded, which the save button requires before copying resultPath out.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.EditListener;
import com.stark.ve.core.epeditor.EpEditListener;
import com.stark.ve.core.epeditor.EpVideoEditor;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoInvertedBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * 视频倒放
 */

public class VideoInvertedActivity extends BaseAc<ActivityVideoInvertedBinding> {

    public static String sVideoPath;

    private String resultPath;
    /**
     * True only while the reversed clip is loaded; switching back to normal clears it, so saving
     * needs the inverted mode to be active.
     */
    private boolean hasReverse;

    @Override
    public int onCreate() {
        return R.layout.activity_video_inverted;
    }

    @Override
    public void initData() {
        // Posting the click selects the normal mode through the same path as a user tap once the
        // view's queue runs it, so ivNormal starts highlighted and the source is loaded.
        mDataBinding.ivNormal.post(() -> mDataBinding.ivNormal.performClick());
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rootLayout);
        hasReverse = false;
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.seekTo(1);
        startTime();
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.videoView:
                if (mDataBinding.videoView.isPlaying()) {
                    stopTime();
                } else {
                    startTime();
                }
                break;
            case R.id.ivNormal:
                clearSelection();
                mDataBinding.ivNormal.setSelected(true);
                mDataBinding.videoView.setVideoPath(sVideoPath);
                startTime();
                hasReverse = false;
                break;
            case R.id.ivInverted:
                // Clips shorter than 2000 by MediaUtil.getDuration are refused before the
                // selection changes, so the previous mode stays highlighted.
                if (MediaUtil.getDuration(sVideoPath) < 2000){
                    ToastUtils.showShort(R.string.video_invert_tips);
                    return;
                }
                clearSelection();
                mDataBinding.ivInverted.setSelected(true);
                stopTime();
                // The reversal runs only while resultPath is empty; once a result exists, later
                // taps reload it directly.
                if (TextUtils.isEmpty(resultPath)) {
                    showDialog(getString(R.string.video_invert_loading) + "0%");
                    EditListener listener = new EditListener() {
                        @Override
                        public void onSuccess(String outPath) {
                            dismissDialog();
                            resultPath = outPath;
                            // The flag is set once the reversed file exists.
                            hasReverse = true;
                            mDataBinding.videoView.setVideoPath(resultPath);
                            startTime();
                        }

                        @Override
                        public void onFailed(String msg) {
                            dismissDialog();
                            // On failure resultPath stays empty, so the next tap on the inverted
                            // button tries the reversal again.
                            hasReverse = false;
                            ToastUtils utils = new ToastUtils();
                            // centered toast
                            utils.setGravity(Gravity.CENTER, 0, 0);
                            utils.show(R.string.video_inverted_loading);
                        }

                        @Override
                        public void onProgress(int percent) {
                            showDialog(getString(R.string.video_invert_loading) + percent + "%");
                        }
                    };
                    EpVideoEditor editor = EditorHolder.editor;
                    // The output path is generated from the source path, and EpEditListener is
                    // built with the shared editor, the listener above and that same path.
                    String reversePath = WorkPathUtil.generateVideoFilePath(sVideoPath);
                    EpEditor.reverse(sVideoPath, reversePath, true, true, new EpEditListener(editor, listener, reversePath, null));
                } else {
                    // In the cached case no new file is made: the existing reversed clip plays and
                    // saving is enabled again.
                    hasReverse = true;
                    mDataBinding.videoView.setVideoPath(resultPath);
                    startTime();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSave) {
            // Checks the flag rather than resultPath, because a reversed file may exist while
            // normal playback is shown.
            if (!hasReverse) {
                ToastUtils.showShort(R.string.video_inverted_tips);
                return;
            }
            stopTime();
            save();
        }
    }

    private void clearSelection() {
        mDataBinding.ivNormal.setSelected(false);
        mDataBinding.ivInverted.setSelected(false);
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // A null Uri means the copy failed.
                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, resultPath));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                showGalleryCopied(uri);
            }
        });
    }

    private void startTime() {
        mDataBinding.videoView.start();
    }

    private void stopTime() {
        mDataBinding.videoView.pause();
    }
}
