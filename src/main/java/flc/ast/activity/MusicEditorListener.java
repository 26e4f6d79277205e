package flc.ast.activity;

import VideoHandle.OnEditorListener;

import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * Callbacks from EpEditor may arrive off the UI thread, so success, failure and progress are posted
 * to the UI thread.
 */
public class MusicEditorListener implements OnEditorListener {

    public final VideoTextMusicActivity activity;

    public final String sourcePath;
    public final String outputPath;

    public MusicEditorListener(VideoTextMusicActivity activity, String sourcePath, String outputPath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new MusicFailureRunnable(this));
    }

    @Override
    public void onProgress(float progress) {
        // progress is a fraction from 0 to 1. For example, 0.42 shows as 42%.
        activity.runOnUiThread(() -> activity.showDialog(activity.getString(R.string.video_music_loading, (int) (progress * 100), "%")));
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new MusicSuccessRunnable(this));
    }
}
