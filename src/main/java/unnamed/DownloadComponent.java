package unnamed;

/**
 * The download subcomponent of the ads component; its members are not called here.
 */
public interface DownloadComponent {
}
