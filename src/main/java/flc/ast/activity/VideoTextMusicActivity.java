/*
 * Screen for adding a text sticker or one of eight bundled tracks to the video at sVideoPath,
 * previewing the result and copying it to public storage. initView creates the shared AudioPlayer,
 * the video view listeners and both adapters. initData then fills the colour and music lists into
 * those adapters. The do button starts an edit: text goes through TextStickerCallback and music
 * through EpEditor.music with MusicEditorListener. Both read resultPath when it is set, so edits
 * stack on the last output. Undo clears resultPath, and save needs it.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.stark.imgedit.widget.RecycleViewDivider;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.adapter.MusicAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.bean.MusicBean;
import flc.ast.databinding.ActivityVideoTextMusicBinding;
import flc.ast.utils.AudioPlayer;
import flc.ast.utils.MusicSource;

import gyjf.lsfjnsh.eedhfraaa.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class VideoTextMusicActivity extends BaseAc<ActivityVideoTextMusicBinding> {

    /**
     * Size of the source video as the player reports it, -1 until the first onPrepared.
     * TextStickerCallback passes these to EpDraw as the sticker's size.
     */
    int mVideoOriWidth = -1;
    int mVideoOriHeight = -1;
    /**
     * The video being edited. initView and undo load it, and every edit reads it while resultPath
     * is empty.
     */
    public static String sVideoPath;

    private ColorAdapter mColorAdapter;
    private List<ColorBean> mColorBeans;
    /**
     * Index in mColorBeans of the selected colour, reset to 0 in initView.
     */
    private int mColorPos;

    /**
     * Selected tab, 0 for text and 1 for music in the order initTab adds them. It starts at 0 to
     * match the first tab.
     */
    private int tabPos;

    /**
     * Output of the latest edit, or null when nothing has been edited. Save refuses to run while
     * it is empty, and each new edit reads from it in preference to sVideoPath.
     */
    String resultPath;

    /**
     * Raw resource id of the chosen track. 0 means no track, and the music branch of ivDo rejects
     * that.
     */
    private int mMusicResId;
    private List<MusicBean> mMusicBeanList;
    /**
     * The shared player from AudioPlayer.sInstance. It is package-visible so MusicSuccessRunnable
     * can stop it.
     */
    AudioPlayer mAudioPlayer;
    private int mMusicPos;
    private MusicAdapter mMusicAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_video_text_music;
    }

    /**
     * Entry 0 is the "none" item with id 0, and mMusicPos starts on it. mMusicAdapter must already
     * exist, so initView has to run before this.
     */
    private void getMusicData() {
        mMusicBeanList = new ArrayList<>();
        mMusicBeanList.add(new MusicBean(0, "无"));
        mMusicBeanList.add(new MusicBean(R.raw.music1, "音乐1"));
        mMusicBeanList.add(new MusicBean(R.raw.music2, "音乐2"));
        mMusicBeanList.add(new MusicBean(R.raw.music3, "音乐3"));
        mMusicBeanList.add(new MusicBean(R.raw.music4, "音乐4"));
        mMusicBeanList.add(new MusicBean(R.raw.music5, "音乐5"));
        mMusicBeanList.add(new MusicBean(R.raw.music6, "音乐6"));
        mMusicBeanList.add(new MusicBean(R.raw.music7, "音乐7"));
        mMusicBeanList.add(new MusicBean(R.raw.music8, "音乐8"));
        // mMusicPos is 0 here, so the "none" entry is marked selected.
        mMusicBeanList.get(mMusicPos).setSelected(true);
        mMusicAdapter.setList(mMusicBeanList);
    }

    /**
     * Fills mColorBeans, which initView creates, with thirteen colours in order, so index 0 is the
     * first one passed.
     */
    private void getColorData() {
        ColorBean.addColor("#000000", false, mColorBeans);
        ColorBean.addColor("#FED61C", false, mColorBeans);
        ColorBean.addColor("#FF887C", false, mColorBeans);
        ColorBean.addColor("#FF4D4E", false, mColorBeans);
        ColorBean.addColor("#D979FF", false, mColorBeans);
        ColorBean.addColor("#A619DD", false, mColorBeans);
        ColorBean.addColor("#583FB4", false, mColorBeans);
        ColorBean.addColor("#4053F0", false, mColorBeans);
        ColorBean.addColor("#F7B854", false, mColorBeans);
        ColorBean.addColor("#51FFB0", false, mColorBeans);
        ColorBean.addColor("#6DF9FF", false, mColorBeans);
        ColorBean.addColor("#446AFF", false, mColorBeans);
        ColorBean.addColor("#A362FF", false, mColorBeans);
        // mColorPos is 0, so the black entry starts selected.
        mColorBeans.get(mColorPos).selected = true;
        // Gives the sticker text the same colour as entry 0, so the preview and the selected
        // swatch agree from the start.
        mDataBinding.stickerView.setTextColor(Color.parseColor("#000000"));
        mColorAdapter.setList(mColorBeans);
    }

    private void initTab() {
        mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(R.string.text));
        mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(R.string.music));

        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // ivDo reads tabPos to choose between a text edit and a music edit.
                tabPos = position;
                mDataBinding.textLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                mDataBinding.rvMusic.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData() {
        getColorData();
        getMusicData();
    }

    @Override
    public void initView() {
        //初始化音乐播放
        // Lazily creates the shared player under the class lock, so two screens cannot each create
        // one.
        synchronized (AudioPlayer.class) {
            if (AudioPlayer.sInstance == null) {
                AudioPlayer.sInstance = new AudioPlayer();
            }
            mAudioPlayer = AudioPlayer.sInstance;
        }
        // The list must exist before getColorData adds to it in initData.
        mColorBeans = new ArrayList<>();
        mColorPos = 0;
        mMusicPos = 0;
        // Loads the source, seeks to 1 ms so a frame from the start shows, and starts playback.
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.seekTo(1);
        startTime();
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds and pauses at the end, so the next tap on the video plays it from the
                // beginning.
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only the first prepare records the size. Reloading an edited output or the
                // source keeps the original values.
                if (mVideoOriWidth == -1) {
                    mVideoOriWidth = mp.getVideoWidth();
                    mVideoOriHeight = mp.getVideoHeight();
                }
            }
        });
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Keeps the sticker view the same size as the video view, so the bitmap
                // TextStickerCallback captures covers the area the video shows.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDataBinding.stickerView.getLayoutParams();
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
                mDataBinding.stickerView.setLayoutParams(layoutParams);
            }
        });
        initTab();
        mDataBinding.setClickListener(this);
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setAdapter(mColorAdapter);
        // Both adapters send taps to onItemClickCallback, which tells them apart by adapter type.
        mColorAdapter.setOnItemClickListener(this);
        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Puts a 16 dp white gap between music items.
        mDataBinding.rvMusic.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 16f), Color.parseColor("#ffffff")));
        mMusicAdapter = new MusicAdapter();
        mDataBinding.rvMusic.setAdapter(mMusicAdapter);
        mMusicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivSave) {
            // Saving needs an edited output. With resultPath empty it only shows a toast, and
            // playback keeps running.
            if (TextUtils.isEmpty(resultPath)) {
                ToastUtils.showShort(R.string.you_did_not_edit_the_video);
                return;
            }
            stopTime();
            save(resultPath);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Reloads the untouched source and drops the edits, so the next edit starts from the
            // source and there is nothing to save.
            case R.id.ivUnDo:
                resultPath = null;
                mDataBinding.videoView.setVideoPath(sVideoPath);
                mDataBinding.videoView.seekTo(1);
                startTime();
                break;
            case R.id.ivDo:
                // Playback pauses before any edit, including one rejected below for missing text
                // or music.
                stopTime();
                if (tabPos == 0) {
                    // The text tab needs sticker text, which ivRight sets from the input box.
                    if (TextUtils.isEmpty(mDataBinding.stickerView.getText())) {
                        ToastUtils.showShort(R.string.please_add_text);
                    } else {
                        addText();
                    }
                } else {
                    if (mMusicResId == 0) {
                        ToastUtils.showShort(R.string.please_sel_music);
                    } else {
                        // The dialog starts at 0%, and MusicEditorListener updates it from
                        // onProgress.
                        showDialog(getString(R.string.video_music_loading, 0, "%"));
                        //把选中的音乐写成文件后与视频合成
                        String oriAudioPath = copyRawToFile(mMusicResId);
                        // A fresh file takes the mixed output. MusicEditorListener gets both
                        // paths, so success can delete the copied track and load the output.
                        String destPath = WorkPathUtil.generateVideoFilePath("");
                        // Mixes into resultPath when it is set, so music adds to an earlier text
                        // edit, and into the source otherwise.
                        EpEditor.music(TextUtils.isEmpty(resultPath) ? sVideoPath : resultPath, oriAudioPath, destPath, 0, 0.7f,
                                new MusicEditorListener(this, oriAudioPath, destPath));
                    }
                }
                break;
            case R.id.ivRight:
                // Copies the typed text onto the sticker. Empty input only shows a toast and
                // leaves the sticker as it was.
                String text = mDataBinding.etText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort(R.string.please_enter_text);
                } else {
                    mDataBinding.stickerView.setText(text);
                }
                break;
            case R.id.videoView:
                // Tapping the video toggles between play and pause.
                if (mDataBinding.videoView.isPlaying()) {
                    stopTime();
                } else {
                    startTime();
                }
                break;
            default:
                // Other ids go to BaseAc.
                super.onClick(v);
                break;
        }
    }

    /**
     * Only starts the video view. It is package-visible so MusicSuccessRunnable can restart
     * playback on the new output.
     */
    final void startTime() {
        mDataBinding.videoView.start();
    }

    private void stopTime() {
        mDataBinding.videoView.pause();
    }

    private void addText() {
        // The dialog starts at 0% before the background capture begins.
        showDialog(getString(R.string.video_text_loading, 0, "%"));
        // Hides the help box before TextStickerCallback.doBackground captures the view, so its
        // frame is not drawn into the sticker image.
        mDataBinding.stickerView.setShowHelpBox(false);
        //将文字转换成图片
        RxUtil.create(new TextStickerCallback(this));
    }

    private void save(String videoPath) {
        showDialog(getString(R.string.saving));
        // doBackground copies the private file to public storage and emits the Uri. accept closes
        // the dialog and hands that Uri to showGalleryCopied.
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, videoPath));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                showGalleryCopied(uri);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only stops the shared player. AudioPlayer.sInstance keeps the instance for the next
        // screen to reuse.
        super.onDestroy();
        //停止播放
        mAudioPlayer.stop();
    }

    /**
     * Colour taps move the selection from mColorPos to the tapped item. Music taps toggle pause and
     * resume on the current item. Tapping another item starts that track and moves the selection
     * there.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof ColorAdapter) {
            // Example: with mColorPos 0 and a tap on 3, entry 0 is cleared, entry 3 is set, both
            // rows are redrawn and mColorPos becomes 3. A tap on the already selected entry clears
            // it and sets it again, so it stays selected.
            ColorBean colorBean = mColorAdapter.getItem(position);
            mColorAdapter.getItem(mColorPos).selected = false;
            mColorAdapter.notifyItemChanged(mColorPos);
            colorBean.selected = true;
            mColorAdapter.notifyItemChanged(position);
            mColorPos = position;
            mDataBinding.stickerView.setTextColor(Color.parseColor(colorBean.color));
        } else if (adapter instanceof MusicAdapter) {
            MusicBean musicBean = mMusicAdapter.getItem(position);
            // Example: a second tap on entry 2 while it plays pauses it, and a third tap resumes
            // it. mMusicResId and mMusicPos stay the same.
            if (mMusicPos == position) {
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                    musicBean.setMusicPlay(false);
                } else {
                    mAudioPlayer.resume();
                    musicBean.setMusicPlay(true);
                }
                mMusicAdapter.notifyItemChanged(position);
            } else {
                // A different entry was tapped, so the playing track is stopped before the new
                // source starts.
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.stop();
                }
                // The "none" entry also goes through here, with id 0, and it sets mMusicResId back
                // to 0.
                mAudioPlayer.play(new MusicSource(mAudioPlayer, musicBean.getMusicRes()));
                // Example: from mMusicPos 0, a tap on 2 clears entry 0, marks entry 2 playing and
                // selected, stores its resource id in mMusicResId and moves mMusicPos to 2.
                MusicBean lastMusicBean = mMusicAdapter.getItem(mMusicPos);
                lastMusicBean.setMusicPlay(false);
                lastMusicBean.setSelected(false);
                musicBean.setMusicPlay(true);
                musicBean.setSelected(true);
                mMusicResId = musicBean.getMusicRes();
                // A full refresh is used because both the old item at mMusicPos and the new item
                // changed.
                mMusicAdapter.notifyDataSetChanged();
                // Updated only after the old entry at mMusicPos has been cleared, since that step
                // reads the old index.
                mMusicPos = position;
            }
        }
    }

    /**
     * Copies raw resource id into a new file named by FileUtil.generateFilePath from "/music" and
     * ".mp4", and returns its path. The whole resource is read into memory in 10-byte chunks and
     * then written in one call.
     */
    private String copyRawToFile(int id) {
        String fileName;// 保存的文件名
        String filepath;// 保存的文件路径
        InputStream inputStream;
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream array;
        try {
            inputStream = getResources().openRawResource(id);
            byte[] buffer = new byte[10];
            int len = 0;
            array = new ByteArrayOutputStream();
            fileName = "/music";
            filepath = FileUtil.generateFilePath(fileName, ".mp4");
            fileOutputStream = new FileOutputStream(filepath);
            while ((len = inputStream.read(buffer)) != -1) {
                array.write(buffer, 0, len);
            }
            fileOutputStream.write(array.toByteArray());
            array.close();
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return filepath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
