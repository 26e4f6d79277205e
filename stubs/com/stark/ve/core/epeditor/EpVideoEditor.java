// Stand-in for the stark video-editor library's ffmpeg-based editor; results go to its cache dir, callbacks to the main thread.
package com.stark.ve.core.epeditor;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.stark.ve.core.EditorListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import stark.common.basic.media.video.VideoFormat;

public class EpVideoEditor {
    /** Runs r on the main thread. */
    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public List<VideoFormat> getFormats() {
        return Arrays.asList(VideoFormat.values());
    }

    /** Turns the video by degree (a multiple of 90, positive = clockwise), flipped left to right first if mirror. */
    public void rotate(String src, int degree, boolean mirror, EditorListener listener) {
        exec(new EpVideo(src).rotation(degree, mirror), 0, 0, 0, listener);
    }

    /** Keeps the width x height area whose top left corner is at x, y (video pixels). */
    public void crop(String src, int width, int height, int x, int y, EditorListener listener) {
        exec(new EpVideo(src).crop(width, height, x, y), 0, 0, 0, listener);
    }

    /** Applies an ffmpeg video filter expression, e.g. FfmpegFilter.getFilter() or FilterItem.filter. */
    public void filter(String src, String ffmpegFilter, EditorListener listener) {
        exec(new EpVideo(src).addFilter(ffmpegFilter), 0, 0, 0, listener);
    }

    /** Re-encodes at dstWidth x dstHeight and bitrate bit/s (0 = encoder default). */
    public void compress(String src, int dstWidth, int dstHeight, int bitrate, EditorListener listener) {
        if (dstWidth < 2 || dstHeight < 2) {
            post(() -> listener.onFailed(null));
            return;
        }
        exec(new EpVideo(src), dstWidth, dstHeight, bitrate, listener);
    }

    public void convertFormat(String src, VideoFormat format, EditorListener listener) {
        String videoCodec = "libx264", audioCodec = "aac";
        if (format == VideoFormat.AVI) {
            videoCodec = "mpeg4";
            audioCodec = "libmp3lame";
        } else if (format == VideoFormat.WMV) {
            videoCodec = "wmv2";
            audioCodec = "wmav2";
        } else if (format == VideoFormat.WEBM) {
            videoCodec = "libvpx";
            audioCodec = "libopus";
        }
        run(new ArrayList<>(Arrays.asList("-i", src, "-c:v", videoCodec, "-c:a", audioCodec, "-pix_fmt", "yuv420p",
                "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", "-preset", "ultrafast", "-deadline", "realtime", "-cpu-used", "8")),
                format.getSuffix(), 1f, listener);
    }

    /**
     * Makes a GIF of width x height (kept if not positive) from every frameInterval-th frame,
     * played at speed times the video's speed.
     */
    public void videoToGif(String src, int width, int height, int frameInterval, float speed, EditorListener listener) {
        String vf = "select=not(mod(n\\," + Math.max(1, frameInterval) + ")),setpts=(PTS-STARTPTS)/" + speed
                + (width > 0 && height > 0 ? ",scale=" + width + ":" + height : "")
                + ",split[a][b];[a]palettegen[p];[b][p]paletteuse";
        run(new ArrayList<>(Arrays.asList("-i", src, "-vf", vf, "-vsync", "vfr", "-an")), ".gif", 1 / speed, listener);
    }

    /** Plays video and sound speed times as fast (e.g. 2 halves the length). */
    public void speed(String src, float speed, EditorListener listener) {
        if (!(speed > 0)) {
            post(() -> listener.onFailed(null));
            return;
        }
        StringBuilder af = new StringBuilder();
        float tempo = speed;
        for (; tempo < 0.5f; tempo /= 0.5f) af.append("atempo=0.5,");
        af.append("atempo=").append(tempo);
        run(new ArrayList<>(Arrays.asList("-i", src, "-vf", "setpts=PTS/" + speed + ",scale=trunc(iw/2)*2:trunc(ih/2)*2",
                "-af", af.toString(), "-vsync", "vfr", "-enc_time_base", "1/1000",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac")), ".mp4", 1 / speed, listener);
    }

    private void exec(EpVideo video, int width, int height, int bitrate, EditorListener listener) {
        String out = newOutPath(".mp4");
        EpEditor.OutputOption option = new EpEditor.OutputOption(out);
        option.width = width;
        option.height = height;
        option.bitRate = bitrate;
        EpEditor.exec(video, option, new EpEditListener(this, listener, out, null));
    }

    private void run(List<String> args, String suffix, float timeScale, EditorListener listener) {
        String out = newOutPath(suffix);
        args.add(out);
        EpEditor.execCmd(args, timeScale, new EpEditListener(this, listener, out, null));
    }

    private static String newOutPath(String suffix) {
        File dir = new File(Utils.getApp().getCacheDir(), "ve");
        dir.mkdirs();
        try {
            return File.createTempFile("ve_", suffix, dir).getPath();
        } catch (IOException e) {
            return new File(dir, "ve_" + System.nanoTime() + suffix).getPath();
        }
    }
}
