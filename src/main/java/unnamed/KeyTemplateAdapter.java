/*
 * One class serving several single-method interfaces. accept sends binder call 1 to the SMS
 * retriever service, passing a status callback that completes the given task. The remaining
 * methods convert keys and parameters between objects and serialized forms. Only serializeKey
 * depends on kind: it writes HPKE public keys or AES-CMAC keys under their Tink type URLs.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.GeneralSecurityException;

public final class KeyTemplateAdapter implements PrimitiveFactory, KeySerializerFn, KeyParserFn, ParametersWrapper, ParametersUnwrapper, RemoteCallback, ValueTransform {
   /**
    * Read only by serializeKey: 2 selects HPKE, and any other value, including the 7 set by the
    * ApiHandle constructor, selects AES-CMAC.
    */
   public final int kind;

   public KeyTemplateAdapter(ApiHandle handle) {
      this.kind = 7;
   }

   public KeyTemplateAdapter(int kind) {
      this.kind = kind;
   }

   @Override
   public void accept(Object client, Object completion) {
      try {
         com.google.android.gms.common.internal.a gmsClient = (SmsRetrieverGmsClient)client;
         TaskCompletionSource source = (TaskCompletionSource)completion;
         SmsRetrieverService service = (SmsRetrieverService)gmsClient.i();
         StatusCallbackBinder callback = new StatusCallbackBinder(source);
         Parcel data = Parcel.obtain();
         // The request parcel holds the interface token followed by the callback binder.
         data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
         int marker = ParcelSupport.marker;
         data.writeStrongBinder(callback);
         Parcel reply = Parcel.obtain();
         try {
            service.remote.transact(1, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply; the
            // finally block recycles both parcels whether or not the call fails.
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch(Throwable thrown) {
         // Checked exceptions such as RemoteException escape unwrapped; the throw keyword only
         // satisfies Java's flow rules, since sneakyThrow throws itself.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object apply(Object input) {
      // Identity apart from the cast, so input that is not a byte array fails with
      // ClassCastException.
      return (byte[])input;
   }

   @Override
   public Object createPrimitive(KeyObject key) throws GeneralSecurityException {
      return HpkeEncryptFactory.create((HpkePublicKeyValue)key);
   }

   @Override
   public KeyObject parseKey(KeySerialization serialization) throws GeneralSecurityException {
      return HpkeKeyParser.parsePublicKey(serialization);
   }

   @Override
   public KeySerialization serializeKey(KeyObject key) throws GeneralSecurityException {
      switch(this.kind) {
      case 2: {
         HpkePublicKeyValue publicKey = (HpkePublicKeyValue)key;
         // HPKE keys are written as public key proto bytes with asymmetric public material, an
         // output prefix taken from the variant, and the key's id requirement.
         return KeySerialization.create("type.googleapis.com/google.crypto.tink.HpkePublicKey", HpkeSerialization.toPublicKeyProto(publicKey).toByteSequence(), KeyMaterialKind.asymmetricPublic, HpkeSerialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
      }
      default: {
         AesCmacKeyValue cmacKey = (AesCmacKeyValue)key;
         GeneratedMessageBuilder keyBuilder = AesCmacKeyProto.newBuilder();
         AesCmacParams parameters = cmacKey.parameters;
         GeneratedMessageBuilder paramsBuilder = AesCmacParamsProto.newBuilder();
         int tagSize = parameters.tagSize;
         // Protobuf-lite builders must call copyOnWrite before each mutation so the builder owns a
         // private instance; every set below is preceded by one.
         paramsBuilder.copyOnWrite();
         AesCmacParamsProto.setTagSize((AesCmacParamsProto)paramsBuilder.instance, tagSize);
         AesCmacParamsProto params = (AesCmacParamsProto)paramsBuilder.build();
         keyBuilder.copyOnWrite();
         AesCmacKeyProto.setParams((AesCmacKeyProto)keyBuilder.instance, params);
         byte[] keyValue = ((SecretBytes)cmacKey.keyBytes.bytes).toByteArray();
         // The secret key bytes are copied into a ByteSequence covering the whole array, from 0 to
         // its length.
         ByteSequenceLiteral keyValueBytes = ByteSequence.copyOf(0, keyValue.length, keyValue);
         keyBuilder.copyOnWrite();
         AesCmacKeyProto.setKeyValue((AesCmacKeyProto)keyBuilder.instance, keyValueBytes);
         return KeySerialization.create("type.googleapis.com/google.crypto.tink.AesCmacKey", ((AesCmacKeyProto)keyBuilder.build()).toByteSequence(), KeyMaterialKind.symmetric, PrefixConverter.toOutputPrefix(cmacKey.parameters.variant), cmacKey.idRequirement);
      }
      }
   }

   @Override
   public ParametersSerialization unwrapKey(KeyParameters parameters) throws GeneralSecurityException {
      return ParametersConverter.toProto((SpecificParameters)parameters);
   }

   @Override
   public KeyParameters wrapKey(ParametersSerialization serialization) throws GeneralSecurityException {
      return KeyObject.toParameters(serialization);
   }

   // Rethrows checked exceptions (such as RemoteException) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
