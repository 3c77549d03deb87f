/*
 * Protobuf-style message for a batch of log events with a time window, a count and a session id.
 * Static mutators take the target batch as their first argument. Each scalar setter also sets a
 * presence bit in bitField, and hasStartTime, hasEndTime and hasCount read those bits. The events
 * list starts as the shared empty list, so the add, set and remove mutators call
 * ensureEventsIsMutable before changing it. clearEvents instead points the field back at the
 * shared empty list.
 */
package unnamed;

import java.util.List;

public final class ClientLogBatch extends
        GeneratedBase<
                ClientLogBatch, ClientLogBatchBuilder>
        implements
        ProtoMessageOrBuilder {
    private static final ClientLogBatch defaultInstance = new ClientLogBatch();
    /**
     * Presence bits: 1 for sessionId, 2 for startTimeMillis, 4 for endTimeMillis, 8 for count.
     */
    private int bitField;
    private long startTimeMillis;
    private long endTimeMillis;
    private int count;
    private ProtoList<LogEvent> events = GeneratedBase.emptyProtobufList();
    private String sessionId = "";

    static {
        GeneratedBase.registerDefaultInstance(ClientLogBatch.class, defaultInstance);
    }

    public static ClientLogBatchBuilder newBuilder() {
        return (ClientLogBatchBuilder) defaultInstance.createBuilder();
    }

    public static void setEvent(ClientLogBatch batch, int index, LogEvent event) {
        // getClass() throws NullPointerException on a null event before the list is touched.
        event.getClass();
        batch.ensureEventsIsMutable();
        batch.events.set(index, event);
    }

    public static void addEvent(ClientLogBatch batch, LogEvent event) {
        event.getClass();
        batch.ensureEventsIsMutable();
        batch.events.add(event);
    }

    public static void addAllEvents(ClientLogBatch batch, Iterable iterable) {
        batch.ensureEventsIsMutable();
        GeneratedBase.addAll(iterable, batch.events);
    }

    public static void clearEvents(ClientLogBatch batch) {
        // The field is replaced rather than cleared, so the next mutator makes a fresh modifiable
        // copy.
        batch.events = GeneratedBase.emptyProtobufList();
    }

    public static void removeEvent(ClientLogBatch batch, int index) {
        batch.ensureEventsIsMutable();
        batch.events.remove(index);
    }

    public static void setSessionId(ClientLogBatch batch, String sessionId) {
        sessionId.getClass();
        // Bit 1 marks sessionId as set, even when the value is an empty string.
        batch.bitField |= 1;
        batch.sessionId = sessionId;
    }

    // Replaces a shared, unmodifiable list with a modifiable copy before it is changed.
    public final void ensureEventsIsMutable() {
        ProtoList<LogEvent> events = this.events;
        if (!events.isModifiable()) {
            // Once swapped, later calls skip the copy until clearEvents resets the field.
            this.events = GeneratedBase.mutableCopy(events);
        }
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Index 0: initialization check, 2: message info, 3: new instance, 4: new builder, 5: default instance.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", LogEvent.class, "", "", "", ""};
                return GeneratedBase.newMessageInfo(
                        defaultInstance, "", objects);
            }
            case 3: {
                return new ClientLogBatch();
            }
            case 4: {
                return new ClientLogBatchBuilder(null);
            }
            case 5: {
                return defaultInstance;
            }
            default: {
                return null;
            }
        }
    }

    public final int getEventsCount() {
        return events.size();
    }

    public final LogEvent getEvents(int index) {
        return events.get(index);
    }

    public static ClientLogBatch getDefaultInstance() {
        return defaultInstance;
    }

    public static void setStartTimeMillis(ClientLogBatch batch, long startTimeMillis) {
        // The value 2 equals 1 << 1, the bit hasStartTime tests.
        batch.bitField |= 2;
        batch.startTimeMillis = startTimeMillis;
    }

    public static void setEndTimeMillis(ClientLogBatch batch, long endTimeMillis) {
        // The value 4 equals 1 << 2, the bit hasEndTime tests.
        batch.bitField |= 4;
        batch.endTimeMillis = endTimeMillis;
    }

        public boolean hasStartTime() {
            // After setStartTimeMillis(batch, 0) this returns true, even though the value equals
            // the default 0.
            return ((this.bitField) & (1 << 1)) != 0;
        }

        public long getStartTimeMillis() {
            return startTimeMillis;
        }

        public boolean hasEndTime() {
            return ((this.bitField) & (1 << 2)) != 0;
        }

        public long getEndTimeMillis() {
            return endTimeMillis;
        }

        public boolean hasCount() {
            // Tests the value 8; none of the shown mutators sets it.
            return ((this.bitField) & (1 << 3)) != 0;
        }

    public int getCount() {
        return count;
    }

    public List<LogEvent>
    getEventsList() {
        // Returns the field itself, so a list fetched before ensureEventsIsMutable swaps it is no
        // longer the one being changed.
        return this.events;
    }

    public String getSessionId() {
        return sessionId;
    }
}
