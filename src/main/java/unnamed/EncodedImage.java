package unnamed;

import android.graphics.ColorSpace;
import android.util.Pair;

import com.facebook.imageutils.HeifExifUtil;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

/**
 * Lightweight object to contain the encoded bytes of the image along with as much information as is
 * known about the state of the bytes.
 */
@Immutable
public class EncodedImage implements Closeable {

  @Nullable public final dk0<yj0> byteBufRef;
  @Nullable public final Supplier2<FileInputStream> streamRef;

  @Nullable public ImageMetadata metaData;

  public com.facebook.imageformat.c imageFormat = com.facebook.imageformat.c.b;
  public int rotationAngle = -1;
  public int exifOrientation = 0;
  public int width = -1;
  public int height = -1;
  public int sampleSize = 1;
  public int streamSize = -1;
  @Nullable public ColorSpace colorSpace;

  /**
   * Creates an EncodedImage from a reference to a byte buffer
   *
   * @param byteBufferRef reference to the buffer with the encoded bytes
   */
  public EncodedImage(dk0<yj0> byteBufferRef) {
    Checks.checkArgument(dk0.w0(byteBufferRef));
    this.byteBufRef = byteBufferRef.q_3();
    this.streamRef = null;
  }

  /**
   * Creates an EncodedImage from a supplier of an InputStream which has NOT YET been buffered.
   *
   * @param inputStreamSupplier supplies input stream
   * @param streamSize length of stream
   */
  public EncodedImage(Supplier2<FileInputStream> inputStreamSupplier, int streamSize) {
    this(inputStreamSupplier);
    this.streamSize = streamSize;
  }

  /**
   * Creates an EncodedImage from a supplier of an InputStream which has NOT YET been buffered.
   *
   * @param inputStreamSupplier supplies input stream
   */
  public EncodedImage(Supplier2<FileInputStream> inputStreamSupplier) {
    Checks.checkNotNull(inputStreamSupplier);
    this.byteBufRef = null;
    this.streamRef = inputStreamSupplier;
  }

  /**
   * Returns a copy of the given image, or null if there is none
   */
  @Nullable
  public static EncodedImage copyOf(EncodedImage encodedImage) {
    return encodedImage != null ? encodedImage.copy() : null;
  }

  /**
   * Safely close an EncodedImage
   */
  public static void closeSafely(@Nullable EncodedImage encodedImage) {
    if (encodedImage != null) {
      encodedImage.close();
    }
  }

  @Nullable
  public ColorSpace getColorSpace() {
    ensureHeaderParsed();
    return colorSpace;
  }

  /**
   * Sets the rotation angle
   *
   * @param rotationAngle the rotation angle, in degrees
   */
  public void setRotationAngle(int rotationAngle) {
    this.rotationAngle = rotationAngle;
  }

  /**
   * Returns the rotation angle
   */
  public int getRotationAngle() {
    ensureHeaderParsed();
    return rotationAngle;
  }

  /**
   * Sets the EXIF orientation
   *
   * @param exifOrientation the EXIF orientation, as an EXIF constant
   */
  public void setExifOrientation(int exifOrientation) {
    this.exifOrientation = exifOrientation;
  }

  /**
   * Returns the EXIF orientation
   */
  public int getExifOrientation() {
    ensureHeaderParsed();
    return exifOrientation;
  }

  /**
   * Sets the image's sample size.
   */
  public void setSampleSize(int sampleSize) {
    this.sampleSize = sampleSize;
  }

  /**
   * Returns the image's sample size.
   */
  public int getSampleSize() {
    return sampleSize;
  }

  /**
   * Sets the width
   *
   * @param width the width, in pixels
   */
  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * Returns the image's width
   */
  public int getWidth() {
    ensureHeaderParsed();
    return width;
  }

  /**
   * Sets the height
   *
   * @param height the height, in pixels
   */
  public void setHeight(int height) {
    this.height = height;
  }

  /**
   * Returns the image's height
   */
  public int getHeight() {
    ensureHeaderParsed();
    return height;
  }

  /**
   * Sets the image format
   *
   * @param imageFormat the {@link com.facebook.imageformat.c} of the encoded bytes
   */
  public void setImageFormat(com.facebook.imageformat.c imageFormat) {
    this.imageFormat = imageFormat;
  }

  /**
   * Returns the image format
   *
   * @return the {@link com.facebook.imageformat.c} of the encoded bytes
   */
  public com.facebook.imageformat.c getImageFormat() {
    ensureHeaderParsed();
    return imageFormat;
  }

  /**
   * Returns the input stream, if there is one
   *
   * @return the input stream, or null if there isn't
   */
  @Nullable
  public InputStream getInputStream() {
    if (streamRef != null) {
      return streamRef.get();
    }
    dk0<yj0> pooledByteBufferRef =
        dk0.n0(byteBufRef);
    if (pooledByteBufferRef != null) {
      try {
        return new ak0(pooledByteBufferRef.t0());
      } finally {
        dk0.s0(pooledByteBufferRef);
      }
    }
    return null;
  }

  /**
   * Creates a copy of the {@link EncodedImage} that shares its data and metadata.
   *
   * @return the copy, or null if there is no data
   */
  @Nullable
  public EncodedImage copy() {
    EncodedImage encodedImage = null;
    if (streamRef != null) {
      encodedImage = new EncodedImage(streamRef, streamSize);
    } else {
      dk0<yj0> pooledByteBufferRef =
          dk0.n0(byteBufRef);
      try {
        if (pooledByteBufferRef == null) {
          encodedImage = null;
        } else {
          encodedImage = new EncodedImage(pooledByteBufferRef);
        }
      } finally {
        dk0.s0(pooledByteBufferRef);
      }
    }
    if (encodedImage != null) {
      encodedImage.copyMetadataFrom(this);
    }
    return encodedImage;
  }

