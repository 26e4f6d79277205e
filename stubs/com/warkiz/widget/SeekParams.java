// Stand-in for the IndicatorSeekBar library (com.warkiz.widget) change details.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    /** Index of the tick the thumb is on (0 when the bar has no ticks). */
    public int thumbPosition;

    SeekParams(IndicatorSeekBar seekBar, boolean fromUser) {
        this.seekBar = seekBar;
        this.progressFloat = seekBar.progress;
        this.progress = Math.round(seekBar.progress);
        this.fromUser = fromUser;
        this.thumbPosition = seekBar.thumbPosition();
    }
}
