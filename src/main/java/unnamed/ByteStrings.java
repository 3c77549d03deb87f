package unnamed;

public final class ByteStrings {

  /** Decodes the bytes; returns an empty string for null input or when decoding fails. */
  public static final String decodeUtf8(byte[] bytes) {
    if (bytes == null) {
      return "";
    }
    try {
      return new String(bytes, Utf8Charsets.CHARSET);
    } catch (Exception e) {
      return "";
    }
  }
}
