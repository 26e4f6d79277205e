/*
 * Checks the property-reference base class (equality, hash, text and reflection access) and the
 * arity check made before a cast to a Kotlin function type. A minimal subclass fixes the owner,
 * name and signature so that only the receiver and flags vary.
 */
package kotlin.jvm.internal;

import static org.junit.Assert.*;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import org.junit.Test;

public class ReferenceTest {
    static class Owner {}

    static class Prop extends BundledPropertyReference {
        Prop(Object receiver, int flags) {
            super(receiver, Owner.class, "size", "getSize()I", flags);
        }

        /**
         * computeReflected returns the reference itself, which is what compute() hands back in the
         * flags-3 case below.
         */
        @Override protected kotlin.reflect.KCallable computeReflected() { return this; }
        @Override public KProperty.Getter getGetter() { throw new UnsupportedOperationException(); }
        @Override public boolean isLateinit() { return false; }
        @Override public boolean isConst() { return false; }
    }

    @Test
    public void propertyReferenceEqualityTextAndReflection() {
        Object r1 = "a";
        Prop p = new Prop(r1, 0);
        assertEquals(p, new Prop(r1, 0));
        assertNotEquals(p, new Prop("b", 0));
        // Equality compares receivers, but the hash code ignores them: two different receivers
        // still give equal hashes.
        assertEquals(p.hashCode(), new Prop("b", 0).hashCode());
        assertNotEquals(p, "size");
        assertEquals("property size (Kotlin reflection is not available)", p.toString());
        // With flags 0, getReflected throws KotlinReflectionNotSupportedError, matching the note
        // in toString.
        assertThrows(KotlinReflectionNotSupportedError.class, p::getReflected);
        Prop synthetic = new Prop(r1, 3);
        // With flags 3, compute() returns this via computeReflected, while getReflected and
        // getReflectedProperty throw UnsupportedOperationException.
        assertSame(synthetic, synthetic.compute());
        assertThrows(UnsupportedOperationException.class, synthetic::getReflected);
        assertThrows(UnsupportedOperationException.class, synthetic::getReflectedProperty);
    }

    @Test
    public void arityCheckBeforeCast() {
        Function1<Object, Object> f = x -> x;
        // null passes through for any arity, and a function whose arity matches is returned
        // unchanged.
        assertNull(BundledTypeIntrinsics.beforeCheckcastToFunctionOfArity(null, 3));
        assertSame(f, BundledTypeIntrinsics.beforeCheckcastToFunctionOfArity(f, 1));
        ClassCastException e = assertThrows(ClassCastException.class, () -> BundledTypeIntrinsics.beforeCheckcastToFunctionOfArity(f, 2));
        assertEquals(f.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function2", e.getMessage());
        // The first stack frame, with any $ suffix removed, belongs to this test class, so the
        // helper's own frames are stripped from the exception.
        assertEquals(ReferenceTest.class.getName(), e.getStackTrace()[0].getClassName().replaceAll("\\$.*", ""));
        // A String is not a function, so it fails even at arity 0.
        assertThrows(ClassCastException.class, () -> BundledTypeIntrinsics.beforeCheckcastToFunctionOfArity("s", 0));
        FunctionBase<Object> five = () -> 5;
        // The lambda implements FunctionBase's getArity and returns 5, so it passes the check for
        // arity 5.
        assertSame(five, BundledTypeIntrinsics.beforeCheckcastToFunctionOfArity(five, 5));
    }
}
