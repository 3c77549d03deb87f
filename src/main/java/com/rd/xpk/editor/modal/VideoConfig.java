package com.rd.xpk.editor.modal;

import android.graphics.Color;

import com.rd.xpk.editor.utils.EditorUtils;

import unnamed.DeviceUtils;

public class VideoConfig {

	/**
	 * h264 encoder type
	 */
	public static final int CODER_TYPE_H264 = 0;

	/**
	 * mpeg 4 visual
	 */
	public static final int CODER_TYPE_MPEG4_VISUAL = 1;
	/**
	 * h265 encoder type
	 */
	public static final int CODER_TYPE_H265 = 2;

	/**
	 * profile low quality video 320x240
	 */
	public static final int PROFILE_LOW_QUALITY = 0;

	/**
	 * profile medium quality video 480X360
	 */
	public static final int PROFILE_MEDIUM_QUALITY = 1;

	/**
	 * profile high quality video 640X480
	 */
	public static final int PROFILE_HIGH_QUALITY = 2;

	public static VideoConfig getProfileConfig(int profile, boolean lanscape) {
		final VideoConfig config = new VideoConfig();
		// The profile values below override the defaults. An unknown profile returns the defaults
		// unchanged.
		config.setDefaultConfiguration();
		switch (profile) {

			case PROFILE_LOW_QUALITY:
				config.setVideoEncodingBitRate(512 * 1024);
				config.setVideoFrameRate(24);
				config.setVideoSize(320, 240);
				config.setPreviewVideoSize(320, 240);
				config.setOriginalSize(320, 240);

				break;
			case PROFILE_MEDIUM_QUALITY:

				config.setVideoEncodingBitRate(512 * 1024);
				config.setVideoFrameRate(24);
				// The landscape flag only affects the medium profile: 480x320 instead of 480x360.
				config.setVideoSize(480, lanscape ? 320 : 360);
				config.setPreviewVideoSize(480, lanscape ? 320 : 360);
				config.setOriginalSize(480, lanscape ? 320 : 360);

				break;
			case PROFILE_HIGH_QUALITY:

				config.setVideoEncodingBitRate(2048 * 1024);
				config.setVideoFrameRate(30);
				config.setVideoSize(640, 480);
				config.setPreviewVideoSize(640, 480);
				config.setOriginalSize(640, 480);
				break;

			default:
				break;
		}
		return config;

	}

	/**
	 * get Hardware video decoder enabled status
	 *
	 * @return true if hardware decoding frame enabled
	 */
	public boolean HWDecoderEnabled() {
		return configuration[13] == 1;
	}

	/**
	 * Get hardware encoder enabled status
	 *
	 * @return true if enabled
	 */
	public boolean HWEncoderEnabled() {
		return (configuration[12] & 0x1) == 1;
	}

	public void calcMaxInputBufferSize(int size) {
		int w = getVideoWidth();
		int h = getVideoHeight();

		// Sizes the buffer at three quarters of a pixel per pixel. For example, 640x360 gives
		// 172800. The caller's size is used only when width*height is 0 or less.
		if (w * h > 0)
			setVideoMaxInputBufferSize((w * h * 3) / 4);
		else
			setVideoMaxInputBufferSize(size);
	}

	public void correctConfiguration() {

		// The preview size is preferred when positive, otherwise the video size is used.
		int videoWidth = configuration[7] > 0 ? configuration[7] : configuration[5];
		int videoHeight = configuration[8] > 0 ? configuration[8] : configuration[6];
		// Scales the longer side down to maxSize, keeps the aspect ratio and bumps the other side
		// up to even. For example, 640x360 becomes 480x270, and 360x640 becomes 270x480.
		if (Math.max(videoWidth, videoHeight) > maxSize) {

			float aspect = (float) videoWidth / videoHeight;
			if (videoWidth >= videoHeight) {
				videoHeight = Math.round(maxSize / aspect);
				if ((videoHeight % 2) > 0)
					videoHeight++;
				videoWidth = maxSize;
			} else {
				videoWidth = Math.round(maxSize * aspect);
				if ((videoWidth % 2) > 0)
					videoWidth++;
				videoHeight = maxSize;
			}
			// The result replaces both the video and preview sizes. The original size at indices 1
			// and 2 is left alone.
			configuration[7] = configuration[5] = videoWidth;
			configuration[8] = configuration[6] = videoHeight;

		}
		// Caps bitrate at 524288 and frame rate at 30. The 4,000,000 default bitrate is reduced
		// here.
		if (getVideoEncodingBitRate() > maxBitrate)
			setVideoEncodingBitRate(maxBitrate);
		if (getVideoFrameRate() > maxFrameRate)
			setVideoFrameRate(maxFrameRate);

	}

