// Stand-in for the Flutter engine, which is native and not served by any registry here. It holds
// the messenger to the Dart side (DartExecutor, played from a calls file), the platform view
// registry and the plugins that GeneratedPluginRegistrant adds.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlutterEngine {
    private final Context applicationContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private ActivityPluginBinding activityBinding;
    private final List<ActivityResultListener> activityResultListeners = new ArrayList<>();
    private final PluginRegistry pluginRegistry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            if (has(plugin.getClass())) {
                return;
            }
            plugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(applicationContext, FlutterEngine.this));
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return plugins.containsKey(pluginClass);
        }
    };

    /**
     * Flutter's engine loads its native library here and by default registers the app's plugins
     * through GeneratedPluginRegistrant; this stub only keeps the application context, and plugins
     * arrive through getPlugins().add.
     */
    public FlutterEngine(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    // The activity now hosts the engine: ActivityAware plugins are told.
    public void attachToActivity(Activity activity) {
        // Flutter attaches an activity through the engine's activity control surface and first
        // detaches any activity attached before; this stub replaces the binding without telling
        // plugins about the earlier one.
        activityBinding = new ActivityPluginBinding() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void addActivityResultListener(ActivityResultListener listener) {
                activityResultListeners.add(listener);
            }

            @Override
            public void removeActivityResultListener(ActivityResultListener listener) {
                activityResultListeners.remove(listener);
            }
        };
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    // An activity result of the host activity goes to the listeners until one handles it.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
            // This stub stops at the first listener that returns true; Flutter offers the result
            // to every listener and returns true if any of them handled it.
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        for (FlutterPlugin plugin : plugins.values()) {
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(applicationContext, this));
        }
        plugins.clear();
    }

    /**
     * Plays the Dart side from a calls file: a JSON array whose entries are
     * {"channel", "method", "arguments"} (a method call, answered before the next entry),
     * {"view", "id", "params"} (a platform view to create and show in the container) or
     * {"wait": milliseconds}. pump runs the main looper's pending work.
     */
    public void playCalls(File callsFile, ViewGroup container, Runnable pump, PrintStream out)
            throws java.io.IOException, JSONException, InterruptedException {
        dartExecutor.setOutput(out);
        JSONArray entries = new JSONArray(new String(Files.readAllBytes(callsFile.toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (entry.has("view")) {
                String viewType = entry.getString("view");
                int id = entry.getInt("id");
                PlatformViewFactory factory = platformViewRegistry.getFactory(viewType);
                if (factory == null) {
                    out.println("view " + viewType + " " + id + ": no factory registered");
                    continue;
                }
                PlatformView view;
                try {
                    // Params reach the factory as converted by fromJson; Flutter instead decodes
                    // the creation bytes with the factory's create-args codec, which this stub
                    // never uses.
                    view = factory.create(container.getContext(), id, fromJson(entry.opt("params")));
                } catch (RuntimeException e) {
                    // As Flutter's engine does, a failed creation is answered to Dart as an error and play goes on.
                    out.println("view " + viewType + " " + id + ": error " + e);
                    continue;
                }
                container.addView(view.getView());
                out.println("view " + viewType + " " + id + ": created");
                pump.run();
            } else if (entry.has("wait")) {
                long end = System.currentTimeMillis() + entry.getLong("wait");
                while (System.currentTimeMillis() < end) {
                    pump.run();
                    Thread.sleep(10);
                }
            } else {
                String channel = entry.getString("channel");
                String method = entry.getString("method");
                Object[] answer = new Object[1];
                boolean[] answered = new boolean[1];
                dartExecutor.deliverFromDart(channel, new MethodCall(method, fromJson(entry.opt("arguments"))), reply -> {
                    answer[0] = reply;
                    answered[0] = true;
                });
                long end = System.currentTimeMillis() + 60_000;
                while (!answered[0] && System.currentTimeMillis() < end) {
                    pump.run();
                    Thread.sleep(5);
                }
                out.println("reply " + channel + " " + method + ": " + describeReply(answered[0], answer[0]));
            }
        }
        pump.run();
    }

    private static String describeReply(boolean answered, Object reply) {
        if (!answered) {
            return "no reply";
        }
        if (reply == null) {
            return "not implemented";
        }
        List<?> envelope = (List<?>) reply;
        if (envelope.size() == 1) {
            return "success " + DartExecutor.describe(envelope.get(0));
        }
        return "error " + envelope.get(0) + " " + envelope.get(1)
                + (envelope.get(2) == null ? "" : " " + DartExecutor.describe(envelope.get(2)));
    }

    // JSON as the standard codec decodes Dart values: maps, lists, int, long, double, bool, String.
    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
            return ((Long) value).intValue();
        }
        return value == JSONObject.NULL ? null : value;
    }
}
