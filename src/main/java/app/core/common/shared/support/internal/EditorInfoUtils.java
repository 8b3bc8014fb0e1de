/*
 * Sets an editor's initial surrounding text to the whole given sequence, starting at offset zero.
 */
package app.core.common.shared.support.internal;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoUtils {
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
