package app.core.common.shared.support.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of items and refreshes its view of them on request.
 */
public abstract class RefreshableHolder {
    public final List<Object> items = new ArrayList<>();

    public abstract void refresh();
}
