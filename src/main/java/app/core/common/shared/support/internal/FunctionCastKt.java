/*
 * Checks at run time that a function object accepts the number of arguments a caller expects, and
 * raises a ClassCastException worded like a failed cast when it does not. checkFunctionArity works
 * out the object's arity and hands mismatches to throwClassCast, which builds and throws the
 * exception itself.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.internal.FunctionBase;
import kotlin.Function;

public final class FunctionCastKt {
    // Throws a ClassCastException when a function object does not take the expected number of arguments
    public static void checkFunctionArity(int arity, Object function) {
        // Objects that are not Kotlin functions pass without any check.
        if (function instanceof Function) {
            // FunctionBase is tested first, so its own getArity answer wins over any FunctionN
            // interface it also implements; a Function matching none of the listed types gets -1,
            // which differs from any non-negative arity and so always fails.
            int functionArity = function instanceof FunctionBase ? ((FunctionBase) function).getArity()
                    : function instanceof Function0 ? 0
                    : function instanceof Function1 ? 1
                    : function instanceof Function2 ? 2
                    : function instanceof Function3 ? 3
                    : function instanceof Function4 ? 4
                    : function instanceof Function5 ? 5
                    : function instanceof Function6 ? 6
                    : function instanceof Function7 ? 7
                    : function instanceof Function8 ? 8
                    : function instanceof Function9 ? 9
                    : function instanceof Function10 ? 10
                    : function instanceof Function11 ? 11
                    : function instanceof Function12 ? 12
                    : function instanceof Function13 ? 13
                    : function instanceof Function14 ? 14
                    : function instanceof Function15 ? 15
                    : function instanceof Function16 ? 16
                    : function instanceof Function17 ? 17
                    : function instanceof Function18 ? 18
                    : function instanceof Function19 ? 19
                    : function instanceof Function20 ? 20
                    : function instanceof Function21 ? 21
                    : function instanceof Function22 ? 22 : -1;
            if (functionArity != arity) {
                // For example a two-argument lambda checked against arity 1 fails with a message
                // ending cannot be cast to kotlin.jvm.functions.Function1.
                throwClassCast(function, "kotlin.jvm.functions.Function" + arity);
                // Never reached, since throwClassCast always throws.
                throw null;
            }
        }
    }

    public static void throwClassCast(Object from, String to) {
        // A null source is named as the word null instead of calling getClass on it.
        String fromName = from == null ? "null" : from.getClass().getName();
        ClassCastException e = new ClassCastException(fromName + " cannot be cast to " + to);
        // The exception and this class's name go to KotlinIntrinsics.sanitizeStackTrace before the
        // throw.
        KotlinIntrinsics.sanitizeStackTrace(FunctionCastKt.class.getName(), e);
        throw e;
    }
}
