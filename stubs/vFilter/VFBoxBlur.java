// Stand-in for the app's ffmpeg filter helper: box blur; toString() is the ffmpeg filter.
package vFilter;

public class VFBoxBlur {
    public int radius = 4;
    public int power = 2;

    @Override
    public String toString() {
        return "boxblur=" + radius + ":" + power;
    }
}
