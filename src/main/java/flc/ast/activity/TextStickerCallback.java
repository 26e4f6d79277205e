/*
 * Renders the sticker view to a PNG and burns it into the current video. RxUtil.create drives the
 * callback: doBackground captures the view, saves it to a new path kept in stickerPath and emits
 * whether the save worked. accept gets that flag and, only when true, draws the image over the
 * whole frame at 0,0, sized to the video's original width and height. It writes to a new output
 * file with StickerEditorListener attached.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class TextStickerCallback implements RxUtil.Callback {

    public final VideoTextMusicActivity activity;

    public TextStickerCallback(VideoTextMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        if ((boolean) o) {
            EpDraw epDraw = new EpDraw(stickerPath, 0, 0, activity.mVideoOriWidth, activity.mVideoOriHeight, false);
            epDraw.setRotate(0);
            String destPath = WorkPathUtil.generateVideoFilePath("");
            // Reads the last edit when there is one, so text is drawn on top of music mixed
            // earlier.
            EpVideo epVideo = new EpVideo(TextUtils.isEmpty(activity.resultPath) ? VideoTextMusicActivity.sVideoPath : activity.resultPath);
            epVideo.addDraw(epDraw);
            EpEditor.exec(epVideo, new EpEditor.OutputOption(destPath), new StickerEditorListener(this, destPath));
        }
    }

    /**
     * Written by doBackground before accept reads it.
     */
    public String stickerPath;

    @Override
    public void doBackground(ObservableEmitter emitter) {
        Bitmap bitmap = ImageUtils.view2Bitmap(activity.mDataBinding.stickerView);
        stickerPath = FileUtil.generateFilePath("/text_sticker", ".png");
        emitter.onNext(ImageUtils.save(bitmap, stickerPath, Bitmap.CompressFormat.PNG));
    }

}
