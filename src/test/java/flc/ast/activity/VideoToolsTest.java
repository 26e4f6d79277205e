/*
 * Drives each video tool screen under Robolectric on videos that ffmpeg builds in the app's files
 * directory, then checks the file each screen hands to the test media store using ffprobe and
 * ffmpeg. Each test sets the activity's static sVideoPath before starting it, clicks or touches
 * its views and pumps the main looper between steps. job and waitJob wait for the latest loading
 * dialog to close while the editing work runs off the main thread, and save waits for the activity
 * to finish. toast() reads the latest toast and then resets it, so each check sees only toasts
 * raised since the previous read.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.TestMediaStore;
import flc.ast.utils.AudioPlayer;
import gyjf.lsfjnsh.eedhfraaa.R;

/**
 * The eight video tools, each driven through its screen on a short ffmpeg-made video (64x48, 20 fps,
 * red for the first half and blue for the second); the file copied to the gallery is checked with
 * ffprobe / ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /**
     * Path of the 2.5 s source video with a 440 Hz tone, rebuilt before every test.
     */
    private String src;

    @Before
    public void setUp() throws Exception {
        // Runs before any video is built or any screen started; save() later reads
        // TestMediaStore.saved and saveFails relies on TestMediaStore.full.
        TestMediaStore.install();
        src = video("src", 2.5, "sine=frequency=440");
    }

    // ---- the jobs ----

    @Test
    public void rotateCrop_refusesUneditedThenTurnsAndCropsTheTurnedPicture() throws Exception {
        // marked() gives a frame whose only green area is the lower left quarter, so where the
        // green pixels end up shows which turn and crop were applied.
        VideoRotateCropActivity.sVideoPath = marked();
        VideoRotateCropActivity a = start(VideoRotateCropActivity.class);
        // Reports the 64x48 size before any edit, as prepared() is called again for each new file
        // the view is given.
        prepared(a.mDataBinding.videoView);
        click(a, R.id.ivSave);
        assertEquals(a.getString(R.string.you_did_not_edit_the_video), toast());
        // left: a quarter turn counter-clockwise takes the green lower left quarter to the lower right
        click(a, R.id.tvRotateLeft);
        job(a, R.id.ivDo);
        undoLeavesNothingToSave(a);
        job(a, R.id.ivDo);
        // The turned 48x64 file is reported as prepared so the crop below works on the turned
        // picture; the saved 24x32 is half of it each way.
        prepared(a.mDataBinding.videoView);
        // crop: drag the frame's top left corner to the middle, keeping the lower right quarter
        a.mDataBinding.tabLayout.getTabAt(1).select();
        View crop = a.mDataBinding.cropView;
        // Lets the crop view lay out after the tab switch, so getWidth and getHeight are not zero
        // in the touches below.
        idle();
        touch(crop, MotionEvent.ACTION_DOWN, 1, 1);
        touch(crop, MotionEvent.ACTION_MOVE, crop.getWidth() / 2f, crop.getHeight() / 2f);
        touch(crop, MotionEvent.ACTION_UP, crop.getWidth() / 2f, crop.getHeight() / 2f);
        job(a, R.id.ivDo);
        File out = save(a, R.id.ivSave);
        // A left turn of 64x48 gives 48x64 with green in the lower right; keeping that quarter
        // leaves 24x32 all green, so pixel (12,16) in rows 24 wide must be green.
        assertEquals("24,32", probe(out, "stream=width,height"));
        assertTrue(green(frame(out, 0), 24, 12, 16));

        // nothing pressed: no turn; right: a quarter turn clockwise takes it to the upper left
        VideoRotateCropActivity b = start(VideoRotateCropActivity.class);
        job(b, R.id.ivDo);
        // The screen shows its result in the VideoView, so the path held by the shadow view is the
        // file to probe.
        File shown = new File(shadowOf(b.mDataBinding.videoView).getVideoPath());
        assertEquals("64,48", probe(shown, "stream=width,height"));
        assertTrue(green(frame(shown, 0), 64, 16, 36));
        click(b, R.id.tvRotateRight);
        job(b, R.id.ivDo);
        shown = new File(shadowOf(b.mDataBinding.videoView).getVideoPath());
        assertEquals("48,64", probe(shown, "stream=width,height"));
        byte[] rgb = frame(shown, 0);
        // After a right turn the green quarter sits at the upper left of the 48x64 frame: (12,16)
        // is green and (36,48) is not.
        assertTrue(green(rgb, 48, 12, 16) && !green(rgb, 48, 36, 48));
    }

    @Test
    public void textMusic_refusesEmptyThenBurnsTextAndMixesMusic() throws Exception {
        // A silent source (anullsrc), so the volume check at the end can only hear the mixed
        // music; the all-red first frame means any green comes from the text.
        VideoTextMusicActivity.sVideoPath = video("quiet", 2.5, "anullsrc=r=44100");
        VideoTextMusicActivity a = start(VideoTextMusicActivity.class);
        prepared(a.mDataBinding.videoView);
        click(a, R.id.ivDo);
        assertEquals(a.getString(R.string.please_add_text), toast());
        a.mDataBinding.etText.setText("HELLO WORLD");
        click(a, R.id.ivRight);
        // Yellow has a strong green channel, which is what the pixel count at the end looks for.
        item(a.mDataBinding.rvColor, 1); // #FED61C yellow
        job(a, R.id.ivDo);
        assertTrue(a.resultPath != null);
        undoLeavesNothingToSave(a);
        // After undo the text job runs again, so the music step works on a video with the text
        // burned in.
        click(a, R.id.ivRight);
        job(a, R.id.ivDo);

        a.mDataBinding.tabLayout.getTabAt(1).select();
        click(a, R.id.ivDo);
        assertEquals(a.getString(R.string.please_sel_music), toast());
        // ShadowMediaPlayer needs media info for the raw track's data source before AudioPlayer
        // can play it: 2000 ms long, no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse("android.resource://"
                + a.getPackageName() + "/" + R.raw.music2)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        item(a.mDataBinding.rvMusic, 2);
        assertTrue(AudioPlayer.sInstance.isPlaying());
        item(a.mDataBinding.rvMusic, 2); // the same track again pauses it
        assertFalse(AudioPlayer.sInstance.isPlaying());
        job(a, R.id.ivDo);
        File out = save(a, R.id.ivSave);

        byte[] rgb = frame(out, 0);
        int yellow = 0; // green where the red frame has none: the thin, scaled-down text
        // Counts pixels whose green byte is above 40; the red frame has almost none, so more than
        // 10 marks the text.
        for (int i = 0; i < rgb.length; i += 3) if ((rgb[i + 1] & 255) > 40) yellow++;
        assertTrue("yellow text on the red frame", yellow > 10);
        // volumedetect's max_volume above -30 dB shows sound; the silent source alone reads -inf,
        // which maxVolume turns into -999.
        assertTrue("music is heard", maxVolume(out) > -30);
    }

    @Test
    public void filter_makesTheVideoGray() throws Exception {
        VideoFilterActivity.sVideoPath = src;
        VideoFilterActivity a = start(VideoFilterActivity.class);
        click(a, R.id.ivSave);
        assertEquals(a.getString(R.string.you_did_not_edit_the_video), toast());
        // Selecting a list item starts the job by itself, so waitJob waits on its dialog without
        // another click.
        item(a.mDataBinding.rvList, 1); // Gray
        waitJob();
        File out = save(a, R.id.ivSave);
        byte[] rgb = frame(out, 0);
        // Gray means red and green nearly match in the first pixel, where the red source would
        // differ widely.
        assertTrue(Math.abs((rgb[0] & 255) - (rgb[1] & 255)) < 16);
    }

    @Test
    public void format_convertsToMatroska() throws Exception {
        VideoFmtActivity.sVideoPath = src;
        VideoFmtActivity a = start(VideoFmtActivity.class);
        click(a, R.id.ivSave);
        assertEquals(a.getString(R.string.you_did_not_edit_the_video), toast());
        item(a.mDataBinding.rvList, 2); // MKV
        waitJob();
        File out = save(a, R.id.ivSave);
        assertTrue(out.getName().endsWith(".mkv"));
        // ffprobe names the Matroska demuxer "matroska,webm", so this checks the container itself
        // and not just the extension.
        assertEquals("matroska,webm", sh("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "default=nw=1:nk=1", out.getPath()));
    }

    @Test
    public void reverse_refusesShortVideoThenPlaysBackwards() throws Exception {
        // A 1.5 s source makes ivInverted show the tips toast instead of starting a job.
        VideoInvertedActivity.sVideoPath = video("short", 1.5, "sine");
        VideoInvertedActivity a = start(VideoInvertedActivity.class);
        click(a, R.id.ivInverted);
        assertEquals(a.getString(R.string.video_invert_tips), toast());

        VideoInvertedActivity.sVideoPath = src;
        a = start(VideoInvertedActivity.class);
        click(a, R.id.ivSave);
        assertEquals(a.getString(R.string.video_inverted_tips), toast());
        job(a, R.id.ivInverted);
        // Different text colours on the normal and inverted labels show the inverted choice is now
        // selected.
        assertNotEquals(a.mDataBinding.ivNormal.getCurrentTextColor(), a.mDataBinding.ivInverted.getCurrentTextColor());
        File out = save(a, R.id.ivSave);
        byte[] rgb = frame(out, 0);
        // Played backwards, the first frame comes from the blue second half: blue high, red low.
        assertTrue("starts blue", (rgb[2] & 255) > 150 && (rgb[0] & 255) < 100);
        assertEquals(2.5, duration(out), 0.2);
    }

    @Test
    public void speed_doublesPictureAndSound() throws Exception {
        VideoSpeedActivity.sVideoPath = src;
        VideoSpeedActivity a = start(VideoSpeedActivity.class);
        item(a.mDataBinding.rvList, 3); // 2.0X
        waitJob();
        File out = save(a, R.id.ivSave);
        // 2.0X halves 2.5 s to 1.25 s, and the audio stream must still be there after the speed
        // change.
        assertEquals(1.25, duration(out), 0.15);
        assertEquals("audio", sh("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=codec_type", "-of", "csv=p=0", out.getPath()));
    }

    @Test
    public void compress_scalesTheResolution() throws Exception {
        VideoCompressActivity.sVideoPath = src;
        VideoCompressActivity a = start(VideoCompressActivity.class);
        prepared(a.mDataBinding.videoView);
        saveFails(a); // nothing compressed yet
        View bar = a.mDataBinding.sbResolution;
        // half way along the bar: 45 of 90, scale 0.55
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        assertEquals(45, a.mDataBinding.sbResolution.getProgress());
        job(a, R.id.tvStartCompress);
        File out = save(a, R.id.ivSave);
        // 0.55 of 64x48 is 35.2x26.4; the whole even sizes below those give 34x26.
        assertEquals("34,26", probe(out, "stream=width,height"));
    }

    @Test
    public void gif_usesFrameIntervalAndSpeed() throws Exception {
        VideoGifActivity.sVideoPath = src;
        VideoGifActivity a = start(VideoGifActivity.class);
        prepared(a.mDataBinding.videoView);
        // the fourth tick of each bar: every 4th frame, twice as fast
        for (View bar : new View[]{a.mDataBinding.isbInterval, a.mDataBinding.isbSpeed}) {
            // x lies three quarters of the way along the track, which is inset by half the bar's
            // height at each end; with ticks at quarter steps that is the fourth tick.
            float x = bar.getHeight() / 2f + (bar.getWidth() - bar.getHeight()) * 0.75f;
            touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
            touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        }
        assertEquals(a.getString(R.string.ve_frame_format, "4"), a.mDataBinding.tvIntervalTitle.getText().toString());
        // With the store marked full, the save must fail and the screen stay open; clearing the
        // flag lets the next save succeed.
        TestMediaStore.full = true;
        saveFails(a);
        TestMediaStore.full = false;
        File out = save(a, R.id.ivSave);
        // 2.5 s at 20 fps is 50 frames; keeping every 4th (0, 4, …, 48) gives 13, and at double
        // speed the test expects about 1.3 s.
        assertEquals("gif,64,48,13", probe(out, "stream=codec_name,width,height,nb_read_frames"));
        assertEquals(1.3, duration(out), 0.15);
    }

    // ---- driving the screens ----

    private static <T extends Activity> T start(Class<T> cls) {
        // setup() runs create, start, resume and the first layout; idle() then runs what those
        // steps posted.
        T a = Robolectric.buildActivity(cls).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        // Advances the main looper's clock by 20 ms and runs everything due by then, so posted
        // work and short delays complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The player reports the size of the file it has opened, as it does once the file is prepared. */
    private static void prepared(VideoView view) throws Exception {
        // The size comes from ffprobe on the file the VideoView was given; onPrepared receives a
        // MediaPlayer that overrides only the two size getters.
        String[] size = probe(new File(shadowOf(view).getVideoPath()), "stream=width,height").split(",");
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return Integer.parseInt(size[0]);
            }

            @Override
            public int getVideoHeight() {
                return Integer.parseInt(size[1]);
            }
        });
    }

    private static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener, so the assert catches a
        // wrong id or an unwired control.
        assertTrue(a.findViewById(id).performClick());
        idle();
    }

    private static void item(RecyclerView list, int position) {
        idle();
        // findViewHolderForAdapterPosition returns null until the list has laid out, hence the
        // idle before it.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, with meta state 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }

    /** Clicks a control that starts an ffmpeg job and waits for its loading dialog to close. */
    private static void job(Activity a, int id) {
        click(a, id);
        waitJob();
    }

    private static void waitJob() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Requires that the click opened a dialog that is showing; otherwise the await below would
        // end at once.
        assertTrue("a loading dialog is shown", d != null && d.isShowing());
        await(() -> !d.isShowing());
        // Any toast at this point is taken as a failure message, and its text becomes the value
        // the assert reports.
        assertNull("no failure toast", ShadowToast.getLatestToast() == null ? null : toast());
    }

    /** Undo goes back to the source, so save is refused. */
    private static void undoLeavesNothingToSave(Activity a) {
        click(a, R.id.ivUnDo);
        click(a, R.id.ivSave);
        assertEquals(a.getString(R.string.you_did_not_edit_the_video), toast());
    }

    /** Clicks save, waits for its dialog to close and finds the failure told and the screen open. */
    private static void saveFails(Activity a) {
        click(a, R.id.ivSave);
        Dialog d = ShadowDialog.getLatestDialog();
        await(() -> !d.isShowing());
        assertEquals(a.getString(R.string.save_failure), toast());
        // A failed save must leave the screen open, unlike save(), which waits for the screen to
        // finish.
        assertFalse(a.isFinishing());
    }

    /** Clicks save and waits for the screen to close; the file the gallery received. */
    private static File save(Activity a, int id) {
        click(a, id);
        await(a::isFinishing);
        assertEquals(a.getString(R.string.save_sys_gallery_tip), toast());
        // Exactly one file: an earlier successful save in the same test would make this fail.
        assertEquals(1, TestMediaStore.saved.size());
        return TestMediaStore.saved.get(0);
    }

    private static void await(BooleanSupplier done) {
        // Sixty seconds of wall-clock time, because the ffmpeg jobs run as real processes on other
        // threads; each loop idles the looper so that any main-thread work they post can run.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        // A toast built with a custom view has no text of its own, so the first TextView found
        // inside its view supplies it.
        if ((s == null || s.isEmpty()) && t != null && t.getView() != null) s = text(t.getView());
        // Reset so the next toast() or waitJob sees only toasts raised after this one.
        ShadowToast.reset();
        return s;
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        // Depth-first search that returns the first TextView's text, or null when the tree has
        // none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = text(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    // ---- media files ----

    /** A 64x48 20 fps video, red then blue after half its length, with the given lavfi sound. */
    private static String video(String name, double seconds, String audio) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".mp4");
        // drawbox fills the whole frame with blue from half the length on; -t cuts the audio input
        // to the same length, and -shortest ends the file with the shorter stream.
        sh("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=red:s=64x48:r=20:d=" + seconds
                        + ",drawbox=c=blue:t=fill:enable='gte(t," + seconds / 2 + ")'", "-f", "lavfi", "-t", "" + seconds,
                "-i", audio, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", f.getPath());
        return f.getPath();
    }

    /** A silent 64x48 red video, 1 s, whose lower left quarter is green. */
    private static String marked() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "marked.mp4");
        // The green box covers x 0–31 and y 24–47, the lower left quarter of 64x48; with no audio
        // input the file is silent.
        sh("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=red:s=64x48:r=20:d=1,drawbox=x=0:y=24:w=32:h=24:c=green:t=fill",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", f.getPath());
        return f.getPath();
    }

    /** Whether pixel (x, y) of an RGB frame `width` wide is green. */
    private static boolean green(byte[] rgb, int width, int x, int y) {
        // Three bytes per pixel in rows `width` pixels long; green means a green byte above 90 and
        // a red byte below 90.
        int i = (y * width + x) * 3;
        return (rgb[i + 1] & 255) > 90 && (rgb[i] & 255) < 90;
    }

    private static String probe(File f, String entries) throws Exception {
        // -count_frames makes nb_read_frames available, and csv=p=0 joins the values with commas,
        // for example "64,48".
        return sh("ffprobe", "-v", "error", "-select_streams", "v:0", "-count_frames", "-show_entries", entries, "-of", "csv=p=0", f.getPath());
    }

    private static double duration(File f) throws Exception {
        return Double.parseDouble(sh("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getPath()));
    }

    /** RGB bytes of frame n. */
    private static byte[] frame(File f, int n) throws Exception {
        // select keeps only frame n (the comma is escaped for the filter parser); the raw rgb24 on
        // stdout is width*height*3 bytes.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", f.getPath(), "-vf", "select=eq(n\\," + n + ")",
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] b = readAll(p.getInputStream());
        p.waitFor();
        return b;
    }

    private static double maxVolume(File f) throws Exception {
        String out = sh("ffmpeg", "-v", "info", "-i", f.getPath(), "-af", "volumedetect", "-f", "null", "-");
        // Takes the number after "max_volume:" from ffmpeg's -v info log, which reaches this
        // string because sh merges stderr; "-inf" for silence becomes -999.
        String v = out.replaceAll("(?s).*max_volume: (-?[0-9.inf]+) dB.*", "$1");
        return v.contains("inf") ? -999 : Double.parseDouble(v);
    }

    private static String sh(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout, so ffmpeg's error text becomes the assertion message when
        // the exit code is not 0.
        String out = new String(readAll(p.getInputStream())).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Stops when read returns -1 at end of stream; a blocking read returns 0 only for an empty
        // buffer.
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
