/*
 * Fans each log payload out to a list of sinks, set up with one protocol-buffer sink.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeLogSink implements LogSink {
  public final ArrayList<LogSink> sinks = new ArrayList<>();

  public CompositeLogSink(Context context, LogTransport transport) {
    // Throws NullPointerException early when transport is null.
    transport.getClass();
    sinks.add(new ProtoLogSink(context, transport));
  }

  @Override
  public final void dispatch(LogPayload logEvent) {
    // Sinks run in insertion order on the caller's thread.
    for (LogSink sink : sinks) {
      sink.dispatch(logEvent);
    }
  }
}
