// Stand-in for the app's ffmpeg filter helper: Gaussian blur; toString() is the ffmpeg filter.
package vFilter;

public class VFGBlur {
    public float sigma = 4f;

    @Override
    public String toString() {
        return "gblur=sigma=" + sigma;
    }
}
