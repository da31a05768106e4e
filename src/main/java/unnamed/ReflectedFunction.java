/*
 * Function reference that holds an arity and hands the owner, class, name, signature and whether
 * the lowest flag bit is set to ReferenceBase. Two references are equal when name, signature,
 * receiver and owner match. hashCode combines owner, name and signature, and toString names a
 * function or constructor without Kotlin reflection.
 */
package unnamed;

public class ReflectedFunction extends ReferenceBase implements ArityFunction, ReflectedCallable, FunctionType {
    public final int arity;

    public ReflectedFunction(int arity, Object owner, Class clazz, String name, String signature, int flags, int extraFlags) {
        super(
                owner,
                clazz,
                name,
                signature,
                (flags & 1) == 1
        );
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final ReflectedCallable computeReflected() {
        // Only touches ReflectionSupport.factory, which throws if it is null, and returns this
        // object as its own reflected form.
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        ReflectedCallable target = this;
        if (other != this) {
            if (other instanceof ReflectedFunction) {
                ReferenceBase that = (ReflectedFunction) other;
                if (name.equals(that.name) && signature.equals(that.signature)
                        && Kotlin.areEqual(receiver, that.receiver) && getOwner().equals(that.getOwner())) {
                    return true;
                }
            } else if (other instanceof ReflectedCallable) {
                ReflectedCallable current = this.reflected;
                if (current == null) {
                    computeReflected();
                    // The result is cached in reflected, so later calls reuse it.
                    this.reflected = this;
                } else {
                    target = current;
                }
                return other.equals(target);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        getOwner();
        // Computes owner*961 + name*31 + signature from the three hash codes; with 1, 2 and 3 that
        // is 961 + 62 + 3 = 1026. The receiver is left out, and equal references still hash alike.
        int ownerHash = getOwner().hashCode() * 31;
        int nameHash = (name.hashCode() + ownerHash) * 31;
        return signature.hashCode() + nameHash;
    }

    @Override
    public final String toString() {
        ReflectedCallable target = this.reflected;
        if (target == null) {
            computeReflected();
            this.reflected = this;
            target = this;
        }
        if (target != this) {
            return target.toString();
        }
        String name = this.name;
        // "<init>" is the JVM's method name for constructors.
        if ("<init>".equals(name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + name + " (Kotlin reflection is not available)";
    }

    public ReflectedFunction(int arity, Class clazz, String name, String signature, int flags) {
        // Convenience form that passes NoReceiver.INSTANCE as the first base argument and 0 as
        // extraFlags.
        this(arity, NoReceiver.INSTANCE, clazz, name, signature, flags, 0);
    }
}
