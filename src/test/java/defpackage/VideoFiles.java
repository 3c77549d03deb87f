package defpackage;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;

/** Real MP4 files for the picker's and the trim screen's tests. */
final class VideoFiles {
    /** 6 s of a green 320x240 picture at 10 frames a second; returns the path. */
    static String mp4(File file) throws IOException {
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 10);
        Picture picture = Picture.create(320, 240, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        for (int i = 0; i < rgb.length; i += 3) {
            rgb[i] = -128;
            rgb[i + 1] = 127;
            rgb[i + 2] = -128;
        }
        for (int i = 0; i < 60; i++)
            encoder.encodeNativeFrame(picture);
        encoder.finish();
        return file.getAbsolutePath();
    }
}
