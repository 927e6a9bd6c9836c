// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.Map;

import nth.protobuf.WireMessage;

public final class TouchMessage {
    private TouchMessage() {
    }

    /** One touch event; the timestamp is in milliseconds of wall-clock time. */
    public static final class Touch extends WireMessage<Touch, Touch.Builder> {
        Touch(Map<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        protected Builder newBuilderInstance() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<Touch, Builder> {
            public Builder setTimestamp(long value) {
                return set(1, value);
            }

            public Builder setAction(int value) {
                return set(2, value);
            }

            public Builder setX(float value) {
                return set(3, value);
            }

            public Builder setY(float value) {
                return set(4, value);
            }

            public Builder setPressure(float value) {
                return set(5, value);
            }

            @Override
            protected Touch create(Map<Integer, Object> fields) {
                return new Touch(fields);
            }
        }
    }
}
