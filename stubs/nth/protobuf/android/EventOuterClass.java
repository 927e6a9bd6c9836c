// Stand-in for a generated message of the profiling SDK (see nth/protobuf/WireMessage.java).
package nth.protobuf.android;

import java.util.Map;

import nth.protobuf.WireMessage;

public final class EventOuterClass {
    private EventOuterClass() {
    }

    /** One batch of collected behaviour data. */
    public static final class Event extends WireMessage<Event, EventBuilder> {
        Event(Map<Integer, Object> fields) {
            super(fields);
        }

        public static EventBuilder newBuilder() {
            return new EventBuilder();
        }

        @Override
        protected EventBuilder newBuilderInstance() {
            return new EventBuilder();
        }
    }
}
