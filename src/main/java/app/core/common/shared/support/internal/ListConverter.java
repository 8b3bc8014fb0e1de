/*
 * Copies every element of a Sequence, in iteration order, into a new ArrayList and returns it
 * wrapped by OrderUtils.toReadOnlyList.
 */
package app.core.common.shared.support.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class ListConverter extends SequenceHelpers {
    public static final List toList(Sequence sequence) {
        ArrayList destination = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            destination.add(it.next());
        }
        return OrderUtils.toReadOnlyList(destination);
    }
}
