/*
 * A BaseNamedSource built from a composition name, which goes to the superclass constructor.
 */
package unnamed;

import android.net.Uri;

public final class NamedUriRequest extends BaseNamedSource {

    public NamedUriRequest(String compositionName, Uri uri) {
        super(compositionName);
    }
}
