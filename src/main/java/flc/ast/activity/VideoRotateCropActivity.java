/*
 * Lets the user rotate, mirror or crop one video and save the result to public storage. The source
 * path comes from the static sVideoPath, and each successful edit stores its output in resultPath.
 * The next edit, the preview and the save all work from that output, so edits chain until undo
 * clears it. The tab position picks whether the do button runs a rotate or a crop. The player's
 * prepared callback records the size that crop scaling uses.
 */
package flc.ast.activity;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.EditListener;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoRotateCropBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class VideoRotateCropActivity extends BaseAc<ActivityVideoRotateCropBinding> {

    /**
     * Static input path that must be set before this screen opens; it feeds the first edit, the
     * first preview and every undo.
     */
    public static String sVideoPath;

    private int tabPos;
    /**
     * Output of the latest successful edit; empty or null means no edit has been kept yet, which
     * both picks sVideoPath as the edit input and blocks saving.
     */
    private String resultPath;

    /**
     * Stays -1 until the player reports a prepared source, and is then replaced on each new
     * source.
     */
    private int mVideoOriWidth = -1;
    private int mVideoOriHeight = -1;

    private boolean hasMirror;
    /**
     * Kept to multiples of 90; the turn buttons wrap it so it stays between -360 and 360.
     */
    private int degree;


    /**
     * Rotates the latest result if there is one, else the source, by the current degree and mirror
     * flag, and shows progress in the loading dialog.
     */
    private void rotate() {
        showDialog(getString(R.string.ve_video_rotate, 0, "%"));
        EditorHolder.editor.rotate(TextUtils.isEmpty(resultPath) ? sVideoPath : resultPath, degree, hasMirror, new EditListener() {
            @Override
            public void onProgress(int percent) {
                showDialog(getString(R.string.rotate_loading, percent, "%"));
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                ToastUtils toastUtils = new ToastUtils();
                toastUtils.setGravity(Gravity.CENTER, 0, 0);
                toastUtils.show(R.string.ve_video_rotate_fail_tip);
            }

            @Override
            public void onSuccess(String videoPath) {
                dismissDialog();
                // Storing the output here makes the next rotate or crop and the save act on the
                // edited video.
                resultPath = videoPath;
                mDataBinding.videoView.setVideoPath(resultPath);
                // Seeking to 1 ms loads a frame at the start before playback resumes.
                mDataBinding.videoView.seekTo(1);
                startTime();
            }
        });
    }

    // The returned rect holds the crop x and y in left/top and the crop width and height in right/bottom.
    private Rect getCropValueInfo() {
        // Maps the crop box from view pixels to video pixels by ratio; for example, with box
        // 100,100 to 300,300 in a 400x400 view over a 1920x1080 video, x is 480, y is 270, width
        // is 960 and height is 540.
        float[] cutArr = mDataBinding.cropView.getCutArr();
        float rectLeft = cutArr[0];
        float rectTop = cutArr[1];
        float rectRight = cutArr[2];
        float rectBottom = cutArr[3];

        int width = mDataBinding.cropView.getRectWidth();
        int height = mDataBinding.cropView.getRectHeight();

        int videoOriWidth = mVideoOriWidth;
        int videoOriHeight = mVideoOriHeight;
        float per = rectLeft / width;
        int videoCropLeft = (int) (per * videoOriWidth);
        per = rectTop / height;
        int videoCropTop = (int) (per * videoOriHeight);
        // Width and height are the box spans as a fraction of the view, scaled by the video size
        // and then truncated to whole pixels.
        per = (rectRight / width - rectLeft / width) * videoOriWidth;
        int videoCropWidth = (int) per;

        per = (rectBottom / height - rectTop / height) * videoOriHeight;
        int videoCropHeight = (int) per;

        return new Rect(videoCropLeft, videoCropTop, videoCropWidth, videoCropHeight);
    }

    /**
     * The order the tabs are added sets the positions that tabPos holds: 0 for rotate and 1 for
     * crop.
     */
    private void initTab() {
        mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(R.string.rotate));
        mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(R.string.crop));

        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                tabPos = position;
                // The rotate panel becomes invisible and keeps its space, while the crop view is
                // removed from layout when hidden.
                mDataBinding.rotatePanel.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                mDataBinding.cropView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Copies the given private file on a background thread and reports the public Uri on
     * completion.
     */
    private void save(String path) {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // Runs off the main thread; the copy goes to public storage and the screen closes
                // once it has succeeded.
                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, path));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // Dismisses the dialog first so the copied-to-gallery message is not hidden behind
                // it.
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

    @Override
    public int onCreate() {
        // The base class inflates this layout into mDataBinding.
        return R.layout.activity_video_rotate_crop;
    }

    @Override
    public void initView() {
        hasMirror = false;
        // Starts at 0 so a rotate without any turn presses leaves the video as it is.
        degree = 0;
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.seekTo(1);
        startTime();

        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds to the start and pauses at the end, so playback only resumes after a tap
                // or a new edit.
                mp.seekTo(1);
                stopTime();
            }
        });

        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Each prepared source sets the size, so a crop after a rotate or crop is scaled
                // against the video now shown.
                mVideoOriWidth = mp.getVideoWidth();
                mVideoOriHeight = mp.getVideoHeight();
            }
        });

        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The crop box is only visible on the crop tab, so the margins are only updated
                // there.
                if (tabPos == 0) return;

                // Aligns the crop view with the video view's current bounds after each layout
                // pass.
                mDataBinding.cropView.setMargin(
                        mDataBinding.videoView.getLeft(),
                        mDataBinding.videoView.getTop(),
                        mDataBinding.videoView.getRight() - mDataBinding.videoView.getWidth(),
                        mDataBinding.videoView.getBottom() - mDataBinding.videoView.getHeight());
            }
        });
        initTab();
        // The binding receives this activity as its click handler, after the tabs exist.
        mDataBinding.setClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.ivDo) {
            // Pauses playback before an edit so the preview is not playing while a new file is
            // produced.
            stopTime();
            if (tabPos == 0) {
                rotate();
            } else {
                // Shows the crop progress dialog at zero percent before the first progress
                // callback arrives.
                showDialog(getString(R.string.ve_handle_percent_format, "0%"));
                Rect cropValueInfo = getCropValueInfo();
                // Passes the rect's right and bottom as the crop width and height and its left and
                // top as the offset, as packed by getCropValueInfo.
                EditorHolder.editor.crop(TextUtils.isEmpty(resultPath) ? sVideoPath : resultPath, cropValueInfo.right, cropValueInfo.bottom, cropValueInfo.left, cropValueInfo.top, new EditListener() {
                    @Override
                    public void onProgress(int percent) {
                        showDialog(getString(R.string.ve_handle_percent_format, percent+"%"));
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.ve_video_crop_fail_tip);
                    }

                    @Override
                    public void onSuccess(String videoPath) {
                        dismissDialog();
                        resultPath = videoPath;
                        mDataBinding.videoView.setVideoPath(resultPath);
                        mDataBinding.videoView.seekTo(1);
                        startTime();
                    }
                });
            }
        } else if (v.getId() == R.id.ivUnDo) {
            // Undo reloads the source and drops the edits, so a later edit starts from the source.
            resultPath = null;
            mDataBinding.videoView.setVideoPath(sVideoPath);
            mDataBinding.videoView.seekTo(1);
            startTime();
        } else if (v.getId() == R.id.tvRotateLeft) {
            // Left turns count down from 0; at -360 the value resets to 0, so the next press gives
            // -90 again.
            if (degree == -360) {
                degree = 0;
            }
            degree -= 90;
        } else if (v.getId() == R.id.tvRotateRight) {
            // Right turns mirror the left ones; from 360 a press gives 90.
            if (degree == 360) {
                degree = 0;
            }
            degree += 90;
        } else if (v.getId() == R.id.tvRotateHorizontal) {
            // Each flip switches mirroring on or off; a vertical flip is a mirror turned by 180.
            hasMirror = !hasMirror;
        } else if (v.getId() == R.id.tvRotateVertical) {
            hasMirror = !hasMirror;
            // Adds a half turn; for example, 90 becomes 270, and Java's remainder keeps negative
            // values negative, so -270 becomes -90.
            degree = (degree + 180) % 360;
        } else if (v.getId() == R.id.videoView) {
            // Tapping the preview toggles between play and pause.
            if (mDataBinding.videoView.isPlaying()) {
                stopTime();
            } else {
                startTime();
            }
        } else {
            // Clicks on any other view go to the base class.
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        // Saving only proceeds once an edit has produced a result file; otherwise a toast explains
        // that nothing was edited.
        if (v.getId() == R.id.ivSave) {
            if (TextUtils.isEmpty(resultPath)) {
                ToastUtils.showShort(R.string.you_did_not_edit_the_video);
                return;
            }
            stopTime();
            save(resultPath);
        }
    }
}
