// Stand-in for the profiling SDK's generated configuration message (nth.protobuf.common, no registry serves
// it): the limits and sampling settings that the tasks read, with all-argument constructors.
package nth.protobuf.common;

public final class ConfigurationOuterClass {
    private ConfigurationOuterClass() {
    }

    public static final class Configuration {
        private final CommotionConfig commotionConfig;
        private final Android android;

        /**
         * Each field keeps exactly what the constructor was given, so a getter here returns null
         * if null was passed. A protoc-generated Java message is instead built only through its
         * builder, and the getter of an unset message field returns that type's default instance,
         * never null.
         */
        public Configuration(CommotionConfig commotionConfig, Android android) {
            this.commotionConfig = commotionConfig;
            this.android = android;
        }

        public CommotionConfig getCommotionConfig() {
            return commotionConfig;
        }

        public Android getAndroid() {
            return android;
        }
    }

    public static final class CommotionConfig {
        private final Limits limits;
        private final Sampling sampling;

        public CommotionConfig(Limits limits, Sampling sampling) {
            this.limits = limits;
            this.sampling = sampling;
        }

        public Limits getLimits() {
            return limits;
        }

        public Sampling getSampling() {
            return sampling;
        }
    }

    public static final class Limits {
        private final SampleLimits sampleLimits;

        public Limits(SampleLimits sampleLimits) {
            this.sampleLimits = sampleLimits;
        }

        public SampleLimits getSampleLimits() {
            return sampleLimits;
        }
    }

    public static final class SampleLimits {
        private final int touchLimit;
        private final int imuSampleLimit;

        public SampleLimits(int touchLimit, int imuSampleLimit) {
            this.touchLimit = touchLimit;
            this.imuSampleLimit = imuSampleLimit;
        }

        public int getTouchLimit() {
            return touchLimit;
        }

        public int getImuSampleLimit() {
            return imuSampleLimit;
        }
    }

    public static final class Sampling {
        private final double samplingPeriodSeconds;
        private final double timeWindowBeforeSeconds;
        private final double timeWindowAfterSeconds;

        public Sampling(double samplingPeriodSeconds, double timeWindowBeforeSeconds, double timeWindowAfterSeconds) {
            this.samplingPeriodSeconds = samplingPeriodSeconds;
            this.timeWindowBeforeSeconds = timeWindowBeforeSeconds;
            this.timeWindowAfterSeconds = timeWindowAfterSeconds;
        }

        public double getSamplingPeriodSeconds() {
            return samplingPeriodSeconds;
        }

        public double getTimeWindowBeforeSeconds() {
            return timeWindowBeforeSeconds;
        }

        public double getTimeWindowAfterSeconds() {
            return timeWindowAfterSeconds;
        }
    }

    public static final class Android {
        private final Behavior behavior;

        public Android(Behavior behavior) {
            this.behavior = behavior;
        }

        public Behavior getBehavior() {
            return behavior;
        }
    }

    public static final class Behavior {
        private final Sensors sensors;

        public Behavior(Sensors sensors) {
            this.sensors = sensors;
        }

        public Sensors getSensors() {
            return sensors;
        }
    }

    public static final class Sensors {
        private final long sampleLimit;

        public Sensors(long sampleLimit) {
            this.sampleLimit = sampleLimit;
        }

        public long getSampleLimit() {
            return sampleLimit;
        }
    }
}
