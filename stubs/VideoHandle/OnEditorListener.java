// Stand-in for the EpMedia (VideoHandle) editor callback; called from the ffmpeg worker thread.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** Fraction of the job done, 0 to 1. */
    void onProgress(float progress);
}
