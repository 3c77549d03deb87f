/*
 * Protobuf-lite style message holding an integer code, a name string, boolean flags, a repeated
 * Item list and a nested config. A shared default instance is created and registered with
 * GeneratedBase when the class loads. Builders and instance creation go through dynamicMethod,
 * which gives GeneratedBase the field layout, new instances, builders and the default. The static
 * setters change a given instance in place, and the item list is copied before a write whenever it
 * is not modifiable.
 */
package unnamed;

import java.util.List;

public final class ItemListResponse extends GeneratedBase<ItemListResponse, MessageBuilder> implements ProtoMessageOrBuilder {
    private static final ItemListResponse DEFAULT_INSTANCE;
    private int bitField;
    private int code;
    private boolean isActive_;
    private String extra_;
    private ProtoList<Item> item_;
    private boolean isEnabled_;
    private boolean isLocked_;
    private boolean isVisible_;
    private ItemListConfig metadata_;

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setItem(final ItemListResponse response, final int index, final Item item_) {
        // A null item throws NullPointerException here, before the list is touched.
        item_.getClass();
        final ProtoList<Item> items = response.item_;
        // A list that is not modifiable is swapped for a mutable copy before the write, so a list
        // taken earlier from getItemsList does not see the change; set also needs an index below
        // the current size.
        if (!items.isModifiable()) {
            response.item_ = GeneratedBase.mutableCopy(items);
        }
        response.item_.set(index, item_);
    }

    public static ItemListResponse getDefaultInstance() {
        return ItemListResponse.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg, final Object extra) {
        // The code drops by one before matching. For example, 1 becomes 0 and yields byte 1, and 6
        // becomes 5 and yields the default instance; codes that match nothing return null.
        method--;
        if (method == 0) {
            return (byte)1;
        }
        if (method == 2) {
            // Field layout handed to newMessageInfo; Item.class is its only class entry, at index
            // 4.
            final Object[] array2 = new Object[10];
            array2[0] = "";
            array2[1] = "";
            array2[2] = "";
            array2[3] = "";
            array2[4] = Item.class;
            array2[5] = "";
            array2[6] = "";
            array2[7] = "";
            array2[8] = "";
            array2[9] = "";
            return GeneratedBase.newMessageInfo(ItemListResponse.DEFAULT_INSTANCE, "", array2);
        }
        if (method == 3) {
            return new ItemListResponse();
        }
        if (method == 4) {
            return new MessageBuilder(null);
        }
        if (method == 5) {
            return ItemListResponse.DEFAULT_INSTANCE;
        }
        return null;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getItemsCount() {
        return this.item_.size();
    }

    public final Item getItem(final int n) {
        return this.item_.get(n);
    }

    public final boolean hasBitFlag() {
        return (this.bitField & 0x8) != 0x0;
    }

    public final boolean isVisible() {
        return this.isVisible_;
    }

    public final boolean isEnabled() {
        return this.isEnabled_;
    }

    public final boolean hasCode() {
        return (this.bitField & 0x1) != 0x0;
    }

    public final boolean isLocked() {
        return this.isLocked_;
    }

    public final boolean hasExtra() {
        return (this.bitField & 0x40) != 0x0;
    }

    public final String getName() {
        return this.extra_;
    }

    public final List<Item> getItemsList() {
        return this.item_;
    }

    public final ItemListConfig getConfig() {
        // An unset config reads as ItemListConfig's default instance, so this never returns null.
        final ItemListConfig metadata_ = this.metadata_;
        if (metadata_ == null) {
            return ItemListConfig.getDefaultInstance();
        }
        return metadata_;
    }

    public static void setName(final ItemListResponse itemListResponse, final String extra_) {
        itemListResponse.bitField |= 0x2;
        itemListResponse.extra_ = extra_;
    }

    public static void setConfig(final ItemListResponse itemListResponse, final ItemListConfig metadata_) {
        metadata_.getClass();
        itemListResponse.metadata_ = metadata_;
    }

    public ItemListResponse() {
        this.extra_ = "";
        this.item_ = GeneratedBase.emptyProtobufList();
    }

    static {
        GeneratedBase.registerDefaultInstance(ItemListResponse.class, DEFAULT_INSTANCE = new ItemListResponse());
    }
}
