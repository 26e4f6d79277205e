// Stand-in for the EpMedia (VideoHandle) editor: runs Debian's ffmpeg program on a worker thread.
package VideoHandle;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {

    public static class OutputOption {
        final String outPath;
        /** Output size in pixels (0 keeps the size) and video bit rate in bit/s (0 = encoder default). */
        public int width, height, bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** Applies the video's edits (filters, then the pictures drawn over it) and writes outputOption's file. */
    public static void exec(EpVideo video, OutputOption outputOption, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList("-i", video.path));
        StringBuilder graph = new StringBuilder("[0:v]").append(video.filters.isEmpty() ? "null" : String.join(",", video.filters));
        for (int i = 0; i < video.draws.size(); i++) {
            EpDraw d = video.draws.get(i);
            cmd.add("-i");
            cmd.add(d.picPath);
            graph.append("[v").append(i).append("];[").append(i + 1).append(":v]format=rgba");
            if (d.w > 0 && d.h > 0) graph.append(",scale=").append((int) d.w).append(':').append((int) d.h);
            if (d.rotate != 0) {
                String angle = d.rotate + "*PI/180";
                graph.append(",rotate=").append(angle).append(":c=none:ow=rotw(").append(angle).append("):oh=roth(").append(angle).append(')');
            }
            graph.append("[d").append(i).append("];[v").append(i).append("][d").append(i).append("]overlay=").append(d.x).append(':').append(d.y);
        }
        // libx264 with yuv420p needs even sizes
        graph.append(outputOption.width > 0 && outputOption.height > 0
                ? ",scale=" + (outputOption.width / 2 * 2) + ":" + (outputOption.height / 2 * 2)
                : ",scale=trunc(iw/2)*2:trunc(ih/2)*2").append(",format=yuv420p[out]");
        cmd.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[out]", "-map", "0:a?",
                "-c:v", "libx264", "-preset", "ultrafast", "-c:a", "aac"));
        if (outputOption.bitRate > 0) {
            cmd.add("-b:v");
            cmd.add(String.valueOf(outputOption.bitRate));
        }
        cmd.add(outputOption.outPath);
        execCmd(cmd, 1f, listener);
    }

    /** Puts the audio file under the video: its own sound at videoVolume mixed with the audio at audioVolume. */
    public static void music(String videoIn, String audioIn, String out, float videoVolume, float audioVolume, OnEditorListener listener) {
        new Thread(() -> {
            long[] info = probe(videoIn);
            String mix = info[1] == 1
                    ? "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + audioVolume + "[a1];[a0][a1]amix=inputs=2:duration=longest:normalize=0[a]"
                    : "[1:a]volume=" + audioVolume + "[a]";
            // cut to the video's length (amix duration=first and -shortest both end the sound early)
            finish(run(Arrays.asList("-i", videoIn, "-i", audioIn, "-filter_complex", mix, "-map", "0:v", "-map", "[a]",
                    "-c:v", "copy", "-c:a", "aac", "-t", info[0] / 1000f + "", out), 1f, listener), listener);
        }, "ffmpeg").start();
    }

    /** Writes the video played backwards; videoReverse / audioReverse choose which streams are reversed. */
    public static void reverse(String videoIn, String out, boolean videoReverse, boolean audioReverse, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList("-i", videoIn, "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p"));
        if (videoReverse) cmd.addAll(Arrays.asList("-vf", "reverse"));
        if (audioReverse) cmd.addAll(Arrays.asList("-af", "areverse"));
        cmd.add(out);
        execCmd(cmd, 1f, listener);
    }

    /**
     * Runs ffmpeg with these arguments on a worker thread. Progress is the output time against the
     * duration of the first "-i" input times timeScale (the output's expected length).
     */
    public static void execCmd(List<String> args, float timeScale, OnEditorListener listener) {
        new Thread(() -> finish(run(args, timeScale, listener), listener), "ffmpeg").start();
    }

    private static void finish(boolean ok, OnEditorListener listener) {
        if (ok) listener.onSuccess();
        else listener.onFailure();
    }

    private static boolean run(List<String> args, float timeScale, OnEditorListener listener) {
        int in = args.indexOf("-i");
        long durationMs = in < 0 ? 0 : (long) (probe(args.get(in + 1))[0] * timeScale);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-v", "error", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(args);
        Process p = null;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            int last = -1;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("out_time_us=")) {
                    try {
                        int percent = (int) Math.min(100, Long.parseLong(line.substring(12)) / 10 / Math.max(1, durationMs));
                        if (durationMs > 0 && percent > last) listener.onProgress((last = percent) / 100f);
                    } catch (NumberFormatException ignored) {
                        // "N/A" before the first frame
                    }
                } else if (!line.matches("\\w+=.*")) {
                    Log.w("EpEditor", line);
                }
            }
            return p.waitFor() == 0;
        } catch (IOException | InterruptedException | RuntimeException e) {
            // a RuntimeException here comes from the listener's onProgress
            Log.w("EpEditor", "ffmpeg did not run", e);
            if (p != null) p.destroy();
            return false;
        }
    }

    /** {duration in ms, 1 if the file has a sound stream}; {0, 0} when ffprobe cannot read it. */
    static long[] probe(String path) {
        long[] res = new long[2];
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                    "-of", "default=nw=1:nk=1", path).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.equals("audio")) res[1] = 1;
                else if (line.matches("[0-9.]+")) res[0] = (long) (Double.parseDouble(line) * 1000);
            }
            p.waitFor();
        } catch (IOException | InterruptedException e) {
            Log.w("EpEditor", "ffprobe did not run", e);
        }
        return res;
    }
}
