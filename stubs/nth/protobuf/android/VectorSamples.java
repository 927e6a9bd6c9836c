// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.Collections;
import java.util.Map;

import nth.protobuf.WireMessage;

/** Readings of a three-axis sensor: timestamps with x, y and z. */
public final class VectorSamples extends WireMessage<VectorSamples, VectorSamples.Builder> {
    VectorSamples(Map<Integer, Object> fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    protected Builder newBuilderInstance() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<VectorSamples, Builder> {
        public Builder addSample(long timestampNanos, float x, float y, float z) {
            addAll(1, Collections.singletonList(timestampNanos));
            addAll(2, Collections.singletonList(x));
            addAll(3, Collections.singletonList(y));
            return addAll(4, Collections.singletonList(z));
        }

        @Override
        protected VectorSamples create(Map<Integer, Object> fields) {
            return new VectorSamples(fields);
        }
    }
}
