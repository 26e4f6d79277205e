package kotlin.jvm.internal;

public abstract class BundledPropertyReference extends CallableReference implements kotlin.reflect.KProperty {
    /**
     * Fixed at construction from bit 2 of flags. The no-argument constructor leaves it false.
     */
    public final boolean syntheticJavaProperty;

    public BundledPropertyReference() {
        syntheticJavaProperty = false;
    }

    /**
     * When syntheticJavaProperty is set, the object stands for itself instead of a computed reflected one.
     */
    @Override
    public kotlin.reflect.KCallable compute() {
        return syntheticJavaProperty ? this : super.compute();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof BundledPropertyReference) {
            BundledPropertyReference that = (BundledPropertyReference) obj;
            // Equal only when owner, name, signature and bound receiver all match.
            return getOwner().equals(that.getOwner()) &&
                    getName().equals(that.getName()) && getSignature().equals(that.getSignature()) &&
                    Intrinsics.areEqual(getBoundReceiver(), that.getBoundReceiver());
        } else if (obj instanceof kotlin.reflect.KProperty) {
            // Any other KProperty is compared with the computed reflected object, using that
            // object's equals.
            return obj.equals(compute());
        }
        return false;
    }

    @Override
    public kotlin.reflect.KCallable getReflected() {
        // When syntheticJavaProperty is set, reflection is refused; getReflectedProperty goes through here.
        if (syntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        }
        // The cast requires the superclass's reflected object to be a KProperty, or it throws
        // ClassCastException.
        return (kotlin.reflect.KProperty) super.getReflected();
    }

    @Override
    public int hashCode() {
        // Leaves out the bound receiver, which equals compares, so equal objects still share a
        // hash.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    public kotlin.reflect.KProperty getReflectedProperty() {
        return (kotlin.reflect.KProperty) getReflected();
    }

    @Override
    public String toString() {
        kotlin.reflect.KCallable compute = compute();
        // When compute returns this, as it does for synthetic Java properties, the fixed text
        // below is used.
        if (compute != this) {
            return compute.toString();
        }
        return new StringBuilder("property ").append(getName()).append(" (Kotlin reflection is not available)").toString();
    }

    /**
     * Bit 1 of flags goes to the superclass as its top-level flag and bit 2 sets syntheticJavaProperty. For example, flags = 3 sets both.
     */
    public BundledPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        syntheticJavaProperty = (flags & 2) == 2;
    }
}
