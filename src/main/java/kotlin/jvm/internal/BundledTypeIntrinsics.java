/*
 * Checks, before a cast, that an object is a Kotlin function taking exactly the expected number of
 * parameters, and otherwise throws a ClassCastException. beforeCheckcastToFunctionOfArity works
 * out the arity, from FunctionBase.getArity or from which FunctionN interface between 0 and 22 the
 * object implements, and hands any mismatch to throwCce. throwCce builds the message and passes
 * the exception and this class's name to Intrinsics.sanitizeStackTrace before throwing.
 */
package kotlin.jvm.internal;

import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

public class BundledTypeIntrinsics {
    /**
     * Null passes without a check and is returned as is; any other object is returned unchanged
     * only when its arity matches.
     */
    public static Object beforeCheckcastToFunctionOfArity(Object obj, int expectedArity) {
        if (obj != null) {
            int arity;
            boolean isFunctionOfArity = false;
            if (obj instanceof kotlin.Function) {
                // An object that is a FunctionBase is judged by the arity it reports, before any
                // FunctionN interface is considered.
                if (obj instanceof FunctionBase) {
                    arity = ((FunctionBase) obj).getArity();
                } else if (obj instanceof kotlin.jvm.functions.Function0) {
                    arity = 0;
                } else if (obj instanceof kotlin.jvm.functions.Function1) {
                    arity = 1;
                } else if (obj instanceof kotlin.jvm.functions.Function2) {
                    arity = 2;
                } else if (obj instanceof kotlin.jvm.functions.Function3) {
                    arity = 3;
                } else if (obj instanceof kotlin.jvm.functions.Function4) {
                    arity = 4;
                } else if (obj instanceof Function5) {
                    arity = 5;
                } else if (obj instanceof Function6) {
                    arity = 6;
                } else if (obj instanceof Function7) {
                    arity = 7;
                } else if (obj instanceof Function8) {
                    arity = 8;
                } else if (obj instanceof Function9) {
                    arity = 9;
                } else if (obj instanceof kotlin.jvm.functions.Function10) {
                    arity = 10;
                } else if (obj instanceof kotlin.jvm.functions.Function11) {
                    arity = 11;
                } else if (obj instanceof kotlin.jvm.functions.Function12) {
                    arity = 12;
                } else if (obj instanceof kotlin.jvm.functions.Function13) {
                    arity = 13;
                } else if (obj instanceof kotlin.jvm.functions.Function14) {
                    arity = 14;
                } else if (obj instanceof kotlin.jvm.functions.Function15) {
                    arity = 15;
                } else if (obj instanceof kotlin.jvm.functions.Function16) {
                    arity = 16;
                } else if (obj instanceof kotlin.jvm.functions.Function17) {
                    arity = 17;
                } else if (obj instanceof kotlin.jvm.functions.Function18) {
                    arity = 18;
                } else if (obj instanceof kotlin.jvm.functions.Function19) {
                    arity = 19;
                } else if (obj instanceof kotlin.jvm.functions.Function20) {
                    arity = 20;
                } else if (obj instanceof kotlin.jvm.functions.Function21) {
                    arity = 21;
                } else {
                    // A Function implementing none of the listed interfaces gets -1, so it matches
                    // no arity of zero or more.
                    arity = obj instanceof kotlin.jvm.functions.Function22 ? 22 : -1;
                }

                if (arity == expectedArity) {
                    isFunctionOfArity = true;
                }
            }
            // Objects that are not a Function at all also reach here, since the flag stays false.
            // For example, a Function2 checked against 3 throws with a message ending in
            // kotlin.jvm.functions.Function3.
            if (!isFunctionOfArity) {
                throwCce(obj, "kotlin.jvm.functions.Function" + expectedArity);
            }
        }
        return obj;
    }

    /**
     * Never returns normally; a null object is named "null" in the message.
     */
    public static void throwCce(Object obj, String requestedClassName) {
        String className;
        if (obj == null) {
            className = "null";
        } else {
            className = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(className + " cannot be cast to " + requestedClassName);
        Intrinsics.sanitizeStackTrace(classCastException, BundledTypeIntrinsics.class.getName());
        throw classCastException;
    }
}
