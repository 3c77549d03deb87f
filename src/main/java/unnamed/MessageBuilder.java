/*
 * Builder for ItemListResponse that starts from the default instance. Getters read the wrapped
 * instance directly. Each setter first copies the instance if it was already built, so a message
 * returned from an earlier build is not altered by later edits.
 */
package unnamed;

public final class MessageBuilder extends GeneratedBuilder<ItemListResponse, MessageBuilder> implements ProtoMessageOrBuilder {
  public MessageBuilder() {
    super(ItemListResponse.getDefaultInstance());
  }

  public MessageBuilder(BuilderAccess access) {
    super(ItemListResponse.getDefaultInstance());
  }

  public final String getText() {
      return this.instance.getName();
  }

  public final MessageBuilder setText(String text) {
      // isBuilt is cleared after copying, so later setters in the same chain edit the copy without
      // copying again.
      if (this.isBuilt) {
          copyOnWrite();
          this.isBuilt = false;
      }
      ItemListResponse.setName(this.instance, text);
      return this;
  }

  public final int getItemCount() {
      return this.instance.getItemsCount();
  }

  public final Item getItem(int index) {
      return this.instance.getItem(index);
  }

  public final MessageBuilder setItem(int index, Item item) {
      if (this.isBuilt) {
          copyOnWrite();
          this.isBuilt = false;
      }
      ItemListResponse.setItem(this.instance, index, item);
      return this;
  }

  /** Sets the response's settings part. */
  public final MessageBuilder attach(ItemListConfig config) {
      if (this.isBuilt) {
          copyOnWrite();
          this.isBuilt = false;
      }
      ItemListResponse.setConfig(this.instance, config);
      return this;
  }
}
