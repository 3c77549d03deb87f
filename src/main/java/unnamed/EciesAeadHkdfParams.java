/*
 * A message type with three fields and no builder methods of its own. The static initializer
 * registers DEFAULT_INSTANCE with GeneratedBase, and dynamicMethod answers GeneratedBase's
 * numbered requests for the default instance, new instances, a builder and message info.
 */
package unnamed;

public final class EciesAeadHkdfParams extends GeneratedBase<EciesAeadHkdfParams, EciesAeadHkdfParamsBuilder> implements ProtoMessageOrBuilder {
   private static final EciesAeadHkdfParams DEFAULT_INSTANCE = new EciesAeadHkdfParams();
   // Message fields; a parse fills them in the order they are declared, so keep that order.
   private int zza;
   private long zzf;
   private String zze = "";

   static {
      // Registering this in the static initializer means GeneratedBase can look the default up by
      // class as soon as the class is loaded.
      GeneratedBase.registerDefaultInstance(EciesAeadHkdfParams.class, DEFAULT_INSTANCE);
   }

   public static EciesAeadHkdfParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int index, Object arg1, Object arg2) {
      // Cases are offset by one. For example, index 1 returns byte 1, 3 returns message info, 4 a
      // new empty message, 5 a new builder, and 6 the shared default. Index 2 and any other value
      // return null.
      switch (index - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] args = new Object[]{"", "", ""};
            String name = "";
            return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, name, args);
         case 3:
            return new EciesAeadHkdfParams();
         case 4:
            return new EciesAeadHkdfParamsBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
