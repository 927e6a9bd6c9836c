// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.List;
import java.util.Map;

import nth.protobuf.WireMessage;

public final class CommotionTaskOuterClass {
    private CommotionTaskOuterClass() {
    }

    /** Motion-sensor samples taken around touches. */
    public static final class CommotionTask extends WireMessage<CommotionTask, CommotionTask.Builder> {
        CommotionTask(Map<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        protected Builder newBuilderInstance() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<CommotionTask, Builder> {
            public Builder setAccelerometerData(List<IMUSample> values) {
                // Generated protobuf builders have no setter that takes a whole list for a
                // repeated field, only add and addAll methods; this one puts the list in as the
                // field's value, which writeTo then emits item by item.
                return set(1, values);
            }

            public Builder setGyroscopeData(List<IMUSample> values) {
                return set(2, values);
            }

            @Override
            protected CommotionTask create(Map<Integer, Object> fields) {
                return new CommotionTask(fields);
            }
        }
    }

    /** One motion-sensor reading; the timestamp is in milliseconds of wall-clock time. */
    public static final class IMUSample extends WireMessage<IMUSample, IMUSample.Builder> {
        IMUSample(Map<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        protected Builder newBuilderInstance() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<IMUSample, Builder> {
            public Builder setTimestamp(long value) {
                return set(1, value);
            }

            public Builder setX(float value) {
                return set(2, value);
            }

            public Builder setY(float value) {
                return set(3, value);
            }

            public Builder setZ(float value) {
                return set(4, value);
            }

            @Override
            protected IMUSample create(Map<Integer, Object> fields) {
                return new IMUSample(fields);
            }
        }
    }
}
