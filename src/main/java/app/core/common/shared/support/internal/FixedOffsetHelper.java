package app.core.common.shared.support.internal;

/**
 * Its only change from the parent is that h() always returns -1.
 */
public final class FixedOffsetHelper extends androidx.recyclerview.widget.k {
  public FixedOffsetHelper(androidx.fragment.app.l layoutManager) {
    super(layoutManager);
  }

  @Override public final int h() {
    return -1;
  }
}
