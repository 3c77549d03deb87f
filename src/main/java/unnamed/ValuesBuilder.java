package unnamed;

public final class ValuesBuilder extends ProtoBuilderBase<ValuesMessage, ValuesBuilder> implements LiteMessageOrBuilder {
    public ValuesBuilder() {
        super(ValuesMessage.getDefaultInstance());
    }

    public final ValuesBuilder addAllValues(Iterable<? extends Long> iterable) {
        if (this.built) {
            copyInstance();
            this.built = false;
        }
        ValuesMessage.addAllValues((ValuesMessage) this.instance, iterable);
        return this;
    }

    public final ValuesBuilder addValue(int i) {
        if (this.built) {
            copyInstance();
            this.built = false;
        }
        ValuesMessage.addValue((ValuesMessage) this.instance, i);
        return this;
    }

    public ValuesBuilder(ValuesBuilderTag tag) {
        super(ValuesMessage.getDefaultInstance());
    }
}
