/*
 * Decodes ICY stream metadata: the buffer is read as UTF-8 or else ISO-8859-1 text, then scanned
 * for key='value'; pairs, keeping the stream title and URL together with the raw bytes.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataParser extends SimpleMetadataDecoder {

  /**
   * Non-greedy groups split StreamTitle='A';StreamUrl='B'; into two matches, and DOTALL lets a
   * value span line breaks.
   */
  public static final Pattern metadataPattern = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

  public final CharsetDecoder utf8Decoder;
  public final CharsetDecoder fallbackDecoder;

  public IcyMetadataParser() {
    utf8Decoder = Charsets.UTF_8.newDecoder();
    fallbackDecoder = Charsets.ISO_8859_1.newDecoder();
  }

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    String parsedString = decodeBuffer(buffer);
    // decodeBuffer leaves the buffer rewound, so this copies every byte from position zero up to
    // the limit.
    byte[] rawMetadata = new byte[buffer.limit()];
    buffer.get(rawMetadata);
    // Text that neither charset decodes still yields an IcyInfo, holding the raw bytes and no
    // title or URL.
    if (parsedString == null) {
      return new Metadata(new IcyInfo(rawMetadata, null, null));
    }
    String streamTitle = null;
    String streamUrl = null;
    Matcher matcher = metadataPattern.matcher(parsedString);
    for (int index = 0; matcher.find(index); index = matcher.end()) {
      // Keys are lower-cased so matching ignores case; if a key repeats, its last value wins.
      String key = Ascii.toLowerCase(matcher.group(1));
      String value = matcher.group(2);
      if (key != null) {
        switch (key) {
          case "streamtitle":
            streamTitle = value;
            break;
          case "streamurl":
            streamUrl = value;
            break;
          default:
            break;
        }
      }
    }
    return new Metadata(new IcyInfo(rawMetadata, streamTitle, streamUrl));
  }

  public final String decodeBuffer(ByteBuffer buffer) {
    try {
      return utf8Decoder.decode(buffer).toString();
    } catch (CharacterCodingException e) {
      // Falls back to the second charset below.
    } finally {
      // Resetting the decoder and rewinding in finally lets the fallback attempt and the caller
      // both start from the first byte, whether decoding passed or failed.
      utf8Decoder.reset();
      ((Buffer) buffer).rewind();
    }

    try {
      return fallbackDecoder.decode(buffer).toString();
    } catch (CharacterCodingException e) {
      // Neither charset could decode the buffer.
    } finally {
      fallbackDecoder.reset();
      ((Buffer) buffer).rewind();
    }

    return null;
  }
}
