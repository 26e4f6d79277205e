// Stand-in for the stark video-editor library's built-in ffmpeg filter list (name, filter expression, icon).
package com.stark.ve.core;

import gyjf.lsfjnsh.eedhfraaa.R;

public enum FfmpegFilter {
    NONE("None", "null"),
    GRAY("Gray", "hue=s=0"),
    SEPIA("Sepia", "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
    NEGATIVE("Negative", "negate"),
    VINTAGE("Vintage", "curves=preset=vintage"),
    BRIGHT("Bright", "eq=brightness=0.15"),
    VIVID("Vivid", "eq=saturation=1.8"),
    CONTRAST("Contrast", "eq=contrast=1.5"),
    COOL("Cool", "colorbalance=bs=0.3:bm=0.2"),
    WARM("Warm", "colorbalance=rs=0.3:rm=0.2"),
    VIGNETTE("Vignette", "vignette"),
    EDGE("Sketch", "edgedetect=mode=colormix");

    private final String name;
    private final String filter;

    FfmpegFilter(String name, String filter) {
        this.name = name;
        this.filter = filter;
    }

    public String getName() {
        return name;
    }

    /** The ffmpeg video filter expression. */
    public String getFilter() {
        return filter;
    }

    public int getIcon() {
        return R.drawable.ic_ve_baseline_filter_24;
    }
}
