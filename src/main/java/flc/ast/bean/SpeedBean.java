package flc.ast.bean;

/**
 * One playback speed choice: its title, the factor (1 = unchanged) and whether it is chosen.
 */
public class SpeedBean {

    private final String speedTitle;
    /**
     * Playback factor: 2 plays twice as fast and 0.5 at half speed.
     */
    private final float speed;
    private boolean selected;

    /**
     * A new bean is not selected until setSelected is called.
     */
    public SpeedBean(String speedTitle, float speed) {
        this.speedTitle = speedTitle;
        this.speed = speed;
    }

    public String getSpeedTitle() {
        return speedTitle;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
