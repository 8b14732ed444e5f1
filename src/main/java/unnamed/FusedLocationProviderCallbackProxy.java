/*
 * Binder proxy for the fused location callback interface, built on BaseBinderProxy with the remote
 * IBinder and that interface's descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends BaseBinderProxy implements LocationProviderCallback {
    public FusedLocationProviderCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 4);
    }
}
