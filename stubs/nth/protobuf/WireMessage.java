// Stand-in for the generated protobuf-lite messages of the profiling SDK under com.sytalor (nth.protobuf.*),
// which no registry serves: each message keeps its fields by number and writes them in the protobuf wire
// format, so the tasks' results serialize as real protobuf bytes. Parsing is not part of the stand-in.
package nth.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class WireMessage<M extends WireMessage<M, B>, B extends WireMessage.Builder<M, B>>
        extends AbstractMessageLite<M, B> {

    /** Field number to value: Boolean, Integer, Long, Float, Double, String, a message, or a List of those. */
    private final Map<Integer, Object> fields;

    protected WireMessage(Map<Integer, Object> fields) {
        this.fields = Collections.unmodifiableMap(new TreeMap<>(fields));
    }

    protected abstract B newBuilderInstance();

    @SuppressWarnings("unchecked")
    protected <T> T get(int number, T defaultValue) {
        Object value = fields.get(number);
        return value == null ? defaultValue : (T) value;
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> getList(int number) {
        return get(number, (List<T>) Collections.EMPTY_LIST);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (Map.Entry<Integer, Object> field : fields.entrySet()) {
            if (field.getValue() instanceof List) {
                for (Object item : (List<?>) field.getValue()) write(output, field.getKey(), item);
            } else {
                write(output, field.getKey(), field.getValue());
            }
        }
    }

    private static void write(CodedOutputStream output, int number, Object value) throws IOException {
        if (value instanceof Boolean) output.writeBool(number, (Boolean) value);
        else if (value instanceof Integer) output.writeInt32(number, (Integer) value);
        else if (value instanceof Long) output.writeInt64(number, (Long) value);
        else if (value instanceof Float) output.writeFloat(number, (Float) value);
        else if (value instanceof Double) output.writeDouble(number, (Double) value);
        else if (value instanceof String) output.writeString(number, (String) value);
        else output.writeMessage(number, (MessageLite) value);
    }

    private static int size(int number, Object value) {
        if (value instanceof Boolean) return CodedOutputStream.computeBoolSize(number, (Boolean) value);
        if (value instanceof Integer) return CodedOutputStream.computeInt32Size(number, (Integer) value);
        if (value instanceof Long) return CodedOutputStream.computeInt64Size(number, (Long) value);
        if (value instanceof Float) return CodedOutputStream.computeFloatSize(number, (Float) value);
        if (value instanceof Double) return CodedOutputStream.computeDoubleSize(number, (Double) value);
        if (value instanceof String) return CodedOutputStream.computeStringSize(number, (String) value);
        return CodedOutputStream.computeMessageSize(number, (MessageLite) value);
    }

    @Override
    public int getSerializedSize() {
        int total = 0;
        for (Map.Entry<Integer, Object> field : fields.entrySet()) {
            if (field.getValue() instanceof List) {
                for (Object item : (List<?>) field.getValue()) total += size(field.getKey(), item);
            } else {
                total += size(field.getKey(), field.getValue());
            }
        }
        return total;
    }

    @Override
    public Parser<M> getParserForType() {
        // Generated protobuf messages return a working parser; this stub throws, so nothing can be
        // read back from bytes.
        throw new UnsupportedOperationException("Parsing is not part of the stand-in messages.");
    }

    @Override
    public B newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public B toBuilder() {
        B builder = newBuilderInstance();
        builder.fields.putAll(fields);
        return builder;
    }

    @Override
    public M getDefaultInstanceForType() {
        // Each call builds a fresh empty message, whereas generated code returns one shared
        // default instance.
        return newBuilderInstance().build();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    public abstract static class Builder<M extends WireMessage<M, B>, B extends Builder<M, B>>
            extends AbstractMessageLite.Builder<M, B> {

        final Map<Integer, Object> fields = new TreeMap<>();

        protected abstract M create(Map<Integer, Object> fields);

        @SuppressWarnings("unchecked")
        protected B set(int number, Object value) {
            // A null value is stored without complaint, whereas generated setters for string and
            // message fields throw NullPointerException.
            fields.put(number, value);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        protected B addAll(int number, Iterable<?> values) {
            List<Object> list = new ArrayList<>();
            Object current = fields.get(number);
            if (current != null) list.addAll((List<?>) current);
            for (Object value : values) list.add(value);
            fields.put(number, Collections.unmodifiableList(list));
            return (B) this;
        }

        @Override
        public M build() {
            return create(fields);
        }

        @Override
        public M buildPartial() {
            return build();
        }

        @SuppressWarnings("unchecked")
        @Override
        public B clear() {
            fields.clear();
            return (B) this;
        }

        @Override
        public B clone() {
            return build().toBuilder();
        }

        /** Repeated fields are appended, the others replaced, as protobuf merges. */
        @SuppressWarnings("unchecked")
        @Override
        protected B internalMergeFrom(M message) {
            for (Map.Entry<Integer, Object> field : ((WireMessage<?, ?>) message).fields.entrySet()) {
                // Non-list values, sub-messages among them, are replaced, whereas protobuf merges
                // a singular message field into the existing one field by field.
                if (field.getValue() instanceof List) addAll(field.getKey(), (List<?>) field.getValue());
                else set(field.getKey(), field.getValue());
            }
            return (B) this;
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            throw new UnsupportedOperationException("Parsing is not part of the stand-in messages.");
        }

        @Override
        public M getDefaultInstanceForType() {
            return create(Collections.emptyMap());
        }

        @Override
        public boolean isInitialized() {
            return true;
        }
    }
}
