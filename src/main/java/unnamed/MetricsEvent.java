/*
 * Message holding a timestamp, a count, a flag, a duration and a label list; its shared empty
 * default is created and registered in the static block.
 */
package unnamed;

public final class MetricsEvent extends GeneratedBase<MetricsEvent, MetricsBuilder> implements ProtoMessageOrBuilder {
    private static final MetricsEvent DEFAULT_INSTANCE;
    private int bitField0;
    private long timestampMillis;
    private int eventCount;
    private boolean enabled;
    private long durationMillis;
    private ProtoList labels = GeneratedBase.emptyProtobufList();

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // i is shifted down by one: 1 yields byte 1, 3 the message info, 4 a new instance, 5 a new
        // builder and 6 the shared default, while 2 and any other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", ""};
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new MetricsEvent();
            case 4:
                return new MetricsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static MetricsEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        MetricsEvent metricsEvent = new MetricsEvent();
        DEFAULT_INSTANCE = metricsEvent;
        GeneratedBase.registerDefaultInstance(MetricsEvent.class, metricsEvent);
    }

}
