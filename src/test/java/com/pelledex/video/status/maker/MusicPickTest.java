/*
 * Tests the music picker under Robolectric against a fake media store: a ContentProvider,
 * registered for the MediaStore authority, that serves rows the tests add. addTrack encodes a real
 * MP3 into a temporary folder and registers its row. openPicker starts the picker the way an
 * editor would and waits for its folder tabs. tapTrack opens the trim dialog for a row of the All
 * page, drag moves the range bar's thumbs through touch events, and done presses Done and reads
 * the returned MusicInfo. The rows list is static and shared, so mediaStore clears it before each
 * test.
 */
package com.pelledex.video.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.sciss.jump3r.lowlevel.LameEncoder;

import defpackage.MusicPickActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFormat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AudioPickerFragment;
import unnamed.AudioTrimDialog;
import unnamed.MusicInfo;
import unnamed.RangeSeekBar;

/**
 * The music picker as an editor's music action opens it: the device's audio by folder, a tapped
 * track playing in the trim dialog, and the trimmed track handed back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPickTest {

    /**
     * The device's media store as the picker's query reads it. The first projection column is the
     * app's hidden string (empty here) and is left out. Rows are kept when their MIME type is one
     * the query asks for.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * This is the column order of every stored row, and query looks up each requested name
         * here. Rows must therefore follow this order. A requested column missing from the list
         * gives index -1 and an ArrayIndexOutOfBoundsException.
         */
        static final String[] COLUMNS = {MediaStore.Audio.Media.TITLE, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION,
                MediaStore.Images.Media.MIME_TYPE};
        /**
         * The list is static so addTrack can fill it without a provider instance.
         */
        static final List<Object[]> rows = new ArrayList<>();

        /**
         * Builds a MatrixCursor with the requested non-empty columns and copies each kept row's
         * values in projection order. The selection string is ignored. A row is kept when its MIME
         * type at index 5 equals one of the selection arguments, and every row is kept when there
         * are none. Example: with arguments audio/mpeg and audio/mp3, an audio/x-wav row is
         * skipped.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> columns = new ArrayList<>();
            // Dropping empty names keeps the cursor's column count equal to out.length below.
            for (String column : projection) if (!column.isEmpty()) columns.add(column);
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (Object[] row : rows) {
                if (args != null && !Arrays.asList(args).contains(row[5])) continue;
                Object[] out = new Object[columns.size()];
                for (int i = 0; i < out.length; i++) out[i] = row[Arrays.asList(COLUMNS).indexOf(columns.get(i))];
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void mediaStore() {
        // Without this clear, tracks added in an earlier test would still be returned.
        MediaProvider.rows.clear();
        // Registering under the MediaStore authority sends the picker's queries of MediaStore URIs
        // to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Puts an MP3 of ms milliseconds into the media store, encoded by jump3r from 16-bit mono 44.1 kHz
     * PCM: a 440 Hz tone in its second second, silence elsewhere.
     */
    static String addTrack(File root, String dir, String title, String mime, int ms) throws IOException {
        // The buffer holds 44.1 samples per millisecond at two bytes each. For 3000 ms that is
        // 3000 * 441 / 10 = 132300 samples, or 264600 bytes.
        byte[] pcm = new byte[ms * 441 / 10 * 2];
        ByteBuffer samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        // i / 44100 is 1 only for samples 44100 to 88199, which get an 8000-amplitude 440 Hz sine;
        // every other sample is 0. A track of 1000 ms or less therefore holds no tone.
        for (int i = 0; samples.hasRemaining(); i++)
            samples.putShort((short) (i / 44100 == 1 ? 8000 * Math.sin(i * 2 * Math.PI * 440 / 44100) : 0));
        // The format is 44.1 kHz, 16-bit, one channel, signed and little-endian, which matches the
        // bytes written above. 64 is the bit rate given to the encoder.
        LameEncoder encoder = new LameEncoder(new AudioFormat(44100, 16, 1, true, false), 64,
                LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_LOWEST, false);
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        // PCM goes in chunks of at most getPCMBufferSize bytes, with a shorter last chunk. Each
        // call returns how many MP3 bytes it wrote into buffer.
        for (int at = 0; at < pcm.length; at += encoder.getPCMBufferSize())
            mp3.write(buffer, 0,
                    encoder.encodeBuffer(pcm, at, Math.min(encoder.getPCMBufferSize(), pcm.length - at), buffer));
        // encodeFinish flushes the frames the encoder still holds. Without it the end of the track
        // would be missing.
        mp3.write(buffer, 0, encoder.encodeFinish(buffer));
        encoder.close();
        File file = new File(root, dir + "/" + title + ".mp3");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), mp3.toByteArray());
        // The row follows COLUMNS order: title, path, the file's size in bytes, a date added of 1,
        // the duration in milliseconds and the MIME type.
        MediaProvider.rows.add(new Object[]{title, file.getAbsolutePath(), file.length(), 1L, (long) ms, mime});
        return file.getAbsolutePath();
    }

    /** Opens the picker as an editor's music action does and waits for the device's audio. */
    private MusicPickActivity openPicker(Activity editor, int tabs) {
        // start is expected to launch the picker for a result with request code 20. The test then
        // builds the picker from the recorded intent, because the shadow only records the launch.
        MusicPickActivity.companion.start(editor, 20);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(20, started.requestCode);
        MusicPickActivity picker = AppDriver.start(MusicPickActivity.class, started.intent);
        TabLayout tabLayout = picker.getBinding().tabLayout;
        // There is one All tab plus one tab per folder, so callers pass 3 for two folders and 1
        // when there is no audio.
        AppDriver.waitUntil("the audio tabs", () -> tabLayout.getTabCount() == tabs);
        return picker;
    }

    /**
     * Takes the page's RecyclerView straight from the fragment that the pager adapter returns for
     * that position. Position 0 is the All page.
     */
    private static RecyclerView page(MusicPickActivity picker, int position) {
        ViewPager pager = picker.getBinding().viewPager;
        MusicPickActivity.MusicPagerAdapter adapter = (MusicPickActivity.MusicPagerAdapter) pager.getAdapter();
        return ((AudioPickerFragment) adapter.getItem(position)).binding.recyclerView;
    }

    /** Taps the row of the "All" page and returns the trim dialog it opens, prepared. */
    static AudioTrimDialog tapTrack(MusicPickActivity picker, int row) {
        RecyclerView list = page(picker, 0);
        // A row's view holder exists only once the row is laid out, so the click has to wait for
        // it.
        AppDriver.waitUntil("the track rows", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.llItem).performClick();
        AudioTrimDialog dialog = (AudioTrimDialog) ShadowDialog.getLatestDialog();
        // The player only reports playing after the tapped track has been prepared.
        AppDriver.waitUntil("the track prepared", () -> picker.getAudioPlayer().isPlaying());
        return dialog;
    }

    /**
     * Delivers a single event at x, on the vertical centre of the bar's track, straight to
     * onTouchEvent, then recycles it.
     */
    private static void touch(RangeSeekBar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, bar.trackRect.centerY(), 0);
        bar.onTouchEvent(event);
        event.recycle();
    }

    /**
     * The press lands on the thumb position for fromValue, which selects that thumb; the move and
     * release then go to toX in pixels. toX may lie outside the bar, which the range test uses to
     * check that the thumbs stop at the edges.
     */
    static void drag(RangeSeekBar bar, int fromValue, float toX) {
        touch(bar, MotionEvent.ACTION_DOWN, bar.valueToX(fromValue));
        touch(bar, MotionEvent.ACTION_MOVE, toX);
        touch(bar, MotionEvent.ACTION_UP, toX);
    }

    /**
     * Done is expected to finish the picker with RESULT_OK and a MusicInfo under the musicinfo
     * extra, and the helper fails the test otherwise.
     */
    static MusicInfo done(MusicPickActivity picker, AudioTrimDialog dialog) {
        dialog.getBinding().btnDone.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableExtra("musicinfo");
    }

    @Test
    public void pickShowsTheDeviceAudioByFolderPlaysATappedTrackAndReturnsIt() throws IOException {
        // The query's MIME filter leaves out the audio/x-wav track, so All lists two rows,
        // Downloads one, and there are three tabs.
        String beta = addTrack(folder.getRoot(), "Downloads", "Beta", "audio/mpeg", 3000);
        addTrack(folder.getRoot(), "Music", "Alpha", "audio/mp3", 2000);
        addTrack(folder.getRoot(), "Music", "Ringtone", "audio/x-wav", 2000);
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        MusicPickActivity picker = openPicker(editor, 3);
        TabLayout tabs = picker.getBinding().tabLayout;
        assertEquals(Arrays.asList("All", "Downloads", "Music"),
                Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(),
                        tabs.getTabAt(2).getText().toString()));
        assertEquals(View.GONE, picker.getBinding().lottieAnimation.getVisibility());
        RecyclerView all = page(picker, 0);
        AppDriver.waitUntil("the All list", () -> all.getAdapter().getItemCount() == 2);
        assertEquals(1, page(picker, 1).getAdapter().getItemCount());

        // Row 1 of All is expected to be the Beta track.
        AudioTrimDialog dialog = tapTrack(picker, 1);
        assertTrue(dialog.isShowing());
        assertEquals(beta, dialog.getAudioFile().getPath());
        int length = dialog.getBinding().rangeSeekBar.maxRange;
        assertEquals("the song's length and the frames the encoder adds", 3000, length, 80);
        // Play toggles the playback that the tap started, so the player stops.
        dialog.getBinding().btnPlay.performClick();
        assertFalse(picker.getAudioPlayer().isPlaying());

        MusicInfo info = done(picker, dialog);
        assertEquals(beta, info.getPath());
        assertEquals("Beta", info.getTitle());
        // An untrimmed pick spans the whole track: the start is 0, and the end and duration equal
        // the bar's maxRange.
        assertEquals(0, info.getStartTime());
        assertEquals(length, info.getEndTime());
        assertEquals(length, info.getDuration());
    }

    @Test
    public void trimSetsTheRangeOverTheTrackPreviewsItAndReturnsIt() throws IOException {
        addTrack(folder.getRoot(), "Music", "Alpha", "audio/mpeg", 2000);
        MusicPickActivity picker = openPicker(Robolectric.buildActivity(Activity.class).setup().get(), 2);
        AudioTrimDialog dialog = tapTrack(picker, 0);
        RangeSeekBar bar = dialog.getBinding().rangeSeekBar;
        int length = bar.maxRange;
        assertEquals(2000, length, 80);
        assertEquals(length, bar.getMaxValue());

        // Converting 500 ms to pixels and back loses some precision, so the start is read back
        // from the bar and allowed 20 ms of error.
        drag(bar, 0, bar.valueToX(500));
        int start = bar.getMinValue();
        assertEquals(500, start, 20);
        // Moving the range restarts playback as a preview. After 300 ms more, the position must
        // not lie before the new start.
        AppDriver.waitUntil("the range previewed", () -> picker.getAudioPlayer().isPlaying());
        AppDriver.advance(300);
        assertTrue(picker.getAudioPlayer().getCurrentPosition() >= start);

        MusicInfo info = done(picker, dialog);
        assertEquals(start, info.getStartTime());
        assertEquals(length, info.getEndTime());
        // The duration stays the full track length, not end minus start.
        assertEquals(length, info.getDuration());
    }

    @Test
    public void theRangeStaysInTheTrackAndKeepsItsMinimumLength() throws IOException {
        addTrack(folder.getRoot(), "Music", "Alpha", "audio/mpeg", 2000);
        MusicPickActivity picker = openPicker(Robolectric.buildActivity(Activity.class).setup().get(), 2);
        AudioTrimDialog dialog = tapTrack(picker, 0);
        RangeSeekBar bar = dialog.getBinding().rangeSeekBar;
        int length = bar.maxRange;

        // Moves the end to 1500 ms first, so the next drag past the right edge shows the end being
        // stopped at length.
        drag(bar, length, bar.valueToX(1500));
        drag(bar, bar.getMaxValue(), bar.getWidth() + 100);
        assertEquals("the end stops at the track's end", length, bar.getMaxValue());
        // With the end at length, dragging the start to the far right stops it 1000 ms earlier.
        // For a track of about 2000 ms, that puts the start near 1000.
        drag(bar, 0, bar.getWidth());
        assertEquals("the start keeps the minimum range (1000 ms) before the end", length - 1000, bar.getMinValue());
        drag(bar, length - 1000, -100);
        assertEquals("the start stops at the track's start", 0, bar.getMinValue());
        // With the start at 0, dragging the end to x 0 leaves it at 1000, the minimum range.
        drag(bar, length, 0);
        assertEquals("the end keeps the minimum range after the start", 1000, bar.getMaxValue());

        MusicInfo info = done(picker, dialog);
        assertEquals(0, info.getStartTime());
        assertEquals(1000, info.getEndTime());
    }

    @Test
    public void noAudioOnTheDeviceShowsTheEmptyState() {
        // No track is added, so only the All tab is expected.
        MusicPickActivity picker = openPicker(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        AppDriver.waitUntil("the loading animation gone",
                () -> picker.getBinding().lottieAnimation.getVisibility() == View.GONE);
        // The extra half second lets any late load finish before the empty list is checked.
        AppDriver.advance(500);
        assertEquals("All", picker.getBinding().tabLayout.getTabAt(0).getText().toString());
        assertEquals(0, page(picker, 0).getAdapter().getItemCount());
    }
}
