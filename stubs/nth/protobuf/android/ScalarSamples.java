// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.Collections;
import java.util.Map;

import nth.protobuf.WireMessage;

/** Readings of a one-value sensor: timestamps with values. */
public final class ScalarSamples extends WireMessage<ScalarSamples, ScalarSamples.Builder> {
    ScalarSamples(Map<Integer, Object> fields) {
        super(fields);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    protected Builder newBuilderInstance() {
        return new Builder();
    }

    public static final class Builder extends WireMessage.Builder<ScalarSamples, Builder> {
        public Builder addSample(long timestampNanos, float value) {
            addAll(1, Collections.singletonList(timestampNanos));
            return addAll(2, Collections.singletonList(value));
        }

        @Override
        protected ScalarSamples create(Map<Integer, Object> fields) {
            return new ScalarSamples(fields);
        }
    }
}
