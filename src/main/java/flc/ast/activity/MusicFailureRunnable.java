/*
 * Runs on the UI thread after a failed music mix. It closes the progress dialog and shows the
 * failure toast, and it leaves the copied track file in place.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import gyjf.lsfjnsh.eedhfraaa.R;

public class MusicFailureRunnable implements Runnable {

    public final MusicEditorListener listener;

    public MusicFailureRunnable(MusicEditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.dismissDialog();
        ToastUtils.showShort(R.string.video_music_fail);
    }
}
