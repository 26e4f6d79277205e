// Stand-in for the EpMedia (VideoHandle) picture overlay: a picture drawn at x,y scaled to w x h.
package VideoHandle;

public class EpDraw {
    final String picPath;
    final int x, y;
    final float w, h;
    final boolean isAnimation;
    int rotate;

    public EpDraw(String picPath, int x, int y, float w, float h, boolean isAnimation) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.isAnimation = isAnimation;
    }

    /** Turns the picture clockwise by the given degrees about its centre. */
    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
