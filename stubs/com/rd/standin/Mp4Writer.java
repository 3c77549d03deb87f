package com.rd.standin;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stand-in engine's MP4 writer (the editor's save and the recorder): an H.264 video track of
 * YUV420J pictures encoded by jcodec at a fixed frame rate, and optionally a 16-bit PCM track.
 */
final class Mp4Writer implements Closeable {

    private final SeekableByteChannel out;
    private final MP4Muxer muxer;
    private final MuxerTrack track;
    private final H264Encoder encoder = H264Encoder.createH264Encoder();
    private final ByteBuffer buffer;
    private final int fps;
    private int frames;

    Mp4Writer(File file, int width, int height, int fps) throws IOException {
        this.fps = fps;
        out = NIOUtils.writableChannel(file);
        muxer = MP4Muxer.createMP4MuxerToChannel(out);
        track = muxer.addVideoTrack(Codec.H264,
                VideoCodecMeta.createSimpleVideoCodecMeta(new Size(width, height), ColorSpace.YUV420J));
        buffer = ByteBuffer.allocate(width * height * 6);
    }

    void addFrame(Picture yuv) throws IOException {
        buffer.clear();
        VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(yuv, buffer);
        track.addFrame(Packet.createPacket(encoded.getData(), frames, fps, 1, frames,
                encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
        frames++;
    }

    void addPcm(short[] music, int rate, int channels) throws IOException {
        ByteBuffer samples = ByteBuffer.allocate(music.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        samples.asShortBuffer().put(music);
        muxer.addPCMAudioTrack(new AudioFormat(rate, 16, channels, true, false)).addSamples(samples);
    }

    void finish() throws IOException {
        muxer.finish();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
