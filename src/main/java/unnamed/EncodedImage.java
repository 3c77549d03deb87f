package unnamed;

import android.graphics.ColorSpace;
import android.util.Pair;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imageutils.BitmapUtil;
import com.facebook.imageutils.HeifExifUtil;
import com.facebook.imageutils.ImageMetaData;
import com.facebook.imageutils.JfifUtil;
import com.facebook.imageutils.WebpUtil;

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

  @Nullable public final CloseableReference<PooledByteBuffer> byteBufRef;
  @Nullable public final Supplier<FileInputStream> streamRef;

  @Nullable public BytesRange metaData;

  public ImageFormat imageFormat = ImageFormat.UNKNOWN;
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
  public EncodedImage(CloseableReference<PooledByteBuffer> byteBufferRef) {
    Preconditions.checkArgument(CloseableReference.isValid(byteBufferRef));
    this.byteBufRef = byteBufferRef.clone();
    this.streamRef = null;
  }

  /**
   * Creates an EncodedImage from a supplier of an InputStream which has NOT YET been buffered.
   *
   * @param inputStreamSupplier supplies input stream
   * @param streamSize length of stream
   */
  public EncodedImage(Supplier<FileInputStream> inputStreamSupplier, int streamSize) {
    this(inputStreamSupplier);
    this.streamSize = streamSize;
  }

  /**
   * Creates an EncodedImage from a supplier of an InputStream which has NOT YET been buffered.
   *
   * @param inputStreamSupplier supplies input stream
   */
  public EncodedImage(Supplier<FileInputStream> inputStreamSupplier) {
    Preconditions.checkNotNull(inputStreamSupplier);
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
   * @param imageFormat the {@link ImageFormat} of the encoded bytes
   */
  public void setImageFormat(ImageFormat imageFormat) {
    this.imageFormat = imageFormat;
  }

  /**
   * Returns the image format
   *
   * @return the {@link ImageFormat} of the encoded bytes
   */
  public ImageFormat getImageFormat() {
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
    CloseableReference<PooledByteBuffer> pooledByteBufferRef =
        CloseableReference.cloneOrNull(byteBufRef);
    if (pooledByteBufferRef != null) {
      try {
        return new PooledByteBufferInputStream(pooledByteBufferRef.get());
      } finally {
        CloseableReference.closeSafely(pooledByteBufferRef);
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
      CloseableReference<PooledByteBuffer> pooledByteBufferRef =
          CloseableReference.cloneOrNull(byteBufRef);
      try {
        if (pooledByteBufferRef == null) {
          encodedImage = null;
        } else {
          encodedImage = new EncodedImage(pooledByteBufferRef);
        }
      } finally {
        CloseableReference.closeSafely(pooledByteBufferRef);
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
    CloseableReference.closeSafely(byteBufRef);
  }

  /**
   * Returns a reference to the data
   *
   * @return a new reference to the data, or null if there isn't one
   */
  public CloseableReference<PooledByteBuffer> getByteBufferRef() {
    return CloseableReference.cloneOrNull(byteBufRef);
  }

  /**
   * Returns the size in bytes of the encoded data
   *
   * @return size in bytes
   */
  public int getSize() {
    return (byteBufRef == null || byteBufRef.get() == null) ?
        streamSize : byteBufRef.get().size();
  }

  /**
   * Returns metadata about the image
   *
   * @return Metadata about the image, or null if none was set
   */
  @Nullable
  public BytesRange getMetaData() {
    return metaData;
  }

  /**
   * Sets metadata about the image
   */
  public void setMetaData(@Nullable BytesRange metaData) {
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
    return CloseableReference.isValid(byteBufRef) ||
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

    final ImageFormat format = ImageFormatChecker.getImageFormat_WrapIOException(getInputStream());
    imageFormat = format;
    final Pair<Integer, Integer> dimensions;
    if (DefaultImageFormats.isWebpFormat(format)) {
      dimensions = getSizeFromStream();
    } else {
      dimensions = decodeDimensionsFromStream().getDimensions();
    }

    if (format == DefaultImageFormats.JPEG && rotationAngle == -1) {
      if (dimensions != null) {
        exifOrientation = JfifUtil.getOrientation(getInputStream());
        rotationAngle = JfifUtil.getAutoRotateAngleFromOrientation(exifOrientation);
      }
    } else if (format == DefaultImageFormats.HEIF && rotationAngle == -1) {
      exifOrientation = HeifExifUtil.getOrientation(getInputStream());
      rotationAngle = JfifUtil.getAutoRotateAngleFromOrientation(exifOrientation);
    } else if (rotationAngle == -1) {
      rotationAngle = 0;
    }
  }

  /**
   * Returns true unless the format needs an end marker and the two bytes before the given
   * length are not 0xFF 0xD9
   */
  public boolean isJpegComplete(int obtainAndReadJpegImageData) {
    if (imageFormat != DefaultImageFormats.JPEG && imageFormat != DefaultImageFormats.DNG) {
      return true;
    }
    if (streamRef != null) {
      return true;
    }
    Preconditions.checkNotNull(byteBufRef);
    final PooledByteBuffer byteBuf = byteBufRef.get();
    return byteBuf.read(obtainAndReadJpegImageData - 2) == (byte) 0xFF &&
        byteBuf.read(obtainAndReadJpegImageData - 1) == (byte) 0xD9;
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
    final CloseableReference<PooledByteBuffer> ref = getByteBufferRef();
    if (ref == null) {
      return "";
    }
    final int size = getSize();
    final int bytesToDump = Math.min(size, someBytes);
    final byte[] array = new byte[bytesToDump];
    try {
      final PooledByteBuffer byteBuf = ref.get();
      if (byteBuf == null) {
        return "";
      }
      byteBuf.read(0, array, 0, bytesToDump);
    } finally {
      ref.close();
    }
    final StringBuilder ret = new StringBuilder(2 * bytesToDump);
    for (int i = 0 ; i < bytesToDump ; i++) {
      ret.append(String.format("%02X", array[i]));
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
  public final ImageMetaData decodeDimensionsFromStream() {
    InputStream inputStream = null;
    ImageMetaData result = null;
    try {
      inputStream = getInputStream();
      result = BitmapUtil.decodeDimensionsAndColorSpace(inputStream);
      colorSpace = result.getColorSpace();
      Pair<Integer, Integer> dimensions = result.getDimensions();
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
    Pair<Integer, Integer> dimensions = WebpUtil.getSize(getInputStream());
    if (dimensions != null) {
      width = dimensions.first;
      height = dimensions.second;
    }
    return dimensions;
  }
}
