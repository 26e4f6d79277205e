package flc.ast;

import android.app.Application;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpH0DebugTest {
    @Test
    public void a() throws Exception { dump(); }
    @Test
    public void b() throws Exception { dump(); }

    private void dump() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field f = com.blankj.utilcode.util.Utils.class.getDeclaredField("sApp");
        f.setAccessible(true);
        System.out.println("H0DBG sApp same=" + (f.get(null) == app));
        System.out.println("H0DBG provider util=" + app.getContentResolver().acquireContentProviderClient("gyjf.lsfjnsh.eedhfraaa.utilcode.fileprovider"));
        System.out.println("H0DBG provider media=" + app.getContentResolver().acquireContentProviderClient("media"));
        System.out.println("H0DBG after sApp same=" + (f.get(null) == app) + " " + f.get(null));
        System.out.println("H0DBG media provider=" + org.robolectric.shadows.ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        System.out.println("H0DBG util provider=" + org.robolectric.shadows.ShadowContentResolver.getProvider(Uri.parse("content://gyjf.lsfjnsh.eedhfraaa.utilcode.fileprovider/x")));
        Uri u = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        System.out.println("H0DBG insert=" + u);
        try (java.io.OutputStream o = app.getContentResolver().openOutputStream(u)) { System.out.println("H0DBG os=" + o); } catch (Throwable t) { System.out.println("H0DBG os fail " + t); }
    }
}