	/**
	 * enable or disable android HW decoder
	 *
	 * @param enable
	 */
	public void enableHWDecoder(boolean enable) {
		if (enable)
			configuration[13] = 1;
		else
			configuration[13] = 0;

	}

	/**
	 * enable or disable android HW encoder.
	 *
	 * @param enable
	 */
	public void enableHWEncoder(boolean enable) {
		// Bit 0 is the enable flag and the bits above hold the encoder type, which is preserved.
		// For example, H265 enabled gives (2 << 1) | 1 = 5.
		configuration[12] = ((getEncoderType() << 1) | (enable ? 1 : 0));
	}

	/**
	 * enable or disable pre-processing
	 *
	 * @param enable
	 */
	public void enablePreprocess(boolean enable) {

		configuration[20] = enable ? 1 : 0;

	}

	/**
	 * This overloads equals rather than overriding equals(Object). Only video size, frame rate and
	 * rotation are compared.
	 */
	public boolean equals(VideoConfig config) {
		return getVideoWidth() == config.getVideoWidth()
				&& getVideoHeight() == config.getVideoHeight()
				&& getVideoFrameRate() == config.getVideoFrameRate()
				&& getVideoRotate() == config.getVideoRotate();
	}

	/**
	 * Get background video color
	 *
	 * @return background color
	 */
	public int getBackgroundColor() {
		return configuration[19];
	}

	/**
	 * Returns the live array, so writes to it change this configuration.
	 */
	public int[] getConfiguration() {
		return configuration;
	}

	/**
	 * get encoder type
	 *
	 * @return encoder type
	 * @see VideoConfig#CODER_TYPE_H264
	 * @see VideoConfig#CODER_TYPE_MPEG4_VISUAL
	 * @see VideoConfig#CODER_TYPE_H265
	 */
	public int getEncoderType() {
		return configuration[12] >> 1;
	}

	/**
	 * Get export video quality
	 *
	 * @return quality
	 */
	public int getExportQuality() {
		return configuration[18];
	}

	public int getKeyFrameTime() {
		return configuration[16];
	}

	/**
	 * get pre-processing status
	 *
	 * @return true if pre-process enabled
	 */
	public boolean getPreprocessEnabled() {
		return configuration[20] == 1;

	}


	public float getPreviewAspectRatio() {
		int width = configuration[7];
		int height = configuration[8];
		// A zero height yields 0 instead of infinity or NaN.
		return height == 0 ? 0 : (float) width / height;
	}

	/**
	 * Returns the video bit rate for export
	 *
	 * @return bitrate
	 */
	public int getVideoEncodingBitRate() {
		return configuration[3];
	}

	/**
	 * get video frame rate encoding
	 */
	public int getVideoFrameRate() {
		return configuration[4];
	}

	/**
	 * Retrieves the value of the height
	 *
	 * @return video height
	 */
	public int getVideoHeight() {
		return configuration[6];
	}

	/**
	 * Retrieves the value of video rotate
	 *
	 * @return video rotate
	 */
	public int getVideoRotate() {
		return configuration[9];
	}

	/**
	 * Retrieves the value of video width
	 *
	 * @return video width
	 */
	public int getVideoWidth() {
		return configuration[5];
	}

	/**
	 * Returns the audio state
	 *
	 * @return true if contains audio
	 */
	public boolean hasAudio() {
		return configuration[11] == 1;
	}

	/**
	 * Determine the configuration optimization for streaming
	 *
	 * @return true if streaming
	 */
	public boolean isOptimizeForNet() {
		return configuration[17] == 1;
	}

	/**
	 * Set background video color
	 *
	 * @param color
	 */
	public void setBackgroundColor(int color) {
		configuration[19] = color;
	}

	public void setDefaultConfiguration() {

		setVideoEncodingBitRate(1024 * 1024);
		setVideoFrameRate(15);
		setVideoSize(640, 360);
		setPreviewVideoSize(640, 360);
		setOriginalSize(640, 360);
		setKeyFrameTime(1);
		// Must follow the earlier setters because it overrides the frame rate and bitrate just
		// set.
		if (EditorUtils.hasJellyBeanMR2()) {
			setVideoFrameRate(30);
			enableHWDecoder(true);
			enableHWEncoder(true);
			setVideoEncodingBitRate(4000 * 1000);

		}
		setBackgroundColor(Color.BLACK);
		enablePreprocess(true);

	}

	/**
	 * set video duration prior encoding
	 *
	 * @param duration
	 */
	public void setDuration(int duration) {
		configuration[10] = duration;
	}

