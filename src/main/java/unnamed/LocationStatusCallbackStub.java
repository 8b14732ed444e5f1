/*
 * Binder stub for a location status callback: it reads a Status and then a Location from the
 * incoming parcel and passes both, with the task source, to m47.a.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusCallbackStub extends yq4 implements d97 {

  public final TaskCompletionSource taskSource;

  public LocationStatusCallbackStub(TaskCompletionSource taskSource) {
    super("com.google.android.gms.location.internal.ILocationStatusCallback", 5);
    this.taskSource = taskSource;
  }

  @Override
  public final boolean h(Parcel parcel, int i) {
    // Only transaction code 1 is handled; any other code returns false.
    if (i != 1) {
      return false;
    }
    Status status = (Status) wo5.a(parcel, Status.CREATOR);
    Location location = (Location) wo5.a(parcel, Location.CREATOR);
    wo5.c(parcel);
    m47.a(status, location, taskSource);
    return true;
  }
}
