/*
 * Immutable value message for a logging request: two timestamps, client info, an optional numeric
 * or named source and a list of events. Equality and hashing cover all six fields plus a shared
 * syntax constant, so two requests with the same field values compare equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends ProtoMessage2 {
  public final long requestTimeMs;
  public final long requestUptimeMs;
  public final ClientInfo clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  public final ArrayList logEvents;

  public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
    Syntax syntax = Syntax.DEFAULT;
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ProtoMessage2)) {
      return false;
    }
    LogRequest logRequest = (LogRequest) ((ProtoMessage2) obj);
    // Client info and the event list are compared directly, so both must be non-null; the source
    // and its name may be null.
    if (this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo)) {
      Integer num = this.logSource;
      Integer num2 = logRequest.logSource;
      // Two null sources count as equal; one null and one non-null do not.
      if (num != null ? num.equals(num2) : num2 == null) {
        String str = this.logSourceName;
        String str2 = logRequest.logSourceName;
        if ((str != null ? str.equals(str2) : str2 == null) && this.logEvents.equals(logRequest.logEvents)) {
          // Both sides are the same constant, so a match on the earlier fields decides the result.
          if (Syntax.DEFAULT.equals(Syntax.DEFAULT)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long j = this.requestTimeMs;
    long j2 = this.requestUptimeMs;
    // Each long is folded to an int by XORing its upper and lower 32 bits, then fields are mixed
    // in order with the multiplier 1000003. For example, requestTimeMs=1 folds to 1, and 1^1000003
    // gives 1000002 before the next multiply.
    int hashCode = ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.clientInfo.hashCode();
    Integer num = this.logSource;
    // A null source contributes 0, matching equals, where two nulls are equal.
    int hashCode2 = num == null ? 0 : num.hashCode();
    int i = ((hashCode * 1000003) ^ hashCode2) * 1000003;
    String str = this.logSourceName;
    return ((((i ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ Syntax.DEFAULT.hashCode();
  }

  @Override
  public final String toString() {
    return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + String.valueOf(this.clientInfo) + ", logSource=" + String.valueOf(this.logSource) + ", logSourceName=" + this.logSourceName + ", logEvents=" + String.valueOf(this.logEvents) + "" + String.valueOf(Syntax.DEFAULT) + "}";
  }
}
