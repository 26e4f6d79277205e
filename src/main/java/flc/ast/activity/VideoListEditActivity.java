package flc.ast.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.ve.core.EditListener;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoFmtBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Base of the filter and speed screens, on the format screen's layout: the video with a list of
 * edits below it. Each edit is made from the source, so edits replace each other; the result is
 * previewed, and saving copies it to the public gallery.
 */
public abstract class VideoListEditActivity extends BaseAc<ActivityVideoFmtBinding> {

    /**
     * The edited file; null while the source itself is chosen, and saving is refused then.
     */
    private String resultPath;

    /** The video being edited, set by the picker before the screen starts. */
    protected abstract String sourcePath();

    @Override
    public int onCreate() {
        return R.layout.activity_video_fmt;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.videoView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        play(sourcePath());
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end the video rewinds to its first frame and stays paused until tapped.
                mediaPlayer.seekTo(1);
                mDataBinding.videoView.pause();
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ivSave) {
            // resultPath is null until an edit succeeds and again after showSource.
            if (TextUtils.isEmpty(resultPath)) {
                ToastUtils.showShort(R.string.you_did_not_edit_the_video);
                return;
            }
            // Playback stops while the file is copied.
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

    /** Goes back to the unedited source. */
    protected void showSource() {
        // Clearing it makes a later save refuse.
        resultPath = null;
        play(sourcePath());
    }

    /**
     * Pauses the preview and shows the loading text; the returned listener shows the progress, then
     * plays the edited file, or shows the failure tip.
     */
    protected EditListener startEdit(int loadingRes, int failRes) {
        mDataBinding.videoView.pause();
        // loadingRes is a format taking the percent and a "%" sign; it starts at 0%.
        showDialog(getString(loadingRes, 0, "%"));
        return new EditListener() {
            @Override
            public void onSuccess(String outPath) {
                dismissDialog();
                // Only a finished edit becomes the file to save; a failed one leaves the previous
                // result in place.
                resultPath = outPath;
                play(resultPath);
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                ToastUtils.showShort(failRes);
            }

            @Override
            public void onProgress(int percent) {
                // Each update replaces the dialog text, so 42 shows as 42%.
                showDialog(getString(loadingRes, percent, "%"));
            }
        };
    }

    private void play(String path) {
        mDataBinding.videoView.setVideoPath(path);
        // Seeking to 1 ms makes the first frame show before playback begins.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.start();
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // Runs in the background; a null Uri means the copy failed.
                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, resultPath));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // The screen closes only when the copy gave a Uri.
                showGalleryCopied(uri);
            }
        });
    }
}
