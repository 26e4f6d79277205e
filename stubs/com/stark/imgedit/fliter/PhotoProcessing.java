// Stand-in for the stark imgedit library's filter engine: the filters of R.array.filters, done on the pixels in Java.
package com.stark.imgedit.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {

    /**
     * Filters a mutable bitmap in place. Indexes follow R.array.filters: 0 None, 1 Mono, 2 Sepia,
     * 3 Invert, 4 Warm, 5 Cool, 6 Vivid, 7 Fade; any other index leaves the picture as it is.
     */
    public static void applyFilter(Bitmap bitmap, int filterIndex) {
        if (filterIndex < 1 || filterIndex > 7) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int y = (r * 299 + g * 587 + b * 114) / 1000;
            float nr, ng, nb;
            switch (filterIndex) {
                case 1: // mono: the luma in every channel
                    nr = ng = nb = y;
                    break;
                case 2: // sepia
                    nr = 0.393f * r + 0.769f * g + 0.189f * b;
                    ng = 0.349f * r + 0.686f * g + 0.168f * b;
                    nb = 0.272f * r + 0.534f * g + 0.131f * b;
                    break;
                case 3: // invert
                    nr = 255 - r;
                    ng = 255 - g;
                    nb = 255 - b;
                    break;
                case 4: // warm: more red, less blue
                    nr = r + 30;
                    ng = g + 10;
                    nb = b - 30;
                    break;
                case 5: // cool: less red, more blue
                    nr = r - 30;
                    ng = g + 5;
                    nb = b + 30;
                    break;
                case 6: // vivid: saturation x1.5 around the luma
                    nr = y + (r - y) * 1.5f;
                    ng = y + (g - y) * 1.5f;
                    nb = y + (b - y) * 1.5f;
                    break;
                default: // fade: lower contrast with lifted blacks
                    nr = r * 0.75f + 48;
                    ng = g * 0.75f + 48;
                    nb = b * 0.75f + 48;
                    break;
            }
            px[i] = (c & 0xff000000) | clamp(nr) << 16 | clamp(ng) << 8 | clamp(nb);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
