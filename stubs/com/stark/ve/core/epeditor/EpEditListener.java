// Stand-in for the stark video-editor library's adapter from EpMedia callbacks to an EditorListener on the main thread.
package com.stark.ve.core.epeditor;

import com.stark.ve.core.EditorListener;

import java.io.File;

import VideoHandle.OnEditorListener;

public class EpEditListener implements OnEditorListener {
    private final EpVideoEditor editor;
    private final EditorListener listener;
    private final String outPath;
    private final String tempPath;

    /** tempPath (may be null) is a work file deleted once the job ends. */
    public EpEditListener(EpVideoEditor editor, EditorListener listener, String outPath, String tempPath) {
        this.editor = editor;
        this.listener = listener;
        this.outPath = outPath;
        this.tempPath = tempPath;
    }

    @Override
    public void onSuccess() {
        deleteTempFile();
        editor.post(() -> listener.onSuccess(outPath));
    }

    @Override
    public void onFailure() {
        deleteTempFile();
        new File(outPath).delete();
        editor.post(() -> listener.onFailed(null));
    }

    @Override
    public void onProgress(float progress) {
        editor.post(() -> listener.onProgress((int) (progress * 100)));
    }

    private void deleteTempFile() {
        if (tempPath != null) new File(tempPath).delete();
    }
}
