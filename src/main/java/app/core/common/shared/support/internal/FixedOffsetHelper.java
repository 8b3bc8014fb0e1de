package app.core.common.shared.support.internal;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Its only change from the parent is that getVerticalSnapPreference() always returns -1.
 */
public final class FixedOffsetHelper extends LinearSmoothScroller {
  public FixedOffsetHelper(Context layoutManager) {
    super(layoutManager);
  }

  @Override public final int getVerticalSnapPreference() {
    return -1;
  }
}
