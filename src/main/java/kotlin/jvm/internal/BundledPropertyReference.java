package kotlin.jvm.internal;

public abstract class n extends CallableReference implements kotlin.reflect.KProperty {
    public final boolean a;

    public n() {
        a = false;
    }

    /**
     * When a is set, the object stands for itself instead of a computed reflected one.
     */
    @Override
    public kotlin.reflect.KCallable compute() {
        return a ? this : super.compute();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof n) {
            n that = (n) obj;
            // Equal only when owner, name, signature and bound receiver all match.
            return (!getOwner().equals(that.getOwner()) ||
                    !getName().equals(that.getName()) || !getSignature().equals(that.getSignature()) ||
                    !Intrinsics.areEqual(getBoundReceiver(), that.getBoundReceiver())) ? false : true;
        } else if (obj instanceof kotlin.reflect.KProperty) {
            return obj.equals(compute());
        }
        return false;
    }

    @Override
    public kotlin.reflect.KCallable getReflected() {
        // When a is set, reflection is refused, and p behaves the same way.
        if (a) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        }
        return (kotlin.reflect.KProperty) super.getReflected();
    }

    @Override
    public int hashCode() {
        // Leaves out the bound receiver, which equals compares, so equal objects still share a
        // hash.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    public kotlin.reflect.KProperty p() {
        if (a) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        }
        return (kotlin.reflect.KProperty) super.getReflected();
    }

    @Override
    public String toString() {
        kotlin.reflect.KCallable compute = compute();
        if (compute != this) {
            return compute.toString();
        }
        return new StringBuilder("property ").append(getName()).append(" (Kotlin reflection is not available)").toString();
    }

    /**
     * Bit 1 of i goes to the superclass as a flag and bit 2 sets a. For example, i = 3 sets both.
     */
    public n(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, (i & 1) == 1);
        a = (i & 2) == 2;
    }
}
