package app.core.common.shared.support.internal;

/**
 * State of an indeterminate indicator that cycles through the colours of its spec.
 */
public class RotatingIndicator {
    public final Spec spec;
    public int frameIndex;
    public boolean invalidated;

    public RotatingIndicator(Spec spec) {
        this.spec = spec;
    }

    /**
     * The colours the indicator cycles through, in order.
     */
    public static final class Spec {
        public final int[] colors;

        public Spec(int[] colors) {
            this.colors = colors;
        }
    }
}
