// Stand-in for the stark video-editor library's holder of the app's one video editor.
package com.stark.ve;

import com.stark.ve.core.epeditor.EpVideoEditor;

public class EditorHolder {
    public static final EpVideoEditor editor = new EpVideoEditor();
}
