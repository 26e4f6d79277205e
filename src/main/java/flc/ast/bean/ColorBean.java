package flc.ast.bean;

import java.util.List;

/**
 * One colour of a palette list ("#RRGGBB") and whether it is the selected one.
 */
public class ColorBean {
    public String color;
    public boolean selected;

    public ColorBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }

    /**
     * Returns the same "#RRGGBB" string the bean was made with.
     */
    public String getColor() {
        return color;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Appends a new entry for the colour to the list.
     */
    public static void addColor(String color, boolean selected, List<ColorBean> into) {
        // Duplicates are not checked, so adding a colour twice lists it twice.
        into.add(new ColorBean(color, selected));
    }
}
