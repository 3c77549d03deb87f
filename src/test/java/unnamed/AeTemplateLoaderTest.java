/*
 * Loads two template folders from the test resources and checks the numbers that each loader
 * derives from them. AeTemplateLoader reads a folder's summary: picture and video counts and the
 * slot length. AeFragmentLoader turns the same folder into named layers with start and end times.
 * The fragment helper expects the loader to call back before load returns. The second test
 * round-trips the template info through a Parcel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The template folders the stand-in server zips: their slots become the editors' layers, end to
 * end, as long as the template itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AeTemplateLoaderTest {
    private static final String PHOTO3 = "stubs/server-data/templates/photo3";
    private static final String VIDEO2 = "stubs/server-data/templates/video2";

    /**
     * The result is collected in a list, and onFail records nothing. A failed load, or one that
     * calls back later, therefore shows up as size 0 in the assertion.
     */
    private static AeFragmentInfo fragment(String folder) {
        List<AeFragmentInfo> loaded = new ArrayList<>();
        AeFragmentLoader.INSTANCE.load(folder, new AeFragmentLoader.Callback() {
            @Override
            public void onSuccess(AeFragmentInfo info) {
                loaded.add(info);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
        assertEquals(1, loaded.size());
        return loaded.get(0);
    }

    @Test
    public void slotsBecomeEditLayersEndToEnd() {
        AeTemplateInfo info = AeTemplateLoader.INSTANCE.loadImageInfo(PHOTO3);
        assertNotNull(info);
        assertEquals(3, info.getPictureCount());
        AeFragmentInfo photo = fragment(PHOTO3);
        assertEquals(3, photo.getLayers().size());
        // The second of the three layers, at index 1.
        assertEquals("ReplaceablePic2", photo.getLayers().get(1).getName());
        // It runs from 3 s to 6 s, the middle third of the 9 s template.
        assertEquals(3f, photo.getLayers().get(1).getStart(), 0f);
        assertEquals(6f, photo.getLayers().get(1).getEnd(), 0f);
        // photo3's templates last 9000 ms in the catalog
        assertEquals(9f, photo.getDuration(), 0f);

        AeFragmentInfo video = fragment(VIDEO2);
        assertEquals("ReplaceableVideoOrPic1", video.getLayers().get(0).getName());
        // Two video slots of 4000 ms each give 8 s.
        assertEquals(8f, video.getDuration(), 0f);
    }

    @Test
    public void templateInfoTravelsAsItsFolder() {
        AeTemplateInfo info = AeTemplateLoader.INSTANCE.loadVideoInfo(VIDEO2);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds so the creator reads from the start of what was just written.
        parcel.setDataPosition(0);
        AeTemplateInfo read = AeTemplateInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(VIDEO2, read.getDataPath());
        assertEquals(2, read.getVideoCount());
        assertEquals(4000, read.getSlotDuration());
    }
}
