package unnamed;

import java.util.List;

public final class ItemListResponse extends dv6<ItemListResponse, kp6> implements iw6 {
    private static final ItemListResponse DEFAULT_INSTANCE;
    private int bitField;
    private int code;
    private boolean isActive_;
    private String extra_;
    private jv6<np6> item_;
    private boolean isEnabled_;
    private boolean isLocked_;
    private boolean isVisible_;
    private sp6 metadata_;

    public static kp6 newBuilder() {
        return (kp6) DEFAULT_INSTANCE.q();
    }

    public static void setItem(final ItemListResponse response, final int index, final np6 item_) {
        item_.getClass();
        final jv6<np6> items = response.item_;
        if (!items.zza()) {
            response.item_ = dv6.p(items);
        }
        response.item_.set(index, item_);
    }

    public static ItemListResponse getDefaultInstance() {
        return ItemListResponse.DEFAULT_INSTANCE;
    }

    @Override
    public final Object v(int method, Object arg, final Object extra) {
        method--;
        if (method == 0) {
            return (byte)1;
        }
        if (method == 2) {
            final Object[] array2 = new Object[10];
            array2[0] = "";
            array2[1] = "";
            array2[2] = "";
            array2[3] = "";
            array2[4] = np6.class;
            array2[5] = "";
            array2[6] = "";
            array2[7] = "";
            array2[8] = "";
            array2[9] = "";
            return dv6.u(ItemListResponse.DEFAULT_INSTANCE, "", array2);
        }
        if (method == 3) {
            return new ItemListResponse();
        }
        if (method == 4) {
            return new kp6(null);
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

    public final np6 getItem(final int n) {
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

    public final List<np6> getItemsList() {
        return this.item_;
    }

    public final sp6 getConfig() {
        final sp6 metadata_ = this.metadata_;
        if (metadata_ == null) {
            return sp6.H();
        }
        return metadata_;
    }

    public static void setName(final ItemListResponse itemListResponse, final String extra_) {
        itemListResponse.bitField |= 0x2;
        itemListResponse.extra_ = extra_;
    }

    public ItemListResponse() {
        this.extra_ = "";
        this.item_ = dv6.o();
    }

    static {
        dv6.t(ItemListResponse.class, DEFAULT_INSTANCE = new ItemListResponse());
    }
}
