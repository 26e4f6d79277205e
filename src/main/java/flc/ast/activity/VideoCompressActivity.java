/*
 * Plays the video at the static sVideoPath, re-encodes it at a smaller size and bitrate, and lets
 * the user save the result to the public gallery. The first prepare records the source width and
 * height, and a background read of the media metadata records its bitrate. Two seek bars turn
 * their positions into factors that scale those values. Pressing start hands the scaled values to
 * EditorHolder.editor.compress, whose success callback plays the output and keeps its path for
 * saving. The caller must set sVideoPath before starting.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.EditorListener;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoCompressBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;

public class VideoCompressActivity extends BaseAc<ActivityVideoCompressBinding> {


    /**
     * Width and height factor; 1 means full size, matching the seek bar starting at its maximum.
     */
    private float mResolutionScale = 1f;
    /**
     * -1 marks that no prepare has happened yet.
     */
    private int mVideoOriWidth = -1;
    private int mVideoOriHeight = -1;

    /**
     * Source bitrate from the metadata, which stays 0 until it arrives or if no metadata is found;
     * mVideoBitrate holds the scaled value passed to compress.
     */
    private int mOriVideoBitrate;
    private int mVideoBitrate;


    //==============MIN,MAX===============
    private static final int MAX_PROGRESS = 90;
    //==============MIN,MAX END===============

    //==============IN==============
    public static String sVideoPath;
    //==============IN END==============

    //==============OUT==============
    private String mResultPath;
    //==============OUT END==============

    @Override
    public int onCreate() {
        return R.layout.activity_video_compress;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Layout);
        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Moves to 1 ms so the view shows a frame near the start.
        mDataBinding.videoView.seekTo(1);
        startTime();
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only the first prepare records the size. Loading the compressed output fires
                // prepare again, and keeping the source size lets a second compression scale from
                // the original rather than from the previous result.
                if (mVideoOriWidth == -1) {
                    mVideoOriWidth = mp.getVideoWidth();
                    mVideoOriHeight = mp.getVideoHeight();
                }
            }
        });
        mDataBinding.sbResolution.setMax(MAX_PROGRESS);
        mDataBinding.sbResolution.setProgress(MAX_PROGRESS);
        mDataBinding.sbResolution.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in initView also triggers this; skipping non-user changes keeps the
                // initial factor of 1.
                if (!fromUser) {
                    return;
                }
                // The converter is given bounds 0.1 and 1.0 over MAX_PROGRESS steps, so the top
                // position gives full size.
                mResolutionScale = ProgressConvertUtil.progress2value(progress, 0.1f, 1.0f, MAX_PROGRESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mDataBinding.sbBitrate.setMax(MAX_PROGRESS);
        mDataBinding.sbBitrate.setProgress(MAX_PROGRESS);
        mDataBinding.sbBitrate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                float scale = ProgressConvertUtil.progress2value(progress, 0.1f, 1.0f, MAX_PROGRESS);
                // Example: a source bitrate of 4000000 at a factor of 0.5 gives 2000000.
                mVideoBitrate = (int) (mOriVideoBitrate * scale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mDataBinding.setClickListener(this);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<MediaMetadataInfo>() {

            @Override
            public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
                emitter.onNext(MediaUtil.getMediaMetadataInfo(sVideoPath));
            }

            @Override
            public void accept(MediaMetadataInfo info) {
                if (info != null) {
                    // Both are set together so that an untouched bitrate slider compresses at the
                    // source bitrate.
                    mOriVideoBitrate = mVideoBitrate = info.getBitrate();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvStartCompress) {
            stopTime();
            // Playback pauses first, and the dialog is shown again with each new progress percent.
            showDialog(getString(R.string.ve_handle_percent_format, "0%"));
            float scale = mResolutionScale;
            // Example: a 1920x1080 source at factor 0.5 gives 960x540; the casts drop any
            // fraction.
            int dstWidth = (int) (mVideoOriWidth * scale);
            int dstHeight = (int) (mVideoOriHeight * scale);
            EditorHolder.editor.compress(sVideoPath, dstWidth, dstHeight, mVideoBitrate, new EditorListener() {
                @Override
                public void onProgress(int percent) {
                    showDialog(getString(R.string.ve_handle_percent_format, percent + "%"));
                }

                @Override
                public void onFailed(String errorReason) {
                    dismissDialog();
                    // Falls back to the generic failure text when the editor gives no reason.
                    ToastUtils.showShort(TextUtils.isEmpty(errorReason) ?
                            getString(R.string.ve_compress_fail_tip) : errorReason);
                }

                @Override
                public void onSuccess(String out) {
                    dismissDialog();
                    mResultPath = out;
                    // Plays the compressed output in place of the source.
                    mDataBinding.videoView.setVideoPath(out);
                    mDataBinding.videoView.start();
                }
            });
        } else if (id == R.id.videoView) {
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
        // Pauses playback, then copies the latest compressed output.
        if (v.getId() == R.id.ivSave) {
            stopTime();
            save();
        }
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {

            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // mResultPath stays null until a compression succeeds; the copy then gives no Uri.
                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, mResultPath));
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
