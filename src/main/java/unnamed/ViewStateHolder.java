package unnamed;

public final class ViewStateHolder {
	// Both arguments are ignored.
	public ViewStateHolder(final ViewConfig config, final MediaPlaylist mediaPlaylist) {
	}
}
