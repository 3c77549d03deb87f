package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.ExtractorOutput;

/** Where an HLS chunk's extractor writes its tracks and samples. */
public interface HlsSampleStreamWrapper extends ExtractorOutput {
    /** Sets the offset added to the times of the samples that follow. */
    void setSampleOffsetUs(long sampleOffsetUs);

    /** Called before a new extractor starts writing. */
    void onNewExtractor();

    /** Sets the DRM data of the chunk being read. */
    void setDrmInitData(DrmInitData drmInitData);
}
