/*
 * Describes a serializable class by its serial name, kind, type parameters and elements, copying a
 * ClassBuilder's per-element lists (names, descriptors, annotations, optional flags) into arrays
 * that the getters read by the same element index. A name-to-index map lets callers look elements
 * up by name, and the hash code is taken from a LazyValue built at the end of the constructor.
 * Equality compares serial name, type parameters, element count and each element's serial name and
 * kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ClassTypeDescriptor implements TypeDescriptor, NamedElements {
    public final DescriptorKind kind;
    public final TypeDescriptor[] elementDescriptors;
    public final TypeDescriptor[] typeParameterDescriptors;
    /**
     * Comes from the caller, not from the builder lists; equals loops up to it and indexes
     * elementDescriptors with it, so it is expected to match their length.
     */
    public final int elementsCount;
    public final HashSet elementNameSet;
    public final LazyValue hashCodeLazy;
    public final String serialName;

    /**
     * Class-level annotations are not kept; the constructor's list argument holds type parameters,
     * not annotations.
     */
    public final List getAnnotations() {
        return EmptyResult.INSTANCE;
    }

    public final DescriptorKind getKind() {
        return this.kind;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof ClassTypeDescriptor) && (this.serialName.equals(((TypeDescriptor) obj).getSerialName()))) {
                // Arrays.equals calls equals on each type parameter descriptor in order, so
                // lengths and order must match.
                if (Arrays.equals(this.typeParameterDescriptors, ((ClassTypeDescriptor) obj).typeParameterDescriptors)) {
                    if (this.elementsCount != ((TypeDescriptor) obj).getElementsCount()) {
                        return false;
                    }
                    int elementsCount;
                    // Only each element's serial name and kind are compared; element names,
                    // annotations and optional flags are ignored, so two descriptors whose
                    // elements differ only in name are equal.
                    for (elementsCount = 0; elementsCount < this.elementsCount; elementsCount++) {
                        TypeDescriptor descriptor = this.elementDescriptors[elementsCount];
                        TypeDescriptor descriptor2 = ((TypeDescriptor) obj).getElementDescriptor(elementsCount);
                        if (!Intrinsics.areEqual(descriptor.getSerialName(), descriptor2.getSerialName())) {
                            return false;
                        }
                        if (!Intrinsics.areEqual(descriptor.getKind(), descriptor2.getKind())) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The hash is whatever Integer the lazy value yields, so equal descriptors only hash alike
        // if that computation uses the same fields that equals compares.
        return ((Integer) this.hashCodeLazy.getValue()).intValue();
    }

    public final String toString() {
        return HyperLog.b(this);
    }

    public ClassTypeDescriptor(String serialName, DescriptorKind serialKind, int elementsCount, List list, ClassBuilder classBuilder) {
        this.serialName = serialName;
        this.kind = serialKind;
        this.elementsCount = elementsCount;
        List list2 = classBuilder.elementNames;
        // Throws NullPointerException if the builder has no names list.
        list2.getClass();
        this.elementNameSet = new HashSet(MapSizing.capacity(CollectionSize.sizeOrDefault(list2, 12)));
        ListLast.toCollection(list2, this.elementNameSet);
        String[] strArr = new String[0];
        // Each array keeps its list's order, so getElementName, getElementDescriptor,
        // getElementAnnotations and isElementOptional agree only if the builder filled its lists
        // in step.
        this.elementNames = (String[]) list2.toArray(strArr);
        this.elementDescriptors = Collections2.toArray(classBuilder.elementDescriptors);
        this.elementAnnotations = (List[]) classBuilder.elementAnnotations.toArray(new List[0]);
        list2 = classBuilder.elementOptionality;
        list2.getClass();
        Object[] toArray = list2.toArray(new Boolean[0]);
        boolean[] optional = new boolean[toArray.length];
        int i = 0;
        for (Object obj : toArray) {
            // Unboxing throws NullPointerException if any optionality entry is null.
            optional[i] = ((Boolean) obj).booleanValue();
            i++;
        }
        this.elementOptional = optional;
        String[] strArr2 = this.elementNames;
        strArr2.getClass();
        // Each element name is paired with its entry's index, and those pairs become
        // elementIndices.
        Iterable abstractLifecycle = new AbstractLifecycle(new TaskDispatcher(strArr2, 0), 0);
        ArrayList arrayList = new ArrayList(CollectionSize.sizeOrDefault(abstractLifecycle, 10));
        Iterator it = abstractLifecycle.iterator();
        while (((IndexedIterator) it).iterator.hasNext()) {
            SelectEntry selectEntry = (SelectEntry) ((IndexedIterator) it).next();
            arrayList.add(new ArgumentType(selectEntry.value, Integer.valueOf(selectEntry.index)));
        }
        this.elementIndices = MapLookup.toMap(arrayList);
        this.typeParameterDescriptors = Collections2.toArray(list);
        // Built last so that the lazy computation sees every field already assigned.
        this.hashCodeLazy = new LazyValue(new SnapFlashCallback(this, 4));
    }

    public final String getSerialName() {
        return this.serialName;
    }

    public final Set getElementNameSet() {
        return this.elementNameSet;
    }

    public final Map elementIndices;
    public final String[] elementNames;
    public final TypeDescriptor getElementDescriptor(int i) {
        return this.elementDescriptors[i];
    }

    public final List[] elementAnnotations;
    public final List getElementAnnotations(int i) {
        return this.elementAnnotations[i];
    }

    public final boolean[] elementOptional;
    public final boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }

    public final int getElementsCount() {
        return this.elementsCount;
    }

    public final String getElementName(int i) {
        return this.elementNames[i];
    }

    public final int getElementIndex(String str) {
        // Throws NullPointerException for a null name instead of returning the not-found value.
        str.getClass();
        Integer num = (Integer) this.elementIndices.get(str);
        if (num != null) {
            return num.intValue();
        }
        // -3 signals that no element has this name; callers must check for it before using the
        // result as an index.
        return -3;
    }
}
