package app.core.common.shared.support.internal;

import java.util.LinkedHashMap;

public final class OrderedEntryHolder extends ModelType {
    /**
     * LinkedHashMap keeps entries in the order they were inserted.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
}
