/*
 * Base of callable references, as Kotlin's CallableReference: the bound receiver (NoReceiver when
 * unbound), the declaring class, name and JVM signature, and the reflected form once computed.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class ReferenceBase implements ReflectedCallable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public ReflectedCallable reflected;

    public ReferenceBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract ReflectedCallable computeReflected();

    // The Kotlin class or, for top-level declarations, the package of owner; null without owner.
    public Object getOwner() {
        if (owner == null) {
            return null;
        }
        return isTopLevel ? Reflection.getOrCreateKotlinPackage(owner) : Reflection.getOrCreateKotlinClass(owner);
    }
}
