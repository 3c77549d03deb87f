package unnamed;

import kotlin.text.Charsets;

public final class ByteStrings {

  /** Decodes the bytes; returns an empty string for null input or when decoding fails. */
  public static final String decodeUtf8(byte[] bytes) {
    if (bytes == null) {
      return "";
    }
    try {
      return new String(bytes, Charsets.UTF_8);
    } catch (Exception e) {
      return "";
    }
  }
}
