package flc.ast.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.EditListener;
import com.stark.ve.core.epeditor.EpVideoEditor;

import flc.ast.BaseAc;
import flc.ast.adapter.SpeedAdapter;
import flc.ast.bean.SpeedBean;
import flc.ast.databinding.ActivityVideoSpeedBinding;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Changes the playback speed of the picture and sound of the video at the static sVideoPath to a
 * speed picked from a grid, previews the result and copies it to the public gallery. Speed 1 is
 * the unchanged video.
 */
public class VideoSpeedActivity extends BaseAc<ActivityVideoSpeedBinding> {

    /**
     * Must be set before this activity starts.
     */
    public static String sVideoPath;

    private SpeedAdapter mSpeedAdapter;

    /**
     * The changed file; null while speed 1 is chosen, and saving is refused then.
     */
    private String resultPath;

    @Override
    public int onCreate() {
        return R.layout.activity_video_speed;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.videoView.setOnClickListener(this);
        // The adapter lays the list out as a grid of five.
        mSpeedAdapter = new SpeedAdapter();
        mDataBinding.rvList.setAdapter(mSpeedAdapter);
        mSpeedAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        play(sVideoPath);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.seekTo(1);
                mDataBinding.videoView.pause();
            }
        });
        List<SpeedBean> list = new ArrayList<>();
        for (String speed : getResources().getStringArray(R.array.ve_play_speed)) {
            SpeedBean bean = new SpeedBean(speed + "X", Float.parseFloat(speed));
            // Speed 1 is the source itself, chosen at the start.
            bean.setSelected(bean.getSpeed() == 1f);
            list.add(bean);
        }
        mSpeedAdapter.setList(list);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ivSave) {
            if (TextUtils.isEmpty(resultPath)) {
                ToastUtils.showShort(R.string.you_did_not_edit_the_video);
                return;
            }
            mDataBinding.videoView.pause();
            save();
        } else if (v.getId() == R.id.videoView) {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.videoView.pause();
            } else {
                mDataBinding.videoView.start();
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SpeedBean bean = mSpeedAdapter.getItem(position);
        if (bean.isSelected()) return;
        for (SpeedBean item : mSpeedAdapter.getData()) {
            item.setSelected(item == bean);
        }
        mSpeedAdapter.notifyDataSetChanged();
        if (bean.getSpeed() == 1f) {
            resultPath = null;
            play(sVideoPath);
        } else {
            setSpeed(bean.getSpeed());
        }
    }

    private void play(String path) {
        mDataBinding.videoView.setVideoPath(path);
        // Seeking to 1 ms makes the first frame show before playback begins.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.start();
    }

    private void setSpeed(float speed) {
        mDataBinding.videoView.pause();
        showDialog(getString(R.string.ve_speed_loading, 0, "%"));
        // Each speed starts from the source, so speeds replace each other instead of multiplying.
        ((EpVideoEditor) EditorHolder.editor).speed(sVideoPath, speed, new EditListener() {
            @Override
            public void onSuccess(String outPath) {
                dismissDialog();
                resultPath = outPath;
                play(resultPath);
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                ToastUtils.showShort(R.string.ve_speed_fail);
            }

            @Override
            public void onProgress(int percent) {
                showDialog(getString(R.string.ve_speed_loading, percent, "%"));
            }
        });
    }

    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, resultPath));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                if (uri != null) {
                    ToastUtils.showShort(R.string.save_sys_gallery_tip);
                    finish();
                } else {
                    ToastUtils.showShort(R.string.save_failure);
                }
            }
        });
    }
}
