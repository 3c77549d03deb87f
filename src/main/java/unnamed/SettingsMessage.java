/*
 * Message with a count, a string value and two flags, plus a bit field that records which optional
 * fields are set. Its default instance is built once in the static block and registered. The
 * static setValue stores the value and sets bit 0x1, and hasCount reads bit 0x8.
 */
package unnamed;

public final class SettingsMessage extends GeneratedBase<SettingsMessage, SettingsBuilder> implements ProtoMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int count;
    private int bitField;
    private String value = "";
    private boolean flagOne;
    private boolean flagTwo;

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static void setValue(SettingsMessage message, String value) {
        // A null value throws NullPointerException here, before the message is changed.
        value.getClass();
        int bits = message.bitField | 0x1;
        message.bitField = bits;
        message.value = value;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes are shifted down by one. Case 0 returns byte 1, case 2 builds message info from
        // the default instance, case 3 a new message, case 4 a new SettingsBuilder and case 5 the
        // shared default. Any other code returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getCount() {
        return this.count;
    }


    public final String getValue() {
        return this.value;
    }


    public final boolean isFlagOne() {
        return this.flagOne;
    }


    public final boolean isFlagTwo() {
        return this.flagTwo;
    }


    public final boolean hasCount() {
        // Presence comes from bit 0x8, not from the count being nonzero, so a count of 0 can still
        // be present.
        return (this.bitField & 0x8) != 0;
    }

    static {
        SettingsMessage instance = new SettingsMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(SettingsMessage.class, instance);
    }
}
