// Stand-in for the app's ffmpeg filter helper: sharpen (unsharp mask); toString() is the ffmpeg filter.
package vFilter;

public class VFUnsharp {
    public int size = 5;
    public float amount = 1.5f;

    @Override
    public String toString() {
        return "unsharp=" + size + ":" + size + ":" + amount;
    }
}
