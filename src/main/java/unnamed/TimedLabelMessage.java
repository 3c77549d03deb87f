package unnamed;

public final class TimedLabelMessage extends GeneratedBase<TimedLabelMessage, TimedLabelMessageBuilder> implements ProtoMessageOrBuilder {
    private long zzh;
    private long zze;
    private int zza;
    private double zzj;
    private String zzf;
    private float zzi;
    private String zzg;


    public final String getName() {
        return zzf;
    }


    public final String getLabel() {
        return zzg;
    }

    public final boolean hasLabel() {
        return (zza & 4) != 0;
    }


    public final boolean hasDuration() {
        return (zza & 8) != 0;
    }

    public final long getDuration() {
        return zzh;
    }

    public final boolean hasWeight() {
        return (zza & 0x20) != 0;
    }

    public final double getWeight() {
        return zzj;
    }

    public final boolean hasTimestamp() {
        return (zza & 1) != 0;
    }

    public final long getTimestamp() {
        return zze;
    }

    public static TimedLabelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final TimedLabelMessage DEFAULT_INSTANCE;


    public TimedLabelMessage() {
        zzf = "";
        zzg = "";
    }

    public static TimedLabelMessageBuilder newBuilder() {
        return (TimedLabelMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(TimedLabelMessage $this, String value) {
        value.getClass();
        $this.zza |= 2;
        $this.zzf = value;
    }

    public static void setLabel(TimedLabelMessage $this, String value) {
        value.getClass();
        $this.zza |= 4;
        $this.zzg = value;
    }

    public static void setTimestamp(TimedLabelMessage $this, long value) {
        $this.zza |= 1;
        $this.zze = value;
    }

    public static void clearLabel(TimedLabelMessage $this) {
        $this.zza &= -5;
        $this.zzg = getDefaultInstance().zzg;
    }

    public static void setDuration(TimedLabelMessage $this, long value) {
        $this.zza |= 8;
        $this.zzh = value;
    }

    public static void clearDuration(TimedLabelMessage $this) {
        $this.zza &= -9;
        $this.zzh = 0L;
    }

    public static void setWeight(TimedLabelMessage $this, double value) {
        $this.zza |= 32;
        $this.zzj = value;
    }

    public static void clearWeight(TimedLabelMessage $this) {
        $this.zza &= -33;
        $this.zzj = (double) 0.0F;
    }

    // Generated-message operations, selected by index
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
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
        TimedLabelMessage instance = new TimedLabelMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(TimedLabelMessage.class, DEFAULT_INSTANCE);
    }
}
