// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.Map;

import nth.protobuf.WireMessage;

public final class SensorsMessage {
    private SensorsMessage() {
    }

    /** The samples of each device sensor, drained since the last run. */
    public static final class Sensors extends WireMessage<Sensors, Sensors.Builder> {
        Sensors(Map<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        protected Builder newBuilderInstance() {
            return new Builder();
        }

        public static final class Builder extends WireMessage.Builder<Sensors, Builder> {
            public Builder setSamplesAccelerometer(VectorSamples value) {
                return set(1, value);
            }

            public Builder setSamplesAmbientTemperature(ScalarSamples value) {
                return set(2, value);
            }

            public Builder setSamplesGravity(VectorSamples value) {
                return set(3, value);
            }

            public Builder setSamplesGyroscope(VectorSamples value) {
                return set(4, value);
            }

            public Builder setSamplesLight(ScalarSamples value) {
                return set(5, value);
            }

            public Builder setSamplesLinearAcceleration(VectorSamples value) {
                return set(6, value);
            }

            public Builder setSamplesMagneticField(VectorSamples value) {
                return set(7, value);
            }

            public Builder setSamplesPressure(ScalarSamples value) {
                return set(8, value);
            }

            public Builder setSamplesProximity(ScalarSamples value) {
                return set(9, value);
            }

            public Builder setSamplesRelativeHumidity(ScalarSamples value) {
                return set(10, value);
            }

            public Builder setSamplesRotationVector(VectorSamples value) {
                return set(11, value);
            }

            @Override
            protected Sensors create(Map<Integer, Object> fields) {
                return new Sensors(fields);
            }
        }
    }
}
