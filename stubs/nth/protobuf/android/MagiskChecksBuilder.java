// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.Map;

import nth.protobuf.WireMessage;
import nth.protobuf.android.MagiskTaskOuterClass.MagiskChecks;

public final class MagiskChecksBuilder extends WireMessage.Builder<MagiskChecks, MagiskChecksBuilder> {
    public MagiskChecksBuilder setMagiskBinaryFound(boolean value) {
        return set(1, value);
    }

    public MagiskChecksBuilder setWhichMagiskFound(boolean value) {
        return set(2, value);
    }

    public MagiskChecksBuilder setMagiskInMountsFound(boolean value) {
        return set(3, value);
    }

    public MagiskChecksBuilder setTracerPid(int value) {
        return set(4, value);
    }

    public MagiskChecksBuilder setKsuInMountsFound(boolean value) {
        return set(5, value);
    }

    @Override
    protected MagiskChecks create(Map<Integer, Object> fields) {
        return new MagiskChecks(fields);
    }
}
