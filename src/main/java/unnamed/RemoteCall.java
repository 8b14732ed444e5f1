/*
 * Base for remote API calls that holds an integer code and declares how a call completes, notifies
 * its listener and runs against a client entry. The static helper converts a RemoteException into
 * a Status.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteCall {
  public final int httpMethod;

  public RemoteCall(int i) {
    this.httpMethod = i;
  }

  public static Status statusFromRemoteException(RemoteException exception) {
    String simpleName = exception.getClass().getSimpleName();
    String localizedMessage = exception.getLocalizedMessage();
    // Capacity is the name length plus 2 for ": " plus the message length, where a null message
    // counts as "null" with length 4.
    StringBuilder sb = new StringBuilder(String.valueOf(simpleName).length() + 2 + String.valueOf(localizedMessage).length());
    sb.append(simpleName);
    sb.append(": ");
    sb.append(localizedMessage);
    // For example, a DeadObjectException with message "gone" yields status code 19 with text
    // "DeadObjectException: gone".
    return new Status(19, sb.toString());
  }

  public abstract void completeWithStatus(Status status);

  public abstract void completeWithException(Exception exception);

  public abstract void notifyListener(ResultListener listener, boolean z);

  public abstract void doExecute(ApiClientEntry apiClientEntry) throws DeadObjectException;
}
