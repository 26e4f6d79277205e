package flc.ast.bean;

/**
 * One entry of the music list: a raw track id (0 for "none"), its name, and whether it is chosen
 * and playing.
 */
public class MusicBean {

    /**
     * 0 means no track, so check it before opening a raw resource.
     */
    private final int musicRes;
    private final String musicName;
    private boolean selected;
    /**
     * Kept apart from selected, since a chosen track may be paused.
     */
    private boolean musicPlay;

    public MusicBean(int musicRes, String musicName) {
        this.musicRes = musicRes;
        this.musicName = musicName;
    }

    public int getMusicRes() {
        return musicRes;
    }

    public String getMusicName() {
        return musicName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMusicPlay() {
        return musicPlay;
    }

    public void setMusicPlay(boolean musicPlay) {
        this.musicPlay = musicPlay;
    }
}
