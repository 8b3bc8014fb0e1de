/*
 * Orders Medium objects by ascending sequence number. Any other argument type fails the cast with
 * ClassCastException.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.homeresponse.Medium;

import java.util.Comparator;

public final class MediumSequenceComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Medium o1x = (Medium)o1;
        Medium o2x = (Medium)o2;
        return o1x.getSequence() - o2x.getSequence();
    }
}
