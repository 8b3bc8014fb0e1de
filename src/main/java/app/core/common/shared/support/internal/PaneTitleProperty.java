/*
 * View property for the accessibility pane title, stored under its tag id as a CharSequence; reads
 * and writes go through ViewCompatStore.IMPL.
 */
package app.core.common.shared.support.internal;

import android.text.TextUtils;
import android.view.View;

import com.kfc.me.R;

public final class PaneTitleProperty extends ViewCompatStore.Property {
    public PaneTitleProperty() {
        super(
                R.id.tag_accessibility_pane_title, CharSequence.class, 8, 28);
    }

    @Override
    public final Object get(View view) {
        return ViewCompatStore.IMPL.getAccessibilityPaneTitle(view);
    }

    @Override
    public final void set(View view, Object value) {
        ViewCompatStore.IMPL.setAccessibilityPaneTitle(view, (CharSequence) value);
    }

    @Override
    public final boolean valuesDiffer(Object a, Object b) {
        // TextUtils.equals compares content and treats two nulls as equal, so only a real text
        // change counts as different.
        return !TextUtils.equals((CharSequence) a, (CharSequence) b);
    }
}
