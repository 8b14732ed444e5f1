/*
 * Encodes and decodes Map values as a flat series of fields. Keys go through KeyCodec and values
 * through the wrapped valueCodec. write places each entry as two consecutive indexed fields inside
 * one nested section. read takes one key at a given tag and requires its value at the next index,
 * storing the pair in the map. New maps are LinkedHashMap instances, so entries keep their
 * insertion order.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapEntryCodec extends FieldCodec {
    public final ValueCodec valueCodec;
    public final MapDescriptor entryDescriptor;

    public MapEntryCodec(ValueCodec valueCodec) {
        super();
        this.valueCodec = valueCodec;
        // The descriptor pairs the key descriptor with the value codec's descriptor, and both read
        // and write use it.
        this.entryDescriptor = new MapDescriptor(KeyCodec.DESCRIPTOR, valueCodec.getDescriptor());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.entryDescriptor;
    }

    @Override
    public final void write(ValueWriter out, Object value) {
        int entryCount = entryCount(value);
        MapDescriptor descriptor = this.entryDescriptor;
        ValueWriter beginNested = out.beginNested(descriptor);
        final Iterator it = iterator(value);
        // Each entry takes two indices, key first: entries 0, 1 and 2 use indices 0/1, 2/3 and
        // 4/5.
        int index = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            beginNested.writeField(descriptor, index, KeyCodec.INSTANCE, entry.getKey());
            beginNested.writeField(descriptor, index + 1, this.valueCodec, entry.getValue());
            index += 2;
        }
        beginNested.end(descriptor);
    }

    @Override
    public final Object createEmpty() {
        return new LinkedHashMap();
    }

    @Override
    public final int encodedSize(Object value) {
        // The size is doubled because each entry is encoded as two fields. The cast requires a
        // LinkedHashMap.
        return ((LinkedHashMap) value).size() * 2;
    }

    @Override
    public final Iterator iterator(Object value) {
        return ((Map) value).entrySet().iterator();
    }

    @Override
    public final int entryCount(Object value) {
        return ((Map) value).size();
    }

    @Override
    public final Object unwrap(Object entry) {
        throw null;
    }

    @Override
    public final void read(DataReader in, int tag, Object value) {
        Map map = (Map) value;
        Object value2;
        MapDescriptor descriptor = this.entryDescriptor;
        Object next = in.readField(descriptor, tag, KeyCodec.INSTANCE, null);
        int index = in.getIndex(descriptor);
        if (index == tag + 1) {
            // An existing value is passed to readField for merging only when the key is already
            // present and the value type is not a message. Otherwise the value is read fresh from
            // null.
            if (!map.containsKey(next) || (this.valueCodec.getDescriptor().getType() instanceof MessageDescriptor)) {
                value2 = null;
            } else {
                value2 = MapLookup.find(next, map);
            }
            map.put(next, in.readField(descriptor, index, this.valueCodec, value2));
        } else {
            // The value must arrive at the index right after its key. For example, a key read at
            // tag 4 needs a value at index 5, and any other index fails.
            ErrorHandler.fail(StringConcat.join("Value must follow key in a map, index for key: ", tag, index, ", returned index for value: "));
        }
    }

    @Override
    public final Object freeze(Object value) {
        return (LinkedHashMap) value;
    }
}
