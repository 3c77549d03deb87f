package unnamed;

public interface ViewHolderListener {
    /**
     * Called on each bind with the holder, its position and the screen size.
     */
    void onBind(ItemHolder item, int position, int screenSize);
}
