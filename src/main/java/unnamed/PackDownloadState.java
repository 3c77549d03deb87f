package unnamed;

/** Part of the asset-pack manager's state that {@link AssetPackController} is given. */
public final class PackDownloadState {
}
