// Stand-in for the stark common library's seek-bar progress mapper.
package stark.common.basic.utils;

public class ProgressConvertUtil {
    /** Maps progress 0..maxProgress linearly onto min..max, e.g. 45 of 90 onto 0.1..1.0 gives 0.55. */
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
