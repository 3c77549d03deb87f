/*
 * A protobuf-lite style message with a name, label, timestamp, duration and weight. presenceBits
 * records which fields were set: 1 timestamp, 2 name, 4 label, 8 duration and 32 weight. The
 * static setters and clearers take the message as $this and change the bit together with the
 * value, so the has-methods follow the fields. A shared default instance is created at class load
 * and used by newBuilder and clearLabel.
 */
package unnamed;

public final class TimedLabelMessage extends GeneratedBase<TimedLabelMessage, TimedLabelMessageBuilder> implements ProtoMessageOrBuilder {
    private long duration;
    private long timestamp;
    private int presenceBits;
    private double weight;
    private String name;
    private float zzi;
    private String label;


    public final String getName() {
        return name;
    }


    public final String getLabel() {
        return label;
    }

    public final boolean hasLabel() {
        return (presenceBits & 4) != 0;
    }


    public final boolean hasDuration() {
        return (presenceBits & 8) != 0;
    }

    public final long getDuration() {
        return duration;
    }

    public final boolean hasWeight() {
        return (presenceBits & 0x20) != 0;
    }

    public final double getWeight() {
        return weight;
    }

    public final boolean hasTimestamp() {
        return (presenceBits & 1) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public static TimedLabelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final TimedLabelMessage DEFAULT_INSTANCE;


    /**
     * Strings start non-null, so getName and getLabel do not return null on a new message.
     */
    public TimedLabelMessage() {
        name = "";
        label = "";
    }

    public static TimedLabelMessageBuilder newBuilder() {
        return (TimedLabelMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(TimedLabelMessage $this, String value) {
        // getClass() on a null value throws NullPointerException before any bit or field changes.
        value.getClass();
        $this.presenceBits |= 2;
        $this.name = value;
    }

    public static void setLabel(TimedLabelMessage $this, String value) {
        value.getClass();
        $this.presenceBits |= 4;
        $this.label = value;
    }

    public static void setTimestamp(TimedLabelMessage $this, long value) {
        $this.presenceBits |= 1;
        $this.timestamp = value;
    }

    public static void clearLabel(TimedLabelMessage $this) {
        // -5 is ~4 in two's complement, so only the label bit is cleared: presenceBits 13
        // (timestamp, label, duration) becomes 9.
        $this.presenceBits &= -5;
        // Resets to the default instance's label, the same value a new message starts with.
        $this.label = getDefaultInstance().label;
    }

    public static void setDuration(TimedLabelMessage $this, long value) {
        $this.presenceBits |= 8;
        $this.duration = value;
    }

    public static void clearDuration(TimedLabelMessage $this) {
        // -9 is ~8, clearing only the duration bit.
        $this.presenceBits &= -9;
        $this.duration = 0L;
    }

    public static void setWeight(TimedLabelMessage $this, double value) {
        $this.presenceBits |= 32;
        $this.weight = value;
    }

    public static void clearWeight(TimedLabelMessage $this) {
        // -33 is ~32, clearing only the weight bit.
        $this.presenceBits &= -33;
        $this.weight = (double) 0.0F;
    }

    // Generated-message operations, selected by index
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Index 0 reports initialized, 2 builds the field layout, 3 a new message, 4 a builder and
        // 5 the default; other indexes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TimedLabelMessage();
            case 4:
                return new TimedLabelMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Runs at class load; newBuilder and clearLabel rely on DEFAULT_INSTANCE being set here
        // first.
        TimedLabelMessage instance = new TimedLabelMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(TimedLabelMessage.class, DEFAULT_INSTANCE);
    }
}
