/*
 * Value pair of a group index and an optional data offset, with equality and hashing over both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectLocation {
  public final Integer dataOffset;
  public final int group;

  public ObjectLocation(int group, Integer dataOffset) {
    this.group = group;
    this.dataOffset = dataOffset;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ObjectLocation)) {
      return false;
    }
    ObjectLocation location = (ObjectLocation) other;
    if (this.group != location.group) {
      return false;
    }
    // The null-safe comparison treats two null offsets as equal.
    if (!Intrinsics.areEqual(this.dataOffset, location.dataOffset)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int groupHash = Integer.hashCode(this.group);
    Integer offset = this.dataOffset;
    int offsetHash = offset == null ? 0 : offset.hashCode();
    // For group 3 with a null offset: 3*31+0 = 93; with offset 1 it is 94.
    return (groupHash * 31) + offsetHash;
  }

  @Override
  public final String toString() {
    return "ObjectLocation(group=" + this.group + ", dataOffset=" + dataOffset + ")";
  }
}
