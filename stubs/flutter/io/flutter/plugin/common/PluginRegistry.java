// Stand-in for the Flutter embedding's PluginRegistry: only its activity-result listener.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        // True when the listener handled the result.
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
