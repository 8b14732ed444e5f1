// Stand-in for the Flutter embedding's BinaryMessenger (the Flutter embedding is not served by any
// registry here). Messages cross as the Java objects the codecs would decode to, not as bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        // null means that nobody handled the message (not implemented).
        void reply(Object reply);
    }
}
