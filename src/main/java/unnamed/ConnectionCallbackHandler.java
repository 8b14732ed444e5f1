/*
 * Reacts to a failed connection for one API client key. The failure is posted to the manager's
 * handler, which later routes it to the matching client entry.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;
import java.util.Set;

public final class ConnectionCallbackHandler implements ConnectionListener {
  public final ApiClient client;
  public final GoogleApiClientContext manager;
  public final ClientKey clientKey;
  public AccountAccessor callback;
  public Set pendingKeys;
  public boolean started;

  public ConnectionCallbackHandler(GoogleApiClientContext manager, ApiClient client, ClientKey clientKey) {
    Objects.requireNonNull(manager);
    this.manager = manager;
    this.callback = null;
    this.pendingKeys = null;
    this.started = false;
    this.client = client;
    this.clientKey = clientKey;
  }

  @Override
  public final void onConnectionFailed(ConnectionResult result) {
    // Posting rather than handling inline moves the work onto the handler's thread.
    manager.handler.post(new ExecutorTask(22, this, result));
  }

  public final void failClient(ConnectionResult result) {
    // If no entry is registered for this key, the failure is dropped.
    ApiClientEntry clientEntry = (ApiClientEntry) manager.clients.get(this.clientKey);
    if (clientEntry != null) {
      clientEntry.fail(result);
    }
  }
}
