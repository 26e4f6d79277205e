/*
 * Robolectric tests of the CommonUtils and MediaHelper singletons: chunked logging, caching of the
 * app context, Kotlin range and collection helpers, events sent to the JavaScript bridge, media
 * track probing, broadcast receivers, date formats, colour blending, buffers and Glide image
 * loading. Each test starts with the static appContext cleared and a fresh WebView installed as
 * the current WebViewApp. lastJs reads the last script that WebView evaluated.
 */
package Jni;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import com.unity3d.services.core.webview.WebViewApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntProgression;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class JniUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CommonUtils u = CommonUtils.INSTANCE;
    private final MediaHelper m = MediaHelper.INSTANCE;
    private WebView web;

    @Before
    public void setUp() {
        // Clearing the cached context makes getAppContext look it up again;
        // appContextIsLookedUpOnceOrAssigned depends on starting from null.
        CommonUtils.appContext = null;
        // A new WebView for each test keeps lastJs from returning a script evaluated in an earlier
        // test.
        WebViewApp.setCurrentApp(new WebViewApp(web = new WebView(app)));
    }

    @After
    public void tearDown() {
        CommonUtils.appContext = null;
        WebViewApp.setCurrentApp(null);
    }

    private String lastJs() {
        // Running the main looper's pending work first makes sure any posted evaluation has
        // happened before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void longLogSplitsIntoChunksAtDebugUnlessWarn() {
        char[] line = new char[9000];
        Arrays.fill(line, 'x');
        // A 9000-character line, a blank line and "end" are logged at ERROR.
        u.logLongMessage(Log.ERROR, new String(line) + "\n\nend", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OkHttp");
        int[] sizes = logs.stream().mapToInt(l -> l.msg.length()).toArray();
        // The long line is cut into 4000, 4000 and 1000 characters, the blank line gives an empty
        // entry and "end" gives 3.
        assertArrayEquals(new int[] {4000, 4000, 1000, 0, 3}, sizes);
        // The ERROR request is still logged at DEBUG; only WARN keeps its own level.
        assertTrue(logs.stream().allMatch(l -> l.type == Log.DEBUG));
        u.logLongMessage(Log.WARN, "w", new RuntimeException("boom"));
        logs = ShadowLog.getLogsForTag("OkHttp");
        // Indices 5 and 6 follow the five entries from the first call; the throwable is logged as
        // its own WARN entry after the message.
        assertEquals("w", logs.get(5).msg);
        assertEquals("java.lang.RuntimeException: boom", logs.get(6).msg);
        assertEquals(Log.WARN, logs.get(6).type);
    }

    @Test
    public void appContextIsLookedUpOnceOrAssigned() {
        // The first call finds the Robolectric application and stores it in the static field.
        assertSame(app, u.getAppContext());
        assertSame(app, CommonUtils.appContext);
        android.content.ContextWrapper other = new android.content.ContextWrapper(app);
        // A context assigned to the field directly is returned as is, not replaced by the
        // application.
        CommonUtils.appContext = other;
        assertSame(other, u.getAppContext());
    }

    @Test
    public void collectionAndRangeHelpers() {
        assertEquals(Arrays.asList(1, 2), u.toArrayList(1, 2));
        // Counting down from 9 to 1 in steps of 4 gives 9, 5 and 1, and the step is stored as -4.
        IntProgression p = u.withStep(u.reversedRange(9, 1), 4);
        assertEquals(Arrays.asList(9, 5, 1), kotlin.collections.CollectionsKt.toList(p));
        assertEquals(-4, p.getStep());
        // A step of 0 is rejected.
        assertThrows(IllegalArgumentException.class, () -> u.withStep(p, 0));
        assertTrue(u.rangeUntil(0, Integer.MIN_VALUE).isEmpty());
        // The end of rangeUntil is exclusive, so 2 until 5 ends at 4.
        assertEquals(4, u.rangeUntil(2, 5).getLast());
        List<Integer> three = Arrays.asList(1, 2, 3);
        // normalizeList returns a list of three as the same instance, returns an empty list for an
        // empty one and returns a one-element list that rejects set.
        assertSame(three, u.normalizeList(three));
        assertTrue(u.normalizeList(Arrays.asList()).isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> u.normalizeList(Arrays.asList(7)).set(0, 8));
        float[] f = {1f, 2f}, copy = u.cloneFloats(f);
        assertTrue(f != copy && Arrays.equals(f, copy));
        // A primitive KClass maps to its wrapper class, while String maps to itself.
        assertEquals(Integer.class, u.toJavaClass(Reflection.getOrCreateKotlinClass(int.class)));
        assertEquals(String.class, u.toJavaClass(Reflection.getOrCreateKotlinClass(String.class)));
        // The expected capacities: -1 stays -1, 2 gives 3, 12 gives 17 (12 / 0.75 + 1), and 1 <<
        // 30 gives Integer.MAX_VALUE.
        assertArrayEquals(new int[] {-1, 3, 17, Integer.MAX_VALUE},
                new int[] {u.hashCapacity(-1), u.hashCapacity(2), u.hashCapacity(12), u.hashCapacity(1 << 30)});
    }

    @Test
    public void webPlayerErrorGoesToTheWebViewBridge() {
        u.reportWebPlayerError("tag", "E1", "failed");
        // The tag argument comes first in the call but last in the event array.
        assertEquals("window.nativebridge.handleEvent([\"WEBPLAYER\",\"ERROR\",\"E1\",\"failed\",\"tag\"]);", lastJs());
        WebViewApp.setCurrentApp(null);
        // With no current WebViewApp the call must return without throwing; nothing is asserted.
        u.reportWebPlayerError("tag", "E2", "ignored");
    }

    /**
     * Builds a one-channel track format, even for a video mime type, with one extra integer key
     * and a duration in microseconds.
     */
    private static MediaFormat format(String mime, String key, int value, long durationUs) {
        MediaFormat f = MediaFormat.createAudioFormat(mime, 1, 1);
        f.setInteger(key, value);
        f.setLong(MediaFormat.KEY_DURATION, durationUs);
        return f;
    }

    @Test
    public void tracksDurationAndMediaInfo() {
        DataSource both = DataSource.toDataSource("/m/both.mp4"), audio = DataSource.toDataSource("/m/a.m4a");
        ShadowMediaExtractor.addTrack(both, format("audio/mp4a-latm", MediaFormat.KEY_SAMPLE_RATE, 44100, 10_100_000L), new byte[0]);
        ShadowMediaExtractor.addTrack(both, format("video/avc", MediaFormat.KEY_HEIGHT, 720, 9_800_000L), new byte[0]);
        ShadowMediaExtractor.addTrack(audio, format("audio/mp4a-latm", MediaFormat.KEY_SAMPLE_RATE, 44100, 3_000_000L), new byte[0]);
        // The file has 10.1 s of audio and 9.8 s of video; the duration reported is the video
        // track's.
        assertEquals(9_800_000L, m.getDurationUs("/m/both.mp4"));
        // A file with only an audio track reports the audio duration.
        assertEquals(3_000_000L, m.getDurationUs("/m/a.m4a"));
        MediaInfo info = m.readMediaInfo("/m/both.mp4"), audioInfo = m.readMediaInfo("/m/a.m4a");
        // The info takes its height from the video track but its 10.1 s duration from the audio
        // track, and it flags audio as present.
        assertEquals("720 10100000 true", info.getHeight() + " " + info.getDurationUs() + " " + info.getHasAudio());
        assertEquals("0 3000000 true", audioInfo.getHeight() + " " + audioInfo.getDurationUs() + " " + audioInfo.getHasAudio());
        // A track with no mime type gives a duration of 0 and no info.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/m/bad.mp4"), new MediaFormat(), new byte[0]);
        assertEquals(0L, m.getDurationUs("/m/bad.mp4"));
        assertNull(m.readMediaInfo("/m/bad.mp4"));
    }

    @Test
    public void receiversRegisterPerKeyAndForwardBroadcasts() {
        m.registerActions("net", null, new String[] {"x.NET"});
        // Registering the same key again leaves one receiver for it, so two keys give two
        // receivers.
        m.registerActions("net", null, new String[] {"x.NET"});
        m.registerActions("pkg", "package", new String[] {"x.PKG"});
        assertEquals(2, shadowOf(app).getRegisteredReceivers().size());
        app.sendBroadcast(new Intent("x.NET"));
        // A broadcast is forwarded as a BROADCAST/ACTION event carrying the key and the action,
        // with an empty last field when the intent has no data.
        assertEquals("window.nativebridge.handleEvent([\"BROADCAST\",\"ACTION\",\"net\",\"x.NET\",\"\"]);", lastJs());
        // Unregistering one key leaves the other receiver registered and in the map.
        m.unregisterByKey("net");
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        assertEquals(1, m.getReceivers().size());
        m.unregisterAll();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        // unregisterAll unregisters everything and sets the map itself to null.
        assertNull(m.getReceivers());
    }

    @Test
    public void dateFormatsBlendingBuffersAppending() {
        // The expected patterns are those of the default US-English locale that Robolectric runs
        // in.
        assertEquals("EEEE, MMMM d, yyyy h:mm a", ((SimpleDateFormat) m.createDateFormat(DateFormat.FULL, DateFormat.SHORT)).toPattern());
        assertEquals("M/d/yy h:mm:ss a z", ((SimpleDateFormat) m.createDateFormat(DateFormat.SHORT, DateFormat.LONG)).toPattern());
        // A style code outside the DateFormat constants throws.
        assertThrows(IllegalArgumentException.class, () -> m.createDateFormat(DateFormat.MEDIUM, 9));
        // Halfway from 0 to white gives 0x7F in every channel, alpha included, since 127.5 is
        // truncated.
        assertEquals(0x7F7F7F7F, m.blendColor(0.5f, 0, 0xFFFFFFFF));
        // A fraction of 1 gives the end colour exactly.
        assertEquals(0xFF102030, m.blendColor(1f, 0x80FFFFFF, 0xFF102030));
        java.nio.FloatBuffer fb = m.allocateFloatBuffer(256);
        assertTrue(fb.isDirect() && fb.capacity() == 256 && fb.order() == ByteOrder.nativeOrder());
        StringBuilder sb = new StringBuilder();
        // The transform applies only when one is given; without it, null appends "null", a char
        // appends itself and a double appends its toString.
        m.appendTo(sb, 1, o -> "<" + o + ">");
        m.appendTo(sb, null, null);
        m.appendTo(sb, 'c', null);
        m.appendTo(sb, 2.5, null);
        assertEquals("<1>nullc2.5", sb.toString());
        Continuation<Object> c = new Continuation<Object>() {
            public kotlin.coroutines.CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) {}
        };
        // The continuation comes back unwrapped because the context holds no interceptor.
        assertSame(c, m.intercept(c)); // no interceptor in the context
    }

    @Test
    public void imagesLoadThroughGlide() throws Exception {
        File png = new File(app.getFilesDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a real 8x8 PNG so that Glide has a file to decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView byUri = new ImageView(app), byPath = new ImageView(app);
        // Fixed 8x8 layout params give Glide a target size without a layout pass.
        for (ImageView v : new ImageView[] {byUri, byPath}) v.setLayoutParams(new android.view.ViewGroup.LayoutParams(8, 8));
        m.loadImage(app, Uri.fromFile(png), byUri);
        m.loadImageFromPath(app, png.getPath(), byPath);
        // Glide decodes off the main thread and delivers the result through the main looper, so
        // the loop idles that looper for up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && (byUri.getDrawable() == null || byPath.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(byUri.getDrawable());
        assertNotNull(byPath.getDrawable());
    }
}
