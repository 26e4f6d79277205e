package flc.ast.bean;

/**
 * One clothes overlay of the ID-photo editor; imageRes is its drawable.
 */
public class ClothesBean {
    /**
     * A drawable resource id; selected marks the chosen overlay.
     */
    public int imageRes;
    public boolean selected;

    public ClothesBean(int imageRes, boolean selected) {
        this.imageRes = imageRes;
        this.selected = selected;
    }
}
