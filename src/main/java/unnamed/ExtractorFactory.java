package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/** Picks the extractor that reads the media at a URI, looking at its first bytes if needed. */
public interface ExtractorFactory {
    Extractor createExtractor(ExtractorInput input, Uri uri) throws IOException;
}
