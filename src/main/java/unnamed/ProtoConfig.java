package unnamed;

public final class ProtoConfig extends GeneratedBase<ProtoConfig, ProtoConfigBuilder> implements ProtoMessageOrBuilder {
   private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
   // Message fields; the message schema refers to them by name.
   private int zza;
   private long zzf;
   private String zze = "";

   static {
      GeneratedBase.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
   }

   public static ProtoConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int index, Object arg1, Object arg2) {
      switch (index - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] args = new Object[]{"", "", ""};
            String name = "";
            return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, name, args);
         case 3:
            return new ProtoConfig();
         case 4:
            return new ProtoConfigBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
