/*
 * Encodes each log payload as protocol-buffer bytes and sends it through a transport at the lowest
 * priority. The constructor initializes the transport registry and keeps a provider of dispatch
 * configuration. On each dispatch, the event context is reset and wrapped, encoders are configured
 * and copied into a writer, and the bytes written to an in-memory stream are packed and sent. A
 * missing encoder raises EncodingException; a UTF-8 conversion failure becomes
 * UnsupportedOperationException.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class ProtoLogSink implements LogSink {
  public final LogTransport transport;
  public final TransportProvider transportProvider;

  /**
   * The registry must be initialized with the context before a transport can be fetched from it.
   */
  public ProtoLogSink(Context context, LogTransport transport) {
    this.transport = transport;
    ProtoEncodings encoding = ProtoEncodings.PROTO;
    TransportRegistry.init(context);
    LogTransportFactory transportFactory = TransportRegistry.getInstance().getTransport(encoding);
    if (ProtoEncodings.SUPPORTED.contains(new EncodingName("json"))) {
      new TransportProvider(new FormatProvider(transportFactory, 0));
    }
    this.transportProvider = new TransportProvider(new FormatProvider(transportFactory, 1));
  }

  @Override
  public final void dispatch(LogPayload payload) {
    // Throws NullPointerException when the transport is null.
    transport.getClass();
    DispatchConfig dispatchConfig = (DispatchConfig) transportProvider.get();
    transport.getClass();
    ConfigDefaults builder = ConfigDefaults.DEFAULT;
    EventHolder holder = (EventHolder) payload.value;
    ((EventContext) payload.context).enabled = false;
    EventContext eventContext = (EventContext) payload.context;
    eventContext.flag = Boolean.FALSE;
    holder.value = new EventWriter(eventContext);
    try {
      ProtoDebug.enable();
      EventRecord event = new EventRecord(holder);
      CameraGraphHolder carrierLimits = new CameraGraphHolder(21);
      builder.configure(carrierLimits);

      // The writer gets copies of the configured encoder maps rather than the maps held by the
      // configuration object.
      HashMap objectEncoders = new HashMap<>((HashMap) carrierLimits.encoders);
      HashMap valueEncoders = new HashMap<>((HashMap) carrierLimits.blockEncoders);
      FallbackEncoder encoder = (FallbackEncoder) carrierLimits.fallback;
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      try {
        ProtoWriter writer = new ProtoWriter(stream, objectEncoders, valueEncoders, encoder);
        // Only the encoder registered for EventRecord is used.
        BaseEncoder targetEncoder = (ConfigRegistrar) objectEncoders.get(EventRecord.class);
        if (targetEncoder != null) {
          targetEncoder.encode(event, writer);
        } else {
          throw new EncodingException("No encoder for ".concat(String.valueOf(EventRecord.class)));
        }
      } catch (IOException e) {
        // Write failures are ignored; whatever reached the stream is still sent.
      }
      // If writing stopped partway with an IOException, this holds only the bytes written before
      // the failure.
      byte[] array = stream.toByteArray();
      SendPriority priority = SendPriority.VERY_LOW;
      // Every payload is sent at VERY_LOW priority.
      Packet packet = new Packet(array, priority, null);
      dispatchConfig.send(packet, new Errors(19));
    } catch (UnsupportedEncodingException msg) {
      throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", msg);
    }
  }
}
