// Stand-in for the Flutter embedding's PlatformViewRegistry: view type name -> factory.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter declares PlatformViewRegistry as an interface; this stub is a concrete class that also
 * answers lookups through getFactory.
 */
public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    public PlatformViewFactory getFactory(String viewTypeId) {
        return factories.get(viewTypeId);
    }
}
