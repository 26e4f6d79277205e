/*
 * Runs on the UI thread after a successful music mix. It closes the dialog, deletes the copied
 * track at sourcePath and stops any preview music. It then makes outputPath the new resultPath, so
 * later edits and save use it, and plays it from 1 ms.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.FileUtils;

public class MusicSuccessRunnable implements Runnable {

    public final MusicEditorListener listener;

    public MusicSuccessRunnable(MusicEditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.dismissDialog();
        FileUtils.delete(listener.sourcePath);
        if (listener.activity.mAudioPlayer.isPlaying()) {
            listener.activity.mAudioPlayer.stop();
        }
        listener.activity.resultPath = listener.outputPath;
        listener.activity.mDataBinding.videoView.setVideoPath(listener.outputPath);
        listener.activity.mDataBinding.videoView.seekTo(1);
        listener.activity.startTime();
    }
}
