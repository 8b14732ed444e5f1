/*
 * Connects a wakelock API to two Flutter message channels, toggle and isEnabled, on the given
 * messenger, with both channels using one lazily built codec. A non-null API gets a handler on
 * each channel, told apart by index 0 for toggle and 1 for isEnabled. A null API clears both
 * handlers.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class WakelockPlusApiSetup {

    public static final WakelockPlusApiSetup INSTANCE = new WakelockPlusApiSetup();

    public static final LazyValue codec = new LazyValue(new FactorySupplier(25));

    public static void setUp(
            WakelockPlusApiSetup $this, BinaryMessenger binaryMessenger,
            WakelockPlusApi wakelockPlusApi) {
        // A non-empty suffix would be joined after a dot to both channel names; as set here, the
        // base names are used.
        String suffix = "";
        if (suffix.length() > 0) {
            suffix = ".".concat(suffix);
        }

        BasicMessageChannel toggleChannel = new BasicMessageChannel(
                binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle" + suffix,
                (MessageCodec) codec.getValue());
        if (wakelockPlusApi != null) {
            toggleChannel.setMessageHandler(new WakelockApiHandler(wakelockPlusApi, 0));
        } else {
            toggleChannel.setMessageHandler(null);
        }

        BasicMessageChannel isEnabledChannel = new BasicMessageChannel(
                binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled" + suffix,
                (MessageCodec) codec.getValue());
        if (wakelockPlusApi != null) {
            isEnabledChannel.setMessageHandler(new WakelockApiHandler(wakelockPlusApi, 1));
        } else {
            isEnabledChannel.setMessageHandler(null);
        }
    }
}
