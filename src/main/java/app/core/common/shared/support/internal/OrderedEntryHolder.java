/*
 * ViewModel holding a LinkedHashMap whose entries keep insertion order.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import java.util.LinkedHashMap;

public final class OrderedEntryHolder extends ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap();
}