  /**
   * Closes the {@link EncodedImage}.
   */
  @Override
  public void close() {
    dk0.s0(byteBufRef);
  }

  /**
   * Returns a reference to the data
   *
   * @return a new reference to the data, or null if there isn't one
   */
  public dk0<yj0> getByteBufferRef() {
    return dk0.n0(byteBufRef);
  }

  /**
   * Returns the size in bytes of the encoded data
   *
   * @return size in bytes
   */
  public int getSize() {
    return (byteBufRef == null || byteBufRef.t0() == null) ?
        streamSize : byteBufRef.t0().size();
  }

  /**
   * Returns metadata about the image
   *
   * @return Metadata about the image, or null if none was set
   */
  @Nullable
  public ImageMetadata getMetaData() {
    return metaData;
  }

  /**
   * Sets metadata about the image
   */
  public void setMetaData(@Nullable ImageMetadata metaData) {
    this.metaData = metaData;
  }

  /**
   * Returns whether rotation angle, width and height of the {@link EncodedImage} are all known
   */
  public static boolean hasValidDimensions(EncodedImage encodedImage) {
    return encodedImage.rotationAngle >= 0 && encodedImage.width >= 0 && encodedImage.height >= 0;
  }

  /**
   * Returns whether the {@link EncodedImage} is valid and can be accessed
   */
  public synchronized boolean isAvailable() {
    return dk0.w0(byteBufRef) ||
        streamRef != null;
  }

  public static boolean isAlive(@Nullable EncodedImage encodedImage) {
    return encodedImage != null && encodedImage.isAvailable();
  }

  /**
   * Parses the input stream to determine the image format, dimensions, and EXIF orientation,
   * and stores all of these values to the corresponding fields.
   */
  public void parseHeader() {

    final com.facebook.imageformat.c format = com.facebook.imageformat.d.c(getInputStream());
    imageFormat = format;
    final Pair<Integer, Integer> dimensions;
    if (com.facebook.imageformat.b.b(format)) {
      dimensions = getSizeFromStream();
    } else {
      dimensions = decodeDimensionsFromStream().b();
    }

    if (format == com.facebook.imageformat.b.a && rotationAngle == -1) {
      if (dimensions != null) {
        exifOrientation = com.facebook.imageutils.c.b(getInputStream());
        rotationAngle = com.facebook.imageutils.c.a(exifOrientation);
      }
    } else if (format == com.facebook.imageformat.b.k && rotationAngle == -1) {
      exifOrientation = HeifExifUtil.a(getInputStream());
      rotationAngle = com.facebook.imageutils.c.a(exifOrientation);
    } else if (rotationAngle == -1) {
      rotationAngle = 0;
    }
  }

  /**
   * Returns true unless the format needs an end marker and the two bytes before the given
   * length are not 0xFF 0xD9
   */
  public boolean isJpegComplete(int obtainAndReadJpegImageData) {
    if (imageFormat != com.facebook.imageformat.b.a && imageFormat != com.facebook.imageformat.b.l) {
      return true;
    }
    if (streamRef != null) {
      return true;
    }
    Checks.checkNotNull(byteBufRef);
    final yj0 byteBuf = byteBufRef.t0();
    return byteBuf.g(obtainAndReadJpegImageData - 2) == (byte) 0xFF &&
        byteBuf.g(obtainAndReadJpegImageData - 1) == (byte) 0xD9;
  }

  public void copyMetadataFrom(EncodedImage encodedImage) {
    imageFormat = encodedImage.getImageFormat();
    width = encodedImage.getWidth();
    height = encodedImage.getHeight();
    rotationAngle = encodedImage.getRotationAngle();
    exifOrientation = encodedImage.getExifOrientation();
    sampleSize = encodedImage.getSampleSize();
    streamSize = encodedImage.getSize();
    metaData = encodedImage.getMetaData();
    colorSpace = encodedImage.getColorSpace();
  }

  public String toHexString(int someBytes) {
    final dk0<yj0> ref = getByteBufferRef();
    if (ref == null) {
      return "";
    }
    final int size = getSize();
    final int bytesToDump = Math.min(size, someBytes);
    final byte[] array = new byte[bytesToDump];
    try {
      final yj0 byteBuf = ref.t0();
      if (byteBuf == null) {
        return "";
      }
      byteBuf.h(0, array, 0, bytesToDump);
    } finally {
      ref.close();
    }
    final StringBuilder ret = new StringBuilder(2 * bytesToDump);
    for (int i = 0 ; i < bytesToDump ; i++) {
      ret.append(String.format("", array[i]));
    }
    return ret.toString();
  }

  public final void ensureHeaderParsed() {
    if (width < 0 || height < 0) {
      // We don't have the width or we don't have the height, must be the headers haven't been parsed
      parseHeader();
    }
  }

  /**
   * Use decoder to decode the dimensions of the encoded image.
   */
  public final com.facebook.imageutils.b decodeDimensionsFromStream() {
    InputStream inputStream = null;
    com.facebook.imageutils.b result = null;
    try {
      inputStream = getInputStream();
      result = com.facebook.imageutils.a.b(inputStream);
      colorSpace = result.a();
      Pair<Integer, Integer> dimensions = result.b();
      if (dimensions != null) {
        width = dimensions.first;
        height = dimensions.second;
      }
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) { }
      }
    }
    return result;
  }

  public final Pair<Integer, Integer> getSizeFromStream() {
    Pair<Integer, Integer> dimensions = com.facebook.imageutils.f.g(getInputStream());
    if (dimensions != null) {
      width = dimensions.first;
      height = dimensions.second;
    }
    return dimensions;
  }
}
