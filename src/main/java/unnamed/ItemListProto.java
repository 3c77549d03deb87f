/*
 * Protobuf-lite style message holding an int and a repeated list of ProtoItem. One default
 * instance is created and registered in the static block, and newBuilder, getDefaultInstance and
 * dynamicMethod all work from it. The static setters change a given instance directly.
 */
package unnamed;

import java.util.Objects;

public final class ItemListProto extends GeneratedBase<ItemListProto, ProtoBuilder> implements ProtoMessageOrBuilder {
    private static final ItemListProto DEFAULT_INSTANCE;
    // Field names are resolved reflectively through the message schema.
    private int zzb;
    /**
     * Starts as the shared empty list; addItem swaps in a mutable copy whenever the current list
     * is not modifiable.
     */
    private ProtoList<ProtoItem> zze = GeneratedBase.emptyProtobufList();

    static {
        ItemListProto itemListProto = new ItemListProto();
        DEFAULT_INSTANCE = itemListProto;
        GeneratedBase.registerDefaultInstance(ItemListProto.class, itemListProto);
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) ((GeneratedBase) DEFAULT_INSTANCE).createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The runtime passes 1-based operation codes. After subtracting 1, code 0 reports the
        // message as initialized, 2 returns schema info, 3 a new message, 4 a new builder and 5
        // the default instance; other codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoItem.class});
            case 3:
                return new ItemListProto();
            case 4:
                return new ProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ItemListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(ItemListProto itemListProto, int i) {
        itemListProto.zzb = i;
    }

    public static void addItem(ItemListProto itemListProto, ProtoItem protoItem) {
        // A null item throws NullPointerException before the list is touched.
        Objects.requireNonNull(protoItem);
        ProtoList<ProtoItem> protoList = itemListProto.zze;
        // Copy-on-write: a list that is not modifiable, such as the shared empty one, is replaced
        // by a mutable copy before the add.
        if (!protoList.isModifiable()) {
            itemListProto.zze = GeneratedBase.mutableCopy(protoList);
        }
        itemListProto.zze.add(protoItem);
    }
}
