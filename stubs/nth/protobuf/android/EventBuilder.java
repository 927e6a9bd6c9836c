// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.Map;

import nth.protobuf.WireMessage;
import nth.protobuf.android.EventOuterClass.Event;

public final class EventBuilder extends WireMessage.Builder<Event, EventBuilder> {
    public EventBuilder setSensors(SensorsMessage.Sensors.Builder value) {
        return set(1, value.build());
    }

    public EventBuilder setCommotionData(CommotionTaskOuterClass.CommotionTask.Builder value) {
        return set(2, value.build());
    }

    public EventBuilder addAllTouch(Iterable<? extends TouchMessage.Touch> values) {
        return addAll(3, values);
    }

    @Override
    protected Event create(Map<Integer, Object> fields) {
        return new Event(fields);
    }
}
