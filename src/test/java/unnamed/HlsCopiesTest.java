/*
 * Tests two HLS helpers. First, a segment encrypted with AES in CBC mode reads back as the
 * original bytes through the cipher-wrapped data source, given the same key and the IV parsed from
 * hex text. Second, a media playlist takes its duration, start and end from its segments and its
 * start offset, and ranks its end-tagged copy as newer than itself.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HlsCopiesTest {
    @Test
    public void encryptedSegmentsAreReadDecryptedWithTheKeyAndTheHexIv() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        // The hex text "0x1" becomes a full 16-byte IV with the value in the last byte, so a short
        // hex value is padded at the front up to one AES block; the two asserts below check this.
        byte[] iv = HlsMediaChunk.hexStringToBytes("0x1");
        assertEquals(16, iv.length);
        assertEquals(1, iv[15]);
        // The text is longer than one 16-byte block, so decryption crosses a block boundary and
        // has to strip the final padding before the output matches.
        byte[] plain = "an HLS media segment, longer than one block".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        DataSource source = HlsMediaChunk.wrapWithCipher(new ByteArrayDataSource(cipher.doFinal(plain)), key, iv);
        source.open(new DataSpec(Uri.parse("file:///segment.ts")));
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        // The 7-byte buffer is smaller than a cipher block, so reads return partial blocks and the
        // loop gathers them until read returns -1.
        byte[] buffer = new byte[7];
        int n;
        while ((n = source.read(buffer, 0, buffer.length)) != -1) {
            read.write(buffer, 0, n);
        }
        source.close();
        assertArrayEquals(plain, read.toByteArray());
    }

    @Test
    public void mediaPlaylistTakesItsLengthFromTheLastSegmentAndComparesVersions() {
        MediaPlaylist.Segment first = new MediaPlaylist.Segment("a.ts", null, "", 4_000_000, 0, 0, null, null, null, 0, -1, false);
        MediaPlaylist.Segment second = new MediaPlaylist.Segment("b.ts", null, "", 6_000_000, 0, 4_000_000, null, null, null, 0, -1, false);
        // The second segment starts at 4,000,000 and lasts 6,000,000, so the duration is 4,000,000
        // + 6,000,000 = 10,000,000. The negative start offset counts back from that end:
        // 10,000,000 − 3,000,000 = 7,000,000, as asserted below.
        MediaPlaylist live = new MediaPlaylist(0, "http://h/", Collections.<String>emptyList(), -3_000_000, 0, true, 10,
                0, 3, 0, false, false, false, null, Arrays.asList(first, second));
        assertEquals(10_000_000, live.durationUs);
        assertEquals(7_000_000, live.startUs);
        assertEquals(10_000_000, live.getEndTimeUs());
        MediaPlaylist ended = live.copyWithEndTag();
        assertTrue(ended.hasEndTag);
        // The two playlists differ only in the end tag. That alone makes the copy newer and the
        // live one not newer.
        assertTrue(ended.isNewerThan(live));
        assertFalse(live.isNewerThan(ended));
    }
}
