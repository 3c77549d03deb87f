package com.rd.standin;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.AudioSampleEntry;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.boxes.SampleSizesBox;
import org.jcodec.containers.mp4.boxes.TrackHeaderBox;
import org.jcodec.containers.mp4.boxes.TrakBox;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Stand-in for the engine's native media probe (part of the stand-in engine, see README): reads the
 * real header of a file. MP4/MOV/M4A through jcodec's ISO-BMFF reader (duration, display size,
 * rotation, audio rate, channels and bit rate); GIF by summing its frames' delays; WAV from its RIFF
 * chunks; MP3 from its frame headers through jlayer. Fills the engine's
 * config arrays (VideoConfig / AudioConfig layout) and returns the duration in ms, or -1.
 */
public final class MediaProbe {

    private MediaProbe() {
    }

    public static int probe(String path, int[] video, int[] audio) {
        if (path == null || !new File(path).isFile())
            return -1;
        try {
            byte[] head = new byte[12];
            try (InputStream in = new FileInputStream(path)) {
                if (in.read(head) < 12)
                    return -1;
            }
            if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F')
                return probeGif(path, video);
            if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                    && head[8] == 'W' && head[9] == 'A' && head[10] == 'V' && head[11] == 'E')
                return probeWav(path, audio);
            if (head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p'
                    || head[4] == 'm' && head[5] == 'o' && head[6] == 'o' && head[7] == 'v')
                return probeMp4(path, video, audio);
            if (isMp3(head))
                return probeMp3(path, audio);
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    private static int probeMp4(String path, int[] video, int[] audio) throws IOException {
        MovieBox moov = MP4Util.parseMovie(new File(path));
        if (moov == null || moov.getTimescale() <= 0)
            return -1;
        int duration = (int) (moov.getDuration() * 1000L / moov.getTimescale());
        TrakBox videoTrack = moov.getVideoTrack();
        if (videoTrack != null && video != null) {
            TrackHeaderBox th = videoTrack.getTrackHeader();
            int[] m = th.getMatrix();
            int rotate = 0;
            if (m != null && m.length >= 2)
                rotate = ((int) Math.round(Math.toDegrees(Math.atan2(m[1], m[0]))) + 360) % 360;
            int w = Math.round(th.getWidth()), h = Math.round(th.getHeight());
            boolean swap = rotate % 180 != 0;
            video[5] = swap ? h : w;
            video[6] = swap ? w : h;
            video[9] = rotate;
            video[10] = duration;
            long frames = videoTrack.getFrameCount();
            if (duration > 0 && frames > 0)
                video[4] = Math.round(frames * 1000f / duration);
        }
        if (audio != null) {
            for (TrakBox track : moov.getAudioTracks()) {
                for (SampleEntry entry : track.getSampleEntries()) {
                    if (entry instanceof AudioSampleEntry) {
                        AudioSampleEntry ase = (AudioSampleEntry) entry;
                        audio[0] = Math.round(ase.getSampleRate());
                        audio[1] = ase.getChannelCount();
                        audio[4] = audioBitrate(track);
                        break;
                    }
                }
                if (audio[0] > 0)
                    break;
            }
            if (video != null)
                video[11] = audio[0] > 0 && audio[1] > 0 && audio[4] > 0 ? 1 : 0;
        }
        return duration;
    }

    /** Bits per second of a track: its sample bytes over its length. */
    private static int audioBitrate(TrakBox track) {
        SampleSizesBox stsz = track.getStsz();
        if (stsz == null || track.getTimescale() <= 0 || track.getDuration() <= 0)
            return 0;
        long bytes = 0;
        if (stsz.getDefaultSize() > 0)
            bytes = (long) stsz.getDefaultSize() * stsz.getCount();
        else
            for (int s : stsz.getSizes())
                bytes += s;
        double seconds = track.getDuration() / (double) track.getTimescale();
        return (int) Math.round(bytes * 8 / seconds);
    }

    /** Walks the GIF blocks: logical screen size, then every graphic control extension's delay. */
    private static int probeGif(String path, int[] video) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.skipBytes(6);
            int width = le16(in), height = le16(in);
            int packed = in.readUnsignedByte();
            in.skipBytes(2);
            if ((packed & 0x80) != 0)
                in.skipBytes(3 * (1 << ((packed & 7) + 1)));
            int duration = 0;
            while (true) {
                int block = in.read();
                if (block == 0x21) {
                    int label = in.readUnsignedByte();
                    if (label == 0xF9) {
                        in.readUnsignedByte();
                        in.readUnsignedByte();
                        int delay = le16(in);
                        // Browsers show a delay under 2/100 s as 1/10 s.
                        duration += (delay < 2 ? 10 : delay) * 10;
                        in.skipBytes(2);
                    } else {
                        skipSubBlocks(in);
                    }
                } else if (block == 0x2C) {
                    in.skipBytes(8);
                    int flags = in.readUnsignedByte();
                    if ((flags & 0x80) != 0)
                        in.skipBytes(3 * (1 << ((flags & 7) + 1)));
                    in.readUnsignedByte();
                    skipSubBlocks(in);
                } else {
                    break;
                }
            }
            if (video != null) {
                video[5] = width;
                video[6] = height;
                video[10] = duration;
            }
            return duration;
        }
    }

    /** Walks the RIFF chunks: "fmt " gives rate and channels, "data" the length. */
    private static int probeWav(String path, int[] audio) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.skipBytes(12);
            int rate = 0, channels = 0, byteRate = 0;
            while (true) {
                byte[] id = new byte[4];
                in.readFully(id);
                int size = le32(in);
                String name = new String(id, "US-ASCII");
                if (name.equals("fmt ")) {
                    in.skipBytes(2);
                    channels = le16(in);
                    rate = le32(in);
                    byteRate = le32(in);
                    in.skipBytes(size - 12);
                } else if (name.equals("data")) {
                    if (byteRate <= 0)
                        return -1;
                    if (audio != null) {
                        audio[0] = rate;
                        audio[1] = channels;
                        audio[4] = byteRate * 8;
                    }
                    return (int) (size * 1000L / byteRate);
                } else {
                    in.skipBytes(size + (size & 1));
                }
            }
        }
    }

    /** An ID3v2 tag or an MPEG audio frame's sync word. */
    private static boolean isMp3(byte[] head) {
        return head[0] == 'I' && head[1] == 'D' && head[2] == '3'
                || (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0;
    }

    /**
     * Reads every frame header (jlayer): the first gives rate, channels and bit rate; their samples
     * the length.
     */
    private static int probeMp3(String path, int[] audio) throws IOException, JavaLayerException {
        try (InputStream in = new FileInputStream(path)) {
            Bitstream stream = new Bitstream(in);
            Header header = stream.readFrame();
            if (header == null)
                return -1;
            int rate = header.frequency();
            if (audio != null) {
                audio[0] = rate;
                audio[1] = header.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
                audio[4] = header.bitrate();
            }
            long samples = 0;
            for (; header != null; header = stream.readFrame()) {
                samples += header.layer() == 1 ? 384 : header.layer() == 3 && header.version() != Header.MPEG1 ? 576 : 1152;
                stream.closeFrame();
            }
            return (int) (samples * 1000 / rate);
        }
    }

    /**
     * The samples of a 16-bit PCM WAV or of an MP3 (decoded by jlayer), interleaved; format gets
     * {rate, channels}. Null for any other file.
     */
    public static short[] readSound(String path, int[] format) {
        if (path == null || MediaProbe.probe(path, null, null) < 0)
            return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            byte[] head = new byte[12];
            in.readFully(head);
            if (isMp3(head))
                return readMp3(path, format);
            int bits = 0;
            while (true) {
                byte[] id = new byte[4];
                in.readFully(id);
                int size = le32(in);
                String name = new String(id, "US-ASCII");
                if (name.equals("fmt ")) {
                    int type = le16(in);
                    format[1] = le16(in);
                    format[0] = le32(in);
                    in.skipBytes(6);
                    bits = le16(in);
                    in.skipBytes(size - 16);
                    if (type != 1 || bits != 16 || format[1] <= 0)
                        return null;
                } else if (name.equals("data")) {
                    if (bits != 16)
                        return null;
                    short[] samples = new short[size / 2];
                    for (int i = 0; i < samples.length; i++)
                        samples[i] = (short) le16(in);
                    return samples;
                } else {
                    in.skipBytes(size + (size & 1));
                }
            }
        } catch (IOException | JavaLayerException e) {
            return null;
        }
    }

    /** Decodes every frame of an MP3 with jlayer. */
    private static short[] readMp3(String path, int[] format) throws IOException, JavaLayerException {
        try (InputStream in = new FileInputStream(path)) {
            Bitstream stream = new Bitstream(in);
            Decoder decoder = new Decoder();
            short[] samples = new short[0];
            int length = 0;
            for (Header header = stream.readFrame(); header != null; header = stream.readFrame()) {
                SampleBuffer out = (SampleBuffer) decoder.decodeFrame(header, stream);
                format[0] = out.getSampleFrequency();
                format[1] = out.getChannelCount();
                if (length + out.getBufferLength() > samples.length)
                    samples = Arrays.copyOf(samples, 2 * (length + out.getBufferLength()));
                System.arraycopy(out.getBuffer(), 0, samples, length, out.getBufferLength());
                length += out.getBufferLength();
                stream.closeFrame();
            }
            return Arrays.copyOf(samples, length);
        }
    }

    private static int le32(DataInputStream in) throws IOException {
        return le16(in) | (le16(in) << 16);
    }

    private static void skipSubBlocks(DataInputStream in) throws IOException {
        int size;
        while ((size = in.readUnsignedByte()) > 0)
            in.skipBytes(size);
    }

    private static int le16(DataInputStream in) throws IOException {
        return in.readUnsignedByte() | (in.readUnsignedByte() << 8);
    }
}
