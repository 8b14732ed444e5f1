/*
 * Describes a keyed element that is always inline, with equality based on name, the inline flag,
 * the parameter arrays, and elements matching pairwise in order.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class InlineFunctionKey extends SignatureBase {
    public final boolean inline;

    public InlineFunctionKey(String name, SignatureOwner owner) {
        // The inline flag is set to true unconditionally, so every instance reports isInline() as
        // true.
        super(name, owner, 1);
        this.inline = true;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other){
            return true;
        }
        if(other instanceof InlineFunctionKey){
            ElementDescriptor descriptor = (ElementDescriptor) other;
            String otherName = descriptor.getName();
            if(this.name.equals(otherName)){
                InlineFunctionKey key = (InlineFunctionKey) other;
                // Arrays.equals compares element by element with equals, and it treats two null
                // arrays as equal.
                if(key.inline && Arrays.equals((ElementDescriptor[]) this.parameters.getValue(), (ElementDescriptor[]) key.parameters.getValue())){
                    int elementCount = descriptor.getElementsCount();
                    int size = this.count;
                    // Differing element counts fail before any element is read, which keeps the
                    // loop from indexing past the shorter list.
                    if(size == elementCount){
                        // Elements must match pairwise by name and kind
                        for(int i = 0; i < size; i++) {
                            if(!Intrinsics.areEqual(this.getElement(i).getName(), descriptor.getElement(i).getName())){
                                return false;
                            }
                            if(!Intrinsics.areEqual(this.getElement(i).getKind(), descriptor.getElement(i).getKind())){
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final boolean isInline() {
        return this.inline;
    }

    /**
     * Scales the superclass hash by 31, for example a base of 7 gives 217; overflow simply wraps
     * around.
     */
    @Override
    public final int hashCode() {
        return super.hashCode() * 31;
    }
}
