package io.gallero.sdk.flutter.camera

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class CameraFactory(private var messenger: BinaryMessenger) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, id: Int, o: Any?): PlatformView {
        // The creation arguments must be a map or null: a non-map value makes this cast throw, so
        // the view receives either a map or null.
        val creationParams = o as HashMap<String, Any?>?
        return GalleroCameraPlatformView(
            context,
            messenger,
            id,
            creationParams
        )
    }
}
