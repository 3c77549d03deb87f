/*
 * Has no fields or methods, so an instance carries no data.
 */
package unnamed;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;

public final class ViewStateHolder {
	// Both arguments are ignored.
	public ViewStateHolder(final HlsMasterPlaylist config, final MediaPlaylist mediaPlaylist) {
	}
}
