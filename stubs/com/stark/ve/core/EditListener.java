// Stand-in for the stark video-editor library's job callback (same callbacks as EditorListener).
package com.stark.ve.core;

public interface EditListener extends EditorListener {
}
