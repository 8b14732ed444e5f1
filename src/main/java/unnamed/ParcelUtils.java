/*
 * Writes an IInterface into a Parcel as its binder, and writes a null binder when the interface is
 * null.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public abstract class ParcelUtils {
    static {
        ParcelUtils.class.getClassLoader();
    }

    public static void writeStrongInterface(Parcel out, IInterface value) {
        if (value == null) {
            out.writeStrongBinder(null);
        } else {
            out.writeStrongBinder(value.asBinder());
        }
    }
}
