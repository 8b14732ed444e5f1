/*
 * Describes a function reference by its receiver, owner class, name, signature, arity and flags.
 * Equality and hashing cover all of these, and toString uses Kotlin's lambda rendering.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class FunctionRefDescriptor implements FunctionBase, Serializable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean unbound;
    public final int arity;
    public final int flags;

    public FunctionRefDescriptor(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // unbound is always false when set by this constructor, but it still takes part in equals
        // and hashCode.
        this.unbound = false;
        this.arity = arity;
        // Only the bits above the lowest are kept: flags 5 is stored as 2, so flags that differ
        // only in bit 0 compare equal.
        this.flags = flags >> 1;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    public final int hashCode() {
        Object obj = this.receiver;
        // A null receiver hashes as 0, which matches the null-safe areEqual in equals. 1231 and
        // 1237 are Boolean.hashCode's values for true and false.
        int iHashCode = obj != null ? obj.hashCode() : 0;
        return (((((((this.owner.hashCode() + (iHashCode * 31)) * 31) + this.name.hashCode()) * 31) + this.signature.hashCode()) * 31 + (this.unbound ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
    }

    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunctionRefDescriptor)) {
            return false;
        }
        FunctionRefDescriptor other = (FunctionRefDescriptor) obj;
        return this.unbound == other.unbound && this.arity == other.arity && this.flags == other.flags && Intrinsics.areEqual(this.receiver, other.receiver) && this.owner.equals(other.owner) && this.name.equals(other.name) && this.signature.equals(other.signature);
    }
}
