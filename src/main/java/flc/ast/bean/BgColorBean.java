package flc.ast.bean;

/**
 * One background colour of the ID-photo editor; color is a "#RRGGBB" string.
 */
public class BgColorBean {
    /**
     * Hex string such as "#FFFFFF"; selected marks the chosen colour.
     */
    public String color;
    public boolean selected;

    public BgColorBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
