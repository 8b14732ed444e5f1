/*
 * Fails pending remote calls when the remote binder dies. Once the binder reference is cleared,
 * each queued callback receives a RemoteException, the queue is emptied and the manager is
 * released while holding its lock.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Iterator;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
  public final ClientManager owner;

  public BinderDeathRecipient(ClientManager manager) {
    this.owner = manager;
  }

  @Override
  public final void binderDied() {
    ClientManager manager = owner;
    manager.logger.log("reportBinderDeath");
    // Cleanup runs only when the binder reference is already null; otherwise the runtime check is
    // hit.
    if (manager.binderRef.get() == null) {
      manager.logger.log("%s : Binder has died.", manager.clientName);
      Iterator it = manager.pendingCalls.iterator();
      while (it.hasNext()) {
        ApiCallback apiCallback = (ApiCallback) it.next();
        String valueOf = String.valueOf(manager.clientName);
        apiCallback.fail(new RemoteException(valueOf.concat(" : Binder has died.")));
      }
      manager.pendingCalls.clear();
      synchronized (manager.lock) {
        manager.release();
      }
      return;
    }
    RuntimeChecks.fail();
  }
}
