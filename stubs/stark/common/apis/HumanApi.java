// Stand-in for the maker's human-body segmentation client (a server here unreachable): cuts the person out locally.
package stark.common.apis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import stark.common.base.ResultCallback;

public class HumanApi {
    /** Largest sum of the three channel differences at which a pixel still counts as background. */
    static final int TOLERANCE = 96;

    /**
     * Answers on the main thread with a copy of src whose background is transparent; fails for no
     * picture and for a picture that is background only.
     */
    public void hmBodySegBmp(Activity owner, Bitmap src, ResultCallback<Bitmap> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (src == null) {
            main.post(() -> callback.onResult(false, "no picture", null));
            return;
        }
        new Thread(() -> {
            Bitmap out = cutOut(src);
            main.post(() -> callback.onResult(out != null, out != null ? "ok" : "no person found", out));
        }).start();
    }

    /**
     * The background is the area joined to the picture's edge whose colour is near the mean of the
     * four corner pixels; it becomes transparent. Returns null when nothing else is left.
     */
    static Bitmap cutOut(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] corners = {px[0], px[w - 1], px[w * (h - 1)], px[w * h - 1]};
        int r = 0, g = 0, b = 0;
        for (int c : corners) {
            r += Color.red(c) / 4;
            g += Color.green(c) / 4;
            b += Color.blue(c) / 4;
        }
        int bg = Color.rgb(r, g, b);
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        int n = 0, cleared = 0;
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && near(px[i], bg)) {
                seen[i] = true;
                stack[n++] = i;
            }
        }
        while (n > 0) {
            int i = stack[--n], x = i % w;
            px[i] = Color.TRANSPARENT;
            cleared++;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int j : next) {
                if (j >= 0 && j < w * h && !seen[j] && near(px[j], bg)) {
                    seen[j] = true;
                    stack[n++] = j;
                }
            }
        }
        return cleared == w * h ? null : Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static boolean near(int c, int bg) {
        return Math.abs(Color.red(c) - Color.red(bg)) + Math.abs(Color.green(c) - Color.green(bg))
                + Math.abs(Color.blue(c) - Color.blue(bg)) <= TOLERANCE;
    }
}
