/*
 * A value type for a table index holding a name, uniqueness, a column list and per-column orders.
 * Its equality treats all names beginning with index_ as the same.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TableIndex {
  public final String name;
  public final boolean unique;
  public final List columns;
  public List orders;

  public TableIndex(String name, boolean unique, List columns, List orders) {
    // getClass() dereferences each list, so a null columns or orders throws NullPointerException
    // before any field is set.
    columns.getClass();
    orders.getClass();
    this.name = name;
    this.unique = unique;
    this.columns = columns;
    this.orders = orders;
    // Without explicit orders every column gets an empty order.
    if (orders.isEmpty()) {
      // Example: columns [a, b] with empty orders gives orders ["", ""], one entry per column.
      int size = columns.size();
      ArrayList arrayList = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        arrayList.add("");
      }
      orders = arrayList;
    }
    this.orders = orders;
  }

  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof TableIndex)) {
        return false;
      }
      TableIndex tableIndex = (TableIndex) obj;
      String str = this.name;
      // A name beginning with index_ matches any other name with that prefix, so such names do not
      // affect equality. Other names must match exactly.
      boolean startsWith = StringsKt.startsWith(str, "index_", false);
      String str2 = tableIndex.name;
      if (startsWith ? StringsKt.startsWith(str2, "index_", false) : str.equals(str2)) {
        if (this.unique != tableIndex.unique || !Intrinsics.areEqual(this.columns, tableIndex.columns) || !Intrinsics.areEqual(this.orders, tableIndex.orders)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public final int hashCode() {
    String str = this.name;
    // Every index_ name hashes to the same constant, which keeps hashCode consistent with equals.
    return this.orders.hashCode()
        + ((((((StringsKt.startsWith(str, "index_", false) ? -1184239155 : str.hashCode()) * 31)
                    + (this.unique ? 1 : 0))
                * 31)
            + this.columns.hashCode())
            * 31);
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("Index{name='");
    sb.append(this.name);
    sb.append("', unique=");
    sb.append(this.unique);
    sb.append(", columns=");
    sb.append(this.columns);
    sb.append(", orders=");
    sb.append(this.orders);
    sb.append("'}");
    return sb.toString();
  }
}
