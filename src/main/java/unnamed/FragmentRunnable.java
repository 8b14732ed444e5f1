/*
 * Runs one of two fragment actions on a host, chosen by an integer code.
 */
package unnamed;

import androidx.fragment.app.f0;
import androidx.fragment.app.h;

public final class FragmentRunnable implements Runnable {
  public final int action;
  public final h host;
  public final f0 fragment;

  public FragmentRunnable(h host, f0 fragment, int action) {
    this.action = action;
    this.host = host;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    int action = this.action;
    f0 fragment = this.fragment;
    h host = this.host;
    // Code 0 passes the fragment to host.a; any other code removes it from both host.b and host.c.
    switch (action) {
      case 0:
        host.a(fragment);
        return;
      default:
        host.b.remove(fragment);
        host.c.remove(fragment);
        return;
    }
  }
}
