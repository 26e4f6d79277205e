// Stand-in for the EpMedia (VideoHandle) video description: a source file and the edits to apply to it.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    /** ffmpeg video filters in the order they apply. */
    final List<String> filters = new ArrayList<>();
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String path) {
        this.path = path;
    }

    public EpVideo crop(int width, int height, int x, int y) {
        filters.add("crop=" + width + ":" + height + ":" + x + ":" + y);
        return this;
    }

    /**
     * Turns the picture by a multiple of 90 degrees (positive = clockwise, -360..360); mirror flips
     * it left to right first.
     */
    public EpVideo rotation(int degree, boolean mirror) {
        if (mirror) filters.add("hflip");
        switch (((degree % 360) + 360) % 360) {
            case 90: filters.add("transpose=clock"); break;
            case 180: filters.add("hflip,vflip"); break;
            case 270: filters.add("transpose=cclock"); break;
            default: break;
        }
        return this;
    }

    /** Adds an ffmpeg video filter expression, e.g. "hue=s=0". */
    public EpVideo addFilter(String filter) {
        filters.add(filter);
        return this;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
