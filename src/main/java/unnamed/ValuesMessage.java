/*
 * A message holding a list of longs; its static add methods append to the list, and dynamicMethod
 * answers the base class's requests.
 */
package unnamed;

/** A repeated number field. */
public final class ValuesMessage extends GeneratedBase<ValuesMessage, ValuesBuilder> implements ProtoMessageOrBuilder {
    private static final ValuesMessage DEFAULT_INSTANCE = new ValuesMessage();
    /**
     * It starts as the base class's empty list, and every add checks first whether the list can be
     * modified rather than assuming it.
     */
    private ProtoList<Long> values = GeneratedBase.emptyProtobufList();

    static {
        GeneratedBase.registerDefaultInstance(ValuesMessage.class, DEFAULT_INSTANCE);
    }

    public static ValuesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void ensureValuesIsMutable() {
        // A copy is made only when the current list refuses changes, so repeated adds after that
        // reuse one mutable list.
        if (!values.isModifiable()) {
            values = GeneratedBase.mutableCopy(values);
        }
    }

    public static void addAllValues(ValuesMessage message, Iterable<? extends Long> values) {
        message.ensureValuesIsMutable();
        // The given values are appended after any already held.
        GeneratedBase.addAll(values, message.values);
    }

    public static void addValue(ValuesMessage message, long value) {
        message.ensureValuesIsMutable();
        message.values.add(value);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The method value minus one selects the case: 1 gives the byte 1, 4 a new message, 5 a
        // builder and 6 the default instance; any other value gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ValuesMessage();
            case 4:
                return new ValuesBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
