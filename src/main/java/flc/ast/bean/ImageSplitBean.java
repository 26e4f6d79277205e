package flc.ast.bean;

import android.graphics.Bitmap;

/**
 * One tile of a picture cut into a grid; index counts the tiles row by row.
 */
public class ImageSplitBean {
    /**
     * The tile's row-by-row position in the grid; bitmap holds its pixels.
     */
    public int index;
    public Bitmap bitmap;
}
