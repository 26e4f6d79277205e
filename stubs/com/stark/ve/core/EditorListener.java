// Stand-in for the stark video-editor library's job callback; EpVideoEditor calls it on the main thread.
package com.stark.ve.core;

public interface EditorListener {
    void onSuccess(String outPath);

    void onFailed(String msg);

    /** 0 to 100. */
    void onProgress(int percent);
}
