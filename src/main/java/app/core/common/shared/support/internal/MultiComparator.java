/*
 * Orders objects in one of two ways chosen by type. Type 0 compares byte arrays; any other type
 * compares instrumentation data records under the crash shield and treats a failed comparison as a
 * tie.
 */
package app.core.common.shared.support.internal;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class MultiComparator implements Comparator {
    public final int type;

    public MultiComparator(int type) {
        this.type = type;
    }

    public final int compare(Object obj, Object obj2) {
        int i = this.type;
        int result = 0;
        switch (i) {
            case 0:
                byte[] first = (byte[]) obj;
                byte[] second = (byte[]) obj2;
                // Equal lengths are compared byte by byte, otherwise by length.
                if (first.length == second.length) {
                    for (int index = 0; index < first.length; index++) {
                        byte left = first[index];
                        byte right = second[index];
                        if (left != right) {
                            // Bytes are signed, so {1, 2} against {1, 5} gives 2 - 5 = -3, and -1
                            // sorts before 0. Subtracting two bytes cannot overflow an int.
                            return left - right;
                        }
                    }
                    return result;
                }
                // A 1-byte array against a 2-byte one gives 1 - 2 = -1 whatever the contents, so a
                // shorter array sorts first.
                result = first.length - second.length;
                return result;
            default:
                InstrumentData data = (InstrumentData) obj;
                InstrumentData other = (InstrumentData) obj2;
                // If the crash shield has flagged ANRHandler, no comparison is made and 0 is
                // returned.
                if (!CrashShieldHandler.isObjectCrashing(ANRHandler.class)) {
                    try {
                        // A null second argument throws here and, like any throw from compareTo,
                        // is passed to the crash shield, which leaves result at 0.
                        Intrinsics.checkNotNull(other, "");
                        result = data.compareTo(other);
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, ANRHandler.class);
                    }
                }
                return result;
        }
    }
}
