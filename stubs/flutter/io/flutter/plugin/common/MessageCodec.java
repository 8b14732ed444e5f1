// Stand-in for the Flutter embedding's MessageCodec; messages cross the stand-in messenger as objects.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
