/*
 * Runs EpVideoEditor and EpEditor jobs end to end on real media and checks their output with
 * ffprobe and by sampling pixels. makeInputs builds the source clip and a red PNG once per class
 * with the host's ffmpeg, so ffmpeg and ffprobe must be on the PATH. Each job reports to a Result,
 * whose await idles the main looper until a callback ends the job or 60 s pass; ok also requires
 * success and a non-empty output file.
 */
package com.stark.ve.core.epeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.stark.ve.core.EditorListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.ProgressConvertUtil;

/** The ffmpeg jobs behind the video tools, on a 1 s 64x48 10 fps test video with sound. */
@RunWith(RobolectricTestRunner.class)
public class VideoEngineTest {
    /**
     * Static because makeInputs sets them once and every test reads them.
     */
    private static String src, png;
    /**
     * JUnit creates a new instance for each test, so each test gets its own editor.
     */
    private final EpVideoEditor editor = new EpVideoEditor();

    @BeforeClass
    public static void makeInputs() throws Exception {
        // The inputs go in a fixed temp folder and are overwritten (-y) on every run.
        File dir = new File(System.getProperty("java.io.tmpdir"), "ve_test");
        dir.mkdirs();
        src = new File(dir, "src.mp4").getPath();
        png = new File(dir, "red.png").getPath();
        // testsrc at 10 fps for 1 s gives 10 frames of 64x48; the sine adds audio, and -shortest
        // ends the file with the shorter stream.
        sh("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=1", "-f", "lavfi",
                "-i", "sine=duration=1", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", src);
        // A single 16x16 red frame, which the drawing test stretches over the video.
        sh("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=red:size=16x16", "-frames:v", "1", png);
    }

    private static String sh(String... cmd) throws Exception {
        // stderr is merged into stdout so that ffmpeg's errors are captured, and all of the output
        // is read before waitFor, so a full pipe cannot stall the process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream())).trim();
        // A non-zero exit fails with the tool's own output as the message.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** ffprobe facts of the first video stream (or format), e.g. "width,height". */
    private static String probe(String path, String entries) throws Exception {
        // -count_frames is needed for nb_read_frames to have a value, and csv=p=0 prints bare
        // comma-separated values such as "48,64,10".
        return sh("ffprobe", "-v", "error", "-select_streams", "v:0", "-count_frames", "-show_entries", entries, "-of", "csv=p=0", path);
    }

    /** Mean colour of the first frame as {r, g, b}. */
    private static int[] meanRgb(String path) throws Exception {
        // Scaling the first frame to 1x1 by area averages all its pixels into three rgb24 bytes.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-frames:v", "1", "-vf", "scale=1:1:flags=area",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] b = readAll(p.getInputStream());
        p.waitFor();
        // Masking with 255 turns each signed byte into 0 to 255.
        return new int[]{b[0] & 255, b[1] & 255, b[2] & 255};
    }

    /** Collects one job's callbacks, which the editor delivers on the main thread. */
    static class Result implements EditorListener {
        String out, fail;
        boolean done;
        final List<Integer> progress = new ArrayList<>();

        @Override
        public void onSuccess(String outPath) {
            out = outPath;
            done = true;
        }

        @Override
        public void onFailed(String msg) {
            // The failure text is fixed, so assertions do not depend on the editor's message.
            fail = "failed";
            done = true;
        }

        @Override
        public void onProgress(int percent) {
            progress.add(percent);
        }

        Result await() throws InterruptedException {
            // The callbacks arrive on the main thread, so the looper is idled every 20 ms until
            // done is set or the 60 s deadline passes.
            for (long end = System.currentTimeMillis() + 60000; !done && System.currentTimeMillis() < end; Thread.sleep(20)) {
                ShadowLooper.idleMainLooper();
            }
            assertTrue("job ended", done);
            return this;
        }

        String ok() throws InterruptedException {
            await();
            assertNull(fail);
            assertTrue(new File(out).length() > 0);
            return out;
        }
    }

    @Test
    public void rotateTurnsAndMirrors_cropKeepsTheFrame_withProgress() throws Exception {
        Result r = new Result();
        editor.rotate(src, 90, true, r);
        // Rotating 64x48 by 90 degrees (mirrored as well) gives 48x64 and keeps all 10 frames.
        assertEquals("48,64,10", probe(r.ok(), "stream=width,height,nb_read_frames"));
        assertEquals(100, (int) r.progress.get(r.progress.size() - 1));
        // The progress must end at 100 and rise strictly, so no percentage is reported twice.
        for (int i = 1; i < r.progress.size(); i++) assertTrue(r.progress.get(i) > r.progress.get(i - 1));
        r = new Result();
        // -360 is a whole turn, so the size is unchanged.
        editor.rotate(src, -360, false, r);
        assertEquals("64,48", probe(r.ok(), "stream=width,height"));
        r = new Result();
        editor.crop(src, 31, 21, 4, 6, r); // odd sizes are evened for the encoder
        // 31x21 becomes 30x20 after evening.
        assertEquals("30,20", probe(r.ok(), "stream=width,height"));
    }

    @Test
    public void compressScalesSizeAndBitrate() throws Exception {
        Result r = new Result();
        // The same 32x24 size at bitrates of 10000 and 500000; the lower bitrate must give the
        // smaller file.
        editor.compress(src, 32, 24, 10000, r);
        String low = r.ok();
        assertEquals("32,24", probe(low, "stream=width,height"));
        r = new Result();
        editor.compress(src, 32, 24, 500000, r);
        assertTrue(new File(low).length() < new File(r.ok()).length());
        r = new Result();
        // A size of -1 makes the job fail, and no output path is given.
        editor.compress(src, -1, -1, 0, r); // size not known yet
        assertNotNullFail(r.await());
    }

    /**
     * A failed job: the failure callback ran and no output path was set.
     */
    private static void assertNotNullFail(Result r) {
        assertEquals("failed", r.fail);
        assertNull(r.out);
    }

    @Test
    public void convertFormatWritesEachContainer() throws Exception {
        // The ffprobe container names expected for each entry of getFormats, in order; "mov,mp4"
        // covers several suffixes.
        List<String> names = Arrays.asList("mov,mp4", "mov,mp4", "matroska", "avi", "flv", "asf", "mpegts", "mov,mp4", "matroska", "mov,mp4");
        List<VideoFormat> formats = editor.getFormats();
        assertEquals(names.size(), formats.size());
        for (int i = 0; i < formats.size(); i++) {
            Result r = new Result();
            editor.convertFormat(src, formats.get(i), r);
            String out = r.ok();
            // Each output keeps its format's suffix and is probed as the expected container.
            assertTrue(out.endsWith(formats.get(i).getSuffix()));
            assertTrue(out, probe(out, "format=format_name").contains(names.get(i)));
        }
    }

    @Test
    public void gifTakesEveryNthFrameAtSpeed() throws Exception {
        Result r = new Result();
        // Taking every second frame leaves 5 of the 10, and speed 2 halves 1 s to about 0.5 s.
        editor.videoToGif(src, 32, 24, 2, 2f, r);
        String out = r.ok();
        assertTrue(out.endsWith(".gif"));
        assertEquals("32,24,5", probe(out, "stream=width,height,nb_read_frames"));
        assertEquals(0.5, Double.parseDouble(probe(out, "format=duration")), 0.06);
    }

    @Test
    public void speedChangesVideoAndSoundLength() throws Exception {
        // Speed changes the timing, not the frame count, so 10 frames remain, while the audio
        // lasts 1 / speed: 0.5 s at 2 and 4 s at 0.25.
        for (float speed : new float[]{2f, 0.25f}) {
            Result r = new Result();
            editor.speed(src, speed, r);
            String out = r.ok();
            assertEquals("10", probe(out, "stream=nb_read_frames"));
            String audio = sh("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=duration", "-of", "csv=p=0", out);
            assertEquals(1 / speed, Double.parseDouble(audio), 0.15);
        }
    }

    @Test
    public void filterChangesThePixels() throws Exception {
        Result r = new Result();
        // hue=s=0 removes saturation, so the three mean channels must agree within 3.
        editor.filter(src, "hue=s=0", r);
        int[] rgb = meanRgb(r.ok());
        assertEquals(rgb[0], rgb[1], 3);
        assertEquals(rgb[1], rgb[2], 3);
        r = new Result();
        // An unknown filter name makes ffmpeg fail, which arrives as onFailed.
        editor.filter(src, "no_such_filter", r);
        assertNotNullFail(r.await());
    }

    @Test
    public void missingInputFails() throws Exception {
        Result r = new Result();
        // A missing input fails the job; MediaUtil gives 0 for the duration and null for the
        // metadata.
        editor.rotate("/no/such.mp4", 90, false, r);
        assertNotNullFail(r.await());
        assertEquals(0, MediaUtil.getDuration("/no/such.mp4"));
        assertNull(MediaUtil.getMediaMetadataInfo("/no/such.mp4"));
    }

    @Test
    public void reverseMusicAndDraw() throws Exception {
        assertEquals(1000, MediaUtil.getDuration(src), 50); // under the 2 s reverse limit
        assertTrue(MediaUtil.getMediaMetadataInfo(src).getBitrate() > 0);
        // progress2value maps 45 of 90 onto 0.1 to 1: 0.1 + 45 / 90 × 0.9 is 0.55.
        assertEquals(0.55f, ProgressConvertUtil.progress2value(45, 0.1f, 1f, 90), 1e-6);

        String dir = new File(src).getParent();
        Result r = new Result();
        // The EpEditor calls are wrapped in EpEditListener so that their callbacks reach the
        // Result in the same way as the editor's own jobs; the reversed clip keeps all 10 frames.
        EpEditor.reverse(src, dir + "/rev.mp4", true, true, new EpEditListener(editor, r, dir + "/rev.mp4", null));
        assertEquals("10", probe(r.ok(), "stream=nb_read_frames"));

        String music = dir + "/music.mp4";
        // A 3 s tone, longer than the 1 s video.
        sh("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=f=880:duration=3", music);
        r = new Result();
        EpEditor.music(src, music, dir + "/mixed.mp4", 0, 0.7f, new EpEditListener(editor, r, dir + "/mixed.mp4", null));
        String audio = sh("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=duration", "-of", "csv=p=0", r.ok());
        // The mixed audio lasts 1 s, so the music is cut to the video's length.
        assertEquals(1.0, Double.parseDouble(audio), 0.05);

        // The 16x16 PNG is drawn at 0,0 over the whole 64x48 frame.
        EpDraw draw = new EpDraw(png, 0, 0, 64, 48, false);
        draw.setRotate(0);
        r = new Result();
        EpEditor.exec(new EpVideo(src).addDraw(draw), new EpEditor.OutputOption(dir + "/drawn.mp4"),
                new EpEditListener(editor, r, dir + "/drawn.mp4", null));
        int[] rgb = meanRgb(r.ok());
        // The first frame must average strongly red, which proves the overlay covered it, and some
        // progress must have been reported.
        assertTrue(Arrays.toString(rgb), rgb[0] > 200 && rgb[1] < 60 && rgb[2] < 60);
        assertFalse(r.progress.isEmpty());
    }
}
