/*
 * Converts the video at the static sVideoPath into a GIF, using a frame interval and a speed
 * chosen on two tick seek bars, then copies the GIF to public storage. initView sets up playback
 * and records the source dimensions once the player is prepared. It also seeds mFrame and mSpeed
 * from each bar's starting position before listening for changes. Export pauses playback, passes
 * the stored values to the shared editor's videoToGif, and on success hands the output path to
 * save.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.EditListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoGifBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class VideoGifActivity extends BaseAc<ActivityVideoGifBinding> {

    public static String sVideoPath;

    /**
     * These defaults hold until the seek bar labels are parsed; a label that cannot be parsed
     * leaves the last stored value in place.
     */
    private int mFrame = 5;
    private float mSpeed = 0.3f;
    /**
     * -1 means the prepared callback has not yet reported the size.
     */
    private int mVideoOriWidth = -1;
    private int mVideoOriHeight = -1;

    @Override
    public int onCreate() {
        return R.layout.activity_video_gif;
    }

    @Override
    public void initView() {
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
        mDataBinding.videoView.setOnPreparedListener(mp -> {
            // The size is captured only once, from the source.
            if (mVideoOriWidth == -1) {
                mVideoOriWidth = mp.getVideoWidth();
                mVideoOriHeight = mp.getVideoHeight();
            }
        });

        String[] frameArray = getResources().getStringArray(R.array.ve_extract_frame_interval);
        // Maps the bar's starting progress to a label index by scaling it onto the tick positions
        // and truncating. Example: progress 50 of max 100 with 5 ticks gives 0.5 × 4 = 2, the
        // third label.
        int index = (int) (mDataBinding.isbInterval.getProgress() * 1.f / mDataBinding.isbInterval.getMax() *
            (mDataBinding.isbInterval.getTickCount() - 1));
        updateFrame(frameArray[index]);
        mDataBinding.isbInterval.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // seekParams.thumbPosition is used as an index into the same array, so the tick
                // count and the array length must match.
                String label = frameArray[seekParams.thumbPosition];
                updateFrame(label);
            }
        });

        // The speed bar uses the same mapping and reuses index. Its labels come from a separate
        // array, which must have as many entries as the bar has ticks.
        String[] speedArray = getResources().getStringArray(R.array.ve_play_speed);
        index = (int) (mDataBinding.isbSpeed.getProgress() * 1.f / mDataBinding.isbSpeed.getMax() *
            (mDataBinding.isbSpeed.getTickCount() - 1));
        updateSpeed(speedArray[index]);
        mDataBinding.isbSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                String label = speedArray[seekParams.thumbPosition];
                updateSpeed(label);
            }
        });

        // Back and video taps are handled in onClick, and any other id is passed to the base
        // class's onClick; ivSave is answered in onClickCallback.
        mDataBinding.setClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.videoView) {
            if (mDataBinding.videoView.isPlaying()) {
                stopTime();
            } else {
                startTime();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSave) {
            onExport();
        }
    }

    private void updateFrame(String frame) {
        // The title is set before parsing, so the label still changes when parsing fails, and
        // mFrame then keeps its previous value.
        mDataBinding.tvIntervalTitle.setText(getString(R.string.ve_frame_format, frame));
        try {
            mFrame = Integer.parseInt(frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSpeed(String speed) {
        try {
            mSpeed= Float.parseFloat(speed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onExport() {
        // halve the size of large videos before converting; the source size is kept for the next export
        int width = mVideoOriWidth, height = mVideoOriHeight;
        // Example: a 1280×720 source gives 921600, which is over the limit, so 640×360 is
        // requested. A 720×480 source gives 345600 and keeps its size.
        if (width * height > 518400) {
            width /= 2;
            height /= 2;
        }

        stopTime();

        showDialog(getString(R.string.ve_handle_percent_format, "0%"));
        // Conversion always starts from sVideoPath with the current mFrame and mSpeed. These are
        // passed by value, so moving the bars afterwards does not affect a conversion already
        // running.
        EditorHolder.editor.videoToGif(sVideoPath, width, height, mFrame, mSpeed, new EditListener() {
            @Override
            public void onSuccess(String outPath) {
                dismissDialog();
                save(outPath);
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                // An empty or null failure message falls back to a generic tip string.
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.ve_covert_gif_fail_tip) : msg);
            }

            @Override
            public void onProgress(int percent) {
                // Progress reuses the dialog with the same format string; the percent sign is
                // appended here rather than being part of the string.
                showDialog(getString(R.string.ve_handle_percent_format, percent + "%"));
            }
        });
    }

    private void save(String outPath) {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // The output is copied as an image; no Uri means the copy failed.
                emitter.onNext(FileP2pUtil.copyPrivateImgToPublic(mContext, outPath));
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
