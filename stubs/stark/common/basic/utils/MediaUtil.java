// Stand-in for the stark common library's media file reader; reads files with Debian's ffprobe program.
package stark.common.basic.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import stark.common.basic.media.MediaMetadataInfo;

public class MediaUtil {
    /** Length in ms, 0 if the file cannot be read. */
    public static long getDuration(String path) {
        return (long) (num(probe(path).get("duration")) * 1000);
    }

    /** Size, length and video bit rate of the file's first video stream; null if it has none. */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        Map<String, String> m = probe(path);
        if (!m.containsKey("width")) return null;
        double rate = num(m.get("bit_rate"));
        return new MediaMetadataInfo((int) num(m.get("width")), (int) num(m.get("height")),
                (long) (num(m.get("duration")) * 1000), (int) (rate > 0 ? rate : num(m.get("format.bit_rate"))));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** ffprobe's key=value facts of the first video stream, the file-wide ones prefixed "format.", duration plain. */
    private static Map<String, String> probe(String path) {
        Map<String, String> m = new HashMap<>();
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height,bit_rate:format=duration,bit_rate", "-of", "flat", path)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                // streams.stream.0.width=64 / format.duration="1.000000"
                int eq = line.indexOf('=');
                if (eq < 0) continue;
                String key = line.substring(0, eq).replaceFirst("^streams\\.stream\\.0\\.", "").replace("format.duration", "duration");
                m.put(key, line.substring(eq + 1).replace("\"", ""));
            }
            p.waitFor();
        } catch (IOException | InterruptedException e) {
            Log.w("MediaUtil", "ffprobe did not run", e);
        }
        return m;
    }
}
