/*
 * Passes each message from a Flutter BasicMessageChannel, together with its reply, to a
 * MultiFactorTotpSecretHostApi companion entry chosen by mode. Mode 0 calls c, and any other mode
 * calls b, each with the stored api.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.firebase.auth.MultiFactorTotpSecretHostApi;

public final class TotpSecretMessageHandler implements BasicMessageChannel.MessageHandler {
    public final int mode;
    public final MultiFactorTotpSecretHostApi api;

    public TotpSecretMessageHandler(MultiFactorTotpSecretHostApi api, int index) {
        // mode is fixed at construction, so one handler instance always forwards to the same
        // entry.
        this.mode = index;
        this.api = api;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        int v = this.mode;
        MultiFactorTotpSecretHostApi api = this.api;
        switch (v) {
            case 0:
                MultiFactorTotpSecretHostApi.Companion.c(api, message, reply);
                return;
            default:
                MultiFactorTotpSecretHostApi.Companion.b(api, message, reply);
                return;
        }
    }
}
