package flc.ast.bean;

/**
 * One tool of the edit-tool sheet: type is the PicVideoSelActivity.sType code, shown with an icon
 * and a label.
 */
public class SelEditBean {
    /**
     * Codes 0 to 7 open the picture picker and 8 to 15 the video picker.
     */
    public int type;
    public int iconRes;
    public String text;

    public SelEditBean(int type, int iconRes, String text) {
        this.type = type;
        this.iconRes = iconRes;
        this.text = text;
    }
}
