// Stand-in for the engine's DartExecutor, the messenger between the platform and Dart. There is no
// Dart code here: messages from the platform to Dart are printed and answered "not implemented",
// as Dart answers a channel it has no handler for; messages from Dart come from FlutterEngine.playCalls.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private PrintStream out = System.out;

    public void setOutput(PrintStream out) {
        this.out = out;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        MethodCall call = (MethodCall) message;
        out.println("to Dart " + channel + " " + call.method + ": " + describe(call.arguments));
        if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    // Delivers a message from Dart to the platform handler of the channel.
    public void deliverFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    public static String describe(Object value) {
        if (value instanceof byte[]) {
            return "<" + ((byte[]) value).length + " bytes>";
        }
        if (value instanceof Map || value instanceof Iterable) {
            return String.valueOf(org.json.JSONObject.wrap(value));
        }
        return String.valueOf(value);
    }
}
