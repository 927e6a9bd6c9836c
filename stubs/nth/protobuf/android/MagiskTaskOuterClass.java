// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.Map;

import nth.protobuf.WireMessage;

public final class MagiskTaskOuterClass {
    private MagiskTaskOuterClass() {
    }

    /** Root-detection result: the same checks made in two ways. */
    public static final class MagiskTask extends WireMessage<MagiskTask, MagiskTask.Builder> {
        MagiskTask(Map<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MagiskChecks getJavaChecks() {
            return get(1, MagiskChecks.newBuilder().build());
        }

        public MagiskChecks getNativeChecks() {
            return get(2, MagiskChecks.newBuilder().build());
        }

        @Override
        protected Builder newBuilderInstance() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<MagiskTask, Builder> {
            public Builder setJavaChecks(MagiskChecks value) {
                return set(1, value);
            }

            public Builder setNativeChecks(MagiskChecks value) {
                return set(2, value);
            }

            @Override
            protected MagiskTask create(Map<Integer, Object> fields) {
                return new MagiskTask(fields);
            }
        }
    }

    public static final class MagiskChecks extends WireMessage<MagiskChecks, MagiskChecksBuilder> {
        MagiskChecks(Map<Integer, Object> fields) {
            super(fields);
        }

        public static MagiskChecksBuilder newBuilder() {
            return new MagiskChecksBuilder();
        }

        public boolean getMagiskBinaryFound() {
            return get(1, false);
        }

        public boolean getWhichMagiskFound() {
            return get(2, false);
        }

        public boolean getMagiskInMountsFound() {
            return get(3, false);
        }

        public int getTracerPid() {
            return get(4, 0);
        }

        public boolean getKsuInMountsFound() {
            return get(5, false);
        }

        @Override
        protected MagiskChecksBuilder newBuilderInstance() {
            return new MagiskChecksBuilder();
        }
    }
}
