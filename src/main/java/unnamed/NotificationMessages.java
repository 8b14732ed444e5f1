/*
 * Static helpers that build notification messaging-style messages and attach data to them.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

public abstract class NotificationMessages {
  public static android.app.Notification.MessagingStyle.Message newMessage(CharSequence text,
      long timestamp, CharSequence sender) {
    return new Notification.MessagingStyle.Message(text, timestamp, sender);
  }

  /**
   * Returns the same message, so calls can be chained.
   */
  public static android.app.Notification.MessagingStyle.Message setMessageData(Notification.MessagingStyle.Message message, String type, Uri extraUri) {
    return message.setData(type, extraUri);
  }
}
