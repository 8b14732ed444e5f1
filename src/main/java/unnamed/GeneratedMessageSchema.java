/*
 * Schema for a message type whose content is held in its unknown-field store: equality, hashing,
 * merging and serialized size all work only on that store. Reading, writing, freezing and
 * initialization checks each end by throwing, and newInstance copies the stored default instance
 * when it is a generated message.
 */
package unnamed;

public final class GeneratedMessageSchema implements ProtoSchema {

    public final LiteMessage defaultInstance;

    public GeneratedMessageSchema(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void mergeFromReader(Object object, FieldReader reader,
                                      ExtensionLookup extensionLookup) {
        Objects2.requireNonNull(object);
        throw new ClassCastException();
    }

    @Override
    public final void mergeFromBytes(Object genericMessage, byte[] buffer, int position, int limit,
                                     DecoderRegisters registers) {
        GeneratedLiteMessage message = (GeneratedLiteMessage) genericMessage;
        // The shared EMPTY store is replaced by a fresh one first, so this message owns a store it
        // can change.
        if (message.unknownFields == UnknownFieldStore.EMPTY) {
            message.unknownFields = UnknownFieldStore.create();
        }
        throw DoubleHashUtils.unsupportedOperation(genericMessage);
    }

    @Override
    public final void writeTo(Object genericMessage, FieldWriter output) {
        throw DoubleHashUtils.unsupportedOperation(genericMessage);
    }

    @Override
    public final boolean isEqual(GeneratedLiteMessage msgA, GeneratedLiteMessage msgB) {
        // Messages compare equal exactly when their unknown-field stores are equal, which keeps
        // this method consistent with hashCodeOf.
        if (!msgA.unknownFields.equals(msgB.unknownFields)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCodeOf(GeneratedLiteMessage message) {
        int size = message.unknownFields.hashCode();
        return size;
    }

    @Override
    public final int getSerializedSize(GeneratedLiteMessage message) {
        UnknownFieldStore unknownFields = message.unknownFields;
        // A memoized size of -1 means not computed yet; the total is then cached in the store, so
        // later changes to the store are not seen by this method.
        int memoizedSize = unknownFields.memoizedSize;
        if (memoizedSize == -1) {
            int size = 0;

            for (int i = 0; i < unknownFields.count; ++i) {
                // Shifting right by 3 drops the wire-type bits and leaves the field number.
                int fieldNumber = unknownFields.tags[i] >>> 3;
                ByteValue data = (ByteValue) unknownFields.objects[i];
                // varint sizes are derived from (352 - leadingZeros * 9) >>> 6
                int itemTagZeros = Integer.numberOfLeadingZeros(8) * 9;
                int typeIdTagZeros = Integer.numberOfLeadingZeros(16) * 9;
                int typeIdZeros = Integer.numberOfLeadingZeros(fieldNumber) * 9;
                int messageTagZeros = Integer.numberOfLeadingZeros(24) * 9;
                int dataSize = data.getSize();
                int dataWithLength = (SizeMath.weightedLeadingZeros(dataSize, 9, 352) >>> 6) + dataSize;
                // Each fixed tag 8, 16 and 24 takes one byte; for 8, (352 - 28*9) >>> 6 = 100 >>>
                // 6 = 1, and the item tag is counted twice. Field number 5 also takes one byte,
                // while 200 takes two: (352 - 24*9) >>> 6 = 136 >>> 6 = 2.
                int itemTagSize = 352 - itemTagZeros >>> 6;
                size += (352 - messageTagZeros >>> 6) + dataWithLength
                        + ((352 - typeIdTagZeros >>> 6) + (352 - typeIdZeros >>> 6) + (itemTagSize + itemTagSize));
            }

            unknownFields.memoizedSize = size;
            return size;
        } else {
            return memoizedSize;
        }
    }

    @Override
    public final GeneratedLiteMessage newInstance() {
        LiteMessage message = this.defaultInstance;
        if (message instanceof GeneratedLiteMessage) {
            return ((GeneratedLiteMessage) message).copy();
        } else {
            GeneratedMessageBuilder builder = (GeneratedMessageBuilder) ((GeneratedLiteMessage) message).newLiteBuilder(5);
            boolean mutable = builder.instance.isMutable();
            GeneratedLiteMessage instance = builder.instance;
            if (!mutable) {
                return instance;
            } else {
                SchemaRegistry.INSTANCE.schemaFor(instance.getClass())
                        .makeImmutable(instance);
                instance.markImmutable();
                return builder.instance;
            }
        }
    }

    @Override
    public final void makeImmutable(Object message) {
        GeneratedLiteMessage genericMessage = (GeneratedLiteMessage) message;
        UnknownFieldStore unknownFields = genericMessage.unknownFields;
        // The mutable flag is cleared before the throw, so the store stays frozen even though the
        // call fails.
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        throw DoubleHashUtils.unsupportedOperation(message);
    }

    @Override
    public final void mergeMessages(Object genericMessageA, Object genericMessageB) {
        // Merging is left entirely to the unknown-field helper.
        MessageMergeHelper.mergeUnknownFields(genericMessageA, genericMessageB);
    }

    @Override
    public final boolean isInitialized(Object message) {
        throw DoubleHashUtils.unsupportedOperation(message);
    }
}
