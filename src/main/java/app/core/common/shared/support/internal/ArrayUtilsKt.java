/*
 * Static helpers over object arrays. They cover wrapping an array as a list, a membership test,
 * copying a range with defaulted bounds, a bounds-checked lookup, adding into a HashSet and
 * copying to a list. The methods are independent and keep no state between calls.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public class ArrayUtilsKt extends ColumnIndexUtil {

    /**
     * Arrays.asList returns a fixed-size list backed by objArr, so set() through the list writes
     * into the array, and add or remove throws.
     */
    public static final List asList2(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        List asList = Arrays.asList(objArr);
        Intrinsics.checkNotNullExpressionValue(asList, "asList(this)");
        return asList;
    }

    /**
     * Null is matched by identity and any other value by Intrinsics.areEqual. The scan stops at
     * the first hit, and an empty array gives false.
     */
    public static final <T> boolean containsElement(T[] objArr, T obj) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        int foundIndex = -1;
        if (obj == null) {
            int length = objArr.length;
            for (int index = 0; index < length; index++) {
                if (objArr[index] == null) {
                    foundIndex = index;
                    break;
                }
            }
        } else {
            int length = objArr.length;
            for (int index = 0; index < length; index++) {
                if (Intrinsics.areEqual(obj, objArr[index])) {
                    foundIndex = index;
                    break;
                }
            }
        }
        return foundIndex >= 0;
    }

    /**
     * Bits of i select defaults: bit 2 sets the destination offset start to 0, bit 4 sets the
     * source offset start2 to 0, and bit 8 sets end to the source length. Example: with i = 14 and
     * a five-element source, all five elements land in objArr2 from index 0.
     */
    public static void copyInto(Object[] objArr, Object[] objArr2, int start, int start2, int end, int i) {
        if ((i & 2) != 0){
            start = 0;
        }
        if ((i & 4) != 0){
            start2 = 0;
        }
        if ((i & 8) != 0){
            end = objArr.length;
        }
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        System.arraycopy(objArr, start2,objArr2, start, end - start2);
    }

    /**
     * Only indexes 0 through length-1 are read. A negative or too-large i gives null, which is the
     * same result as a stored null element.
     */
    public static final Object getOrNull(int i, Object[] objArr){
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        if (i >= 0 && i <= objArr.length -1){
            return objArr[i];
        } else {
            return null;
        }
    }

    public static final void addAllTo(HashSet hashSet, Object[] objArr){
        for (Object item : objArr){
            hashSet.add(item);
        }
    }

    /**
     * Length 0 gives the shared EmptyList, length 1 gives listOf of the single element, and longer
     * arrays give a mutable copy. Only that last case can be modified by the caller.
     */
    public static final <T> List<T> copyToList(T[] objArr){
        int length = objArr.length;
        return length != 0 ? length != 1 ? ArraysKt.toMutableList(objArr) : CollectionsKt.listOf(objArr[0]) : EmptyList.INSTANCE;
    }

}
