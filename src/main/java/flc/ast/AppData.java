package flc.ast;

import flc.ast.bean.IdPhotosBean;

/**
 * Data shared between the ID-photo screens: the size chosen on the size list, read by the edit
 * screen.
 */
public class AppData {
    /**
     * Null until a size is chosen; being static, it outlives the screens that set and read it.
     */
    public static IdPhotosBean idPhotosBean;
}
