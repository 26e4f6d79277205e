package flc.ast.activity;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Receives the result of burning the text sticker into the video. Callbacks from EpEditor may
 * arrive off the UI thread, so success, failure and progress are posted to it.
 */
public class StickerEditorListener implements OnEditorListener {

    public final TextStickerCallback owner;
    public final String destPath;

    public StickerEditorListener(TextStickerCallback owner, String destPath) {
        this.owner = owner;
        this.destPath = destPath;
    }

    @Override
    public void onSuccess() {
        VideoTextMusicActivity activity = owner.activity;
        activity.runOnUiThread(() -> {
            activity.dismissDialog();
            // The sticker image is no longer needed once it is burnt in.
            FileUtils.delete(owner.stickerPath);
            // The new file becomes the input for the next edit and the file that gets saved.
            activity.resultPath = destPath;
            // The text is now part of the video, so the overlay is cleared to keep it from showing
            // twice.
            activity.mDataBinding.stickerView.setText("");
            activity.mDataBinding.videoView.setVideoPath(destPath);
            // Seeking to 1 ms makes the first frame of the new file show.
            activity.mDataBinding.videoView.seekTo(1);
            activity.startTime();
        });
    }

    @Override
    public void onFailure() {
        // On failure the sticker file is kept and resultPath still points at the previous video.
        owner.activity.runOnUiThread(() -> {
            owner.activity.dismissDialog();
            ToastUtils.showShort(R.string.video_text_fail);
        });
    }

    @Override
    public void onProgress(float progress) {
        // progress is a fraction from 0 to 1, shown as a percentage.
        owner.activity.runOnUiThread(() -> owner.activity.showDialog(owner.activity.getString(R.string.video_text_loading, (int) (progress * 100), "%")));
    }
}
