/*
 * Plays a generated WAV through AudioPlayer on Robolectric's main looper. Every listener callback
 * is recorded as a string, so the order of the prepared, progress, error and completion events can
 * be compared. idle moves the main looper's clock forward, and that is when queued work runs. One
 * test plays a time range with pause and seek, and the other points the player at a missing file.
 */
package com.rd.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The music player as the music screens drive it (AudioTrimDialog: data source, time range,
 * prepareAsync, start, pause, seekTo), on a WAV file the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 2 s of 16-bit mono silence at 8 kHz. */
    private String wav() throws IOException {
        // 8000 samples per second × 2 bytes each × 2 seconds = 32000 bytes of data; the buffer
        // starts zeroed, so every sample is silence.
        int data = 8000 * 2 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: the 36 remaining header bytes plus
        // the data.
        b.put("RIFF".getBytes("US-ASCII")).putInt(36 + data).put("WAVEfmt ".getBytes("US-ASCII"));
        // The fmt chunk is 16 bytes long: PCM format 1, one channel, 8000 Hz, byte rate 8000 × 2 =
        // 16000, block align 2 and 16 bits per sample.
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16);
        b.put("data".getBytes("US-ASCII")).putInt(data);
        File file = folder.newFile("music.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file.getAbsolutePath();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static AudioPlayer player(List<String> seen) {
        AudioPlayer player = new AudioPlayer();
        // Each listener appends a tag, so the list shows the callbacks in the order they fired.
        player.setOnPreparedListener(p -> seen.add("prepared " + p.getDuration()));
        player.setOnCompletionListener(p -> seen.add("completion"));
        player.setOnErrorListener((p, what, extra) -> seen.add("error " + what + " " + extra));
        player.setProgressListener(ms -> seen.add("progress"));
        return player;
    }

    @Test
    public void aWavPlaysItsTimeRangeWithPauseSeekAndCompletion() throws IOException {
        List<String> seen = new ArrayList<>();
        AudioPlayer player = player(seen);
        player.setDataSource(wav());
        // Plays only 500–1500 ms of the 2000 ms file.
        player.setTimeRange(500, 1500);
        player.prepareAsync();
        player.start();
        assertFalse("a start before prepared is not played", player.isPlaying());
        idle(10);
        // The prepared duration is the whole file's length, not the range's.
        assertEquals("[prepared 2000]", seen.toString());
        assertEquals(2000, player.getDuration());

        player.start();
        idle(300);
        assertTrue(player.isPlaying());
        // Playback started at the range start, so 300 ms later it is at 500 + 300 = 800, within 20
        // ms.
        assertEquals(800, player.getCurrentPosition(), 20);
        assertTrue(seen.contains("progress"));
        player.pause();
        idle(500);
        assertEquals(800, player.getCurrentPosition(), 20);
        // After the seek, 400 ms of play would reach 1600, which is past the range end, so
        // playback stops at 1500 and completion is the last callback.
        player.seekTo(1200);
        player.start();
        idle(400);
        assertFalse(player.isPlaying());
        assertEquals(1500, player.getCurrentPosition());
        assertEquals("completion", seen.get(seen.size() - 1));
        player.release();
    }

    @Test
    public void aMissingFileReachesTheErrorListener() {
        List<String> seen = new ArrayList<>();
        AudioPlayer player = player(seen);
        player.setDataSource(new File(folder.getRoot(), "none.wav").getAbsolutePath());
        player.prepareAsync();
        idle(10);
        assertEquals("[error 1 -1004]", seen.toString());
        // Without a successful prepare, the duration reads 0.
        assertEquals(0, player.getDuration());
    }
}