	/**
	 * Set the encoder type used for encoding video
	 *
	 * @param encoderType
	 * @return true if the type is valid
	 * @see VideoConfig#CODER_TYPE_H264
	 * @see VideoConfig#CODER_TYPE_MPEG4_VISUAL
	 * @see VideoConfig#CODER_TYPE_H265
	 */
	public boolean setEncoderType(int encoderType) {
		// Only 0 to 2 are accepted. An invalid type returns false and leaves index 12 untouched.
		// The hardware-enable bit is preserved.
		boolean result = encoderType >= CODER_TYPE_H264
				&& encoderType <= CODER_TYPE_H265;
		if (result)
			configuration[12] = (encoderType << 1) | (HWEncoderEnabled() ? 1 : 0);
		return result;
	}

	/**
	 * Set exporting Video quality
	 *
	 * @param quality
	 */
	public void setExportQuality(int quality) {
		// Clamped to the range 0 to 100.
		configuration[18] = Math.max(0, Math.min(100, quality));
	}

	/**
	 * Set whether an animated GIF repeats
	 *
	 * @param repeat true to repeat
	 */
	public void setGifAutoRepeat(boolean repeat) {
		configuration[15] = repeat ? 1 : 0;

	}

	/**
	 * whether the video has audio
	 *
	 * @param hasAudio true if has audio
	 */
	public void setHasAudio(boolean hasAudio) {
		configuration[11] = hasAudio ? 1 : 0;
	}

	/**
	 * set key frame interval
	 * <p>
	 * values less than zero are ignored; zero is kept only when the device
	 * supports it, otherwise 1 is used
	 *
	 * @param keyFrameTime
	 */
	public void setKeyFrameTime(int keyFrameTime) {
		if (keyFrameTime > 0)
			configuration[16] = keyFrameTime;
		else if (keyFrameTime == 0)
			configuration[16] = DeviceUtils.supportsZeroKeyFrameInterval() ? keyFrameTime : 1;
	}

	/**
	 * Optimize for streaming
	 *
	 * @param optimize
	 */
	public void setOptimizeForNet(boolean optimize) {
		configuration[17] = optimize ? 1 : 0;
	}

	/**
	 * Kept private so the original size changes only together with a profile or the defaults.
	 */
	private void setOriginalSize(int w, int h) {
		configuration[1] = w;
		configuration[2] = h;
	}

	/**
	 * Set the preview video size
	 *
	 * @param w
	 * @param h
	 */
	public void setPreviewVideoSize(int w, int h) {
		configuration[7] = w;
		configuration[8] = h;
	}

	/**
	 * set bit rate encoding
	 */
	public void setVideoEncodingBitRate(int bitRate) {
		configuration[3] = bitRate;
	}

	/**
	 * Set the video frame rate
	 *
	 * @param fps
	 */
	public void setVideoFrameRate(int fps) {
		configuration[4] = fps;

	}

	public void setVideoMaxInputBufferSize(int size) {
		configuration[14] = size;
	}

	/**
	 * Set Rotation degree for the video
	 *
	 * @param degreeRotation
	 */
	public void setVideoRotate(int degreeRotation) {
		configuration[9] = degreeRotation;
	}

	/**
	 * Set the video size
	 *
	 * @param w
	 * @param h
	 */
	public void setVideoSize(int w, int h) {
		configuration[5] = w;
		configuration[6] = h;
	}

	@Override
	public String toString() {
		return String
				.format("vw:%d,vh:%d,bitrate:%d,frame rate:%d", getVideoWidth(),
						getVideoHeight(), getVideoEncodingBitRate(),
						getVideoFrameRate());
	}

	/**
	 * Layout: 1-2 original size, 3 bitrate, 4 fps, 5-6 video size, 7-8 preview size, 9 rotation,
	 * 10 duration, 11 audio, 12 encoder, 13 HW decoder, 14 max input buffer, 15 GIF repeat, 16 key
	 * frame, 17 network, 18 quality, 19 background, 20 preprocess.
	 */
	private int[] configuration = new int[25];
	/**
	 * These caps are applied only by correctConfiguration.
	 */
	private final int maxSize = 480;
	private final int maxBitrate = 512 * 1024;
	private final int maxFrameRate = 30;

	public VideoConfig() {
		setDefaultConfiguration();
	}

	/**
	 * Copies configuration.length entries. More than 25 throws ArrayIndexOutOfBoundsException, and
	 * fewer leave the rest at zero. No defaults are applied.
	 */
	public VideoConfig(int[] configuration) {
		System.arraycopy(configuration, 0, this.configuration, 0,
				configuration.length);
	}

}
