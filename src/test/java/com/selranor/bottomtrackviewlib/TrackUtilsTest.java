/*
 * Robolectric tests of the bottom-track library's CommonUtils, MediaUtils and UriUtils: OpenID
 * lookup through a bound service, dp and sp conversions at hdpi, wrapper classes and index checks,
 * canonical host names, duration text, the video filter list, failure rethrowing and URI scheme
 * checks. openIdInBackground runs getOpenId on a worker thread while the test thread keeps idling
 * the main looper, so that the service connection can be delivered.
 */
package com.selranor.bottomtrackviewlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.util.AttributeSet;

import com.selranor.bottomtrackviewlib.base.BaseTrackView;
import com.selranor.bottomtrackviewlib.utils.CommonUtils;
import com.selranor.bottomtrackviewlib.utils.MediaUtils;
import com.selranor.bottomtrackviewlib.utils.UriUtils;
import com.stark.ve.core.FfmpegFilter;
import com.stark.ve.filter.FilterItem;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.repackage.com.heytap.openid.OpenIdHelper;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TrackUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The OpenID service that getOpenId binds to; the test registers or refuses a binder under
     * this component.
     */
    private static final ComponentName ID_SERVICE = new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService");

    /** getOpenId off the main thread, while the main looper delivers the service connection. */
    private String openIdInBackground() throws Exception {
        // getOpenId is run on its own thread because, as asserted below, it rejects the main
        // thread.
        FutureTask<String> task = new FutureTask<>(() -> CommonUtils.getOpenId(app));
        Thread t = new Thread(task);
        t.start();
        // The main looper is idled while the worker waits; otherwise the bind callback would never
        // run and the worker would wait on it.
        while (t.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // get rethrows any exception from getOpenId wrapped in an ExecutionException.
        return task.get();
    }

    @Test
    public void openIdNeedsInitBackgroundAndService() throws Exception {
        // The cached binder is cleared so that each scenario binds afresh.
        OpenIdHelper.Holder.INSTANCE.binder = null;
        Jni.OpenIdSdkState.initialized = false;
        // Before the SDK state is marked initialized, the call throws.
        assertThrows(RuntimeException.class, () -> CommonUtils.getOpenId(app));
        Jni.OpenIdSdkState.initialized = true;
        // Once initialized, a call from the test thread, which is Robolectric's main thread,
        // throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> CommonUtils.getOpenId(app));
        assertEquals("", openIdInBackground()); // bound, but Robolectric connects no binder
        shadowOf(app).setComponentNameAndServiceForBindService(ID_SERVICE, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
                // The fake service checks the interface token and then reads the package name, the
                // signature and a third string, and it answers with all three, joined by slashes.
                in.enforceInterface("com.heytap.openid.IOpenID");
                String pkg = in.readString(), sign = in.readString();
                String id = pkg + "/" + (sign != null) + "/" + in.readString();
                reply.writeNoException();
                reply.writeString(id);
                return true;
            }
        });
        // The reply shows the app's package name, a non-null signature and "OUID" as the third
        // argument.
        assertEquals(app.getPackageName() + "/true/OUID", openIdInBackground());
        // After a successful call the binder stays cached in the holder.
        assertNotNull(OpenIdHelper.Holder.INSTANCE.binder);
        assertEquals(app.getPackageName() + "/true/OUID", openIdInBackground()); // asks the bound service again
        OpenIdHelper.Holder.INSTANCE.binder = null;
        // With the cache cleared and binding refused, the result is an empty string.
        shadowOf(app).declareComponentUnbindable(ID_SERVICE);
        assertEquals("", openIdInBackground()); // bind refused
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpAndSpConversionsAndTrackSizes() {
        // The static context is cleared first; dpToPxStatic takes no context argument yet is still
        // expected to convert at hdpi density.
        Jni.CommonUtils.appContext = null;
        // hdpi is 1.5, so 3 dp is 4.5 px, which these helpers round to 5.
        assertEquals(5, CommonUtils.dpToPx(app, 3.0));
        assertEquals(5, CommonUtils.dipToPx(app, 3f));
        assertEquals(5, CommonUtils.dpToPxStatic(3));
        assertEquals(5, CommonUtils.spToPx(app, 3f));
        // MediaUtils truncates the same 4.5 px to 4.
        assertEquals(4, MediaUtils.dpToPx(app, 3f));
        BaseTrackView track = new BaseTrackView(app) {
            @Override
            public void initAttributes(AttributeSet attrs, int defStyle) {}
        };
        // 81 px is 54 dp at a density of 1.5.
        assertEquals(81, track.trackHeight);
        assertEquals(0.040f, track.getOneSecondsPx(), 0f); // 81 / 2000 = 0.0405, cut to 0.040
    }

    @Test
    public void wrapperClassesAndIndexChecks() {
        // Primitives map to their wrappers, void to Void, and any other class to itself.
        assertEquals(Integer.class, CommonUtils.toWrapperClass(int.class));
        assertEquals(Void.class, CommonUtils.toWrapperClass(void.class));
        assertEquals(String.class, CommonUtils.toWrapperClass(String.class));
        // A toIndex equal to the size is accepted; one past it throws with this exact message.
        CommonUtils.checkFromToIndex(5, 5);
        assertEquals("toIndex (6) is greater than size (5).",
                assertThrows(IndexOutOfBoundsException.class, () -> CommonUtils.checkFromToIndex(6, 5)).getMessage());
    }

    @Test
    public void canonicalHosts() {
        // Each pair is an input and its expected canonical form or null. The brackets are stripped
        // and the longest run of zero groups is compressed: in 1:0:0:2:0:0:0:3 the run of three
        // zeros is compressed and the run of two is not. A single zero stays, and an IPv4-mapped
        // address becomes plain dotted IPv4. Too many groups, two "::", a five-digit group, a
        // leading-zero octet or a short IPv4 tail give null. Names are lower-cased, non-ASCII
        // names become punycode, and a space, '#' or an empty string gives null.
        String[][] cases = {
            {"[2001:db8:0:0:0:0:0:1]", "2001:db8::1"}, {"::1", "::1"}, {"1::", "1::"}, {"0:0:0:0:0:0:0:0", "::"},
            {"1:0:0:2:0:0:0:3", "1:0:0:2::3"}, {"1:0:2:3:4:5:6:7", "1:0:2:3:4:5:6:7"}, {"::ffff:1.2.3.4", "1.2.3.4"},
            {"1:2:3:4:5:6:7:8:9", null}, {"1::2::3", null}, {"12345::", null}, {"::1.2.3.04", null}, {"::1.2.3", null},
            {"Example.COM", "example.com"}, {"bücher.de", "xn--bcher-kva.de"}, {"a b", null}, {"ex#ample", null}, {"", null}};
        // The input serves as the assertion message, so a failure names the case.
        for (String[] c : cases) assertEquals(c[0], c[1], MediaUtils.toCanonicalHost(c[0]));
        // Only characters 1 to 4, "1::2", are decoded; the 1 and the 2 land in the first and last
        // groups.
        byte[] b = MediaUtils.decodeIpv6("x1::2x", 1, 5).getAddress();
        assertEquals(1, b[1]);
        assertEquals(2, b[15]);
    }

    @Test
    public void durationsFiltersFailuresUris() throws Exception {
        // The durations are in milliseconds. 0 and negative values give 00:00, and 59 999 is
        // truncated to 00:59. 3 725 000 is 1 h 2 min 5 s, shown with an hours field. 360 000 000
        // is 100 h, and the hours are not capped. padTwoDigits leaves -5 unpadded.
        String[] got = {MediaUtils.formatDuration(0), MediaUtils.formatDuration(-5), MediaUtils.formatDuration(59_999),
                MediaUtils.formatDuration(61_000), MediaUtils.formatDuration(3_725_000), MediaUtils.formatDuration(360_000_000),
                MediaUtils.padTwoDigits(7), MediaUtils.padTwoDigits(-5)};
        assertArrayEquals(new String[] {"00:00", "00:00", "00:59", "01:01", "01:02:05", "100:00:00", "07", "-5"}, got);
        List<FilterItem> filters = MediaUtils.getVideoFilters();
        // The list holds one entry for each FfmpegFilter value plus three more, with GRAY's filter
        // string at index 1.
        assertEquals(FfmpegFilter.values().length + 3, filters.size());
        assertEquals(FfmpegFilter.GRAY.getFilter(), filters.get(1).filter);
        FilterItem last = filters.get(filters.size() - 1);
        // The last entry is the unsharp filter, named after its class, with the string form of a
        // new VFUnsharp and the generic filter icon.
        assertEquals("VFUnsharp", last.name);
        assertEquals(new vFilter.VFUnsharp().toString(), last.filter);
        assertEquals(R.drawable.ic_ve_baseline_filter_24, last.icon);
        // A plain value passes through without throwing.
        MediaUtils.throwOnFailure("ok");
        try {
            MediaUtils.throwOnFailure(MediaUtils.createFailure(new IOException("x")));
            fail();
        } catch (Exception e) {
            // A failure built from an IOException rethrows that same exception type, not a
            // wrapper.
            assertTrue(e instanceof IOException);
        }
        // Only content: and file: URIs count; an empty string, a bare path and http do not.
        assertTrue(UriUtils.isContentOrFileUri("content://media/1") && UriUtils.isContentOrFileUri("file:///a.mp4"));
        assertFalse(UriUtils.isContentOrFileUri("") || UriUtils.isContentOrFileUri("/sdcard/a.mp4")
                || UriUtils.isContentOrFileUri("http://x/a.mp4"));
    }
}
