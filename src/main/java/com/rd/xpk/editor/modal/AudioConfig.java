package com.rd.xpk.editor.modal;

import java.util.Locale;

/**
 * Audio Configuration
 */
public class AudioConfig {


    /**
     * Check for audio configuration
     *
     * @param config
     * @return false if not identical audio configuration , true if identical
     */
    public boolean equals(AudioConfig config) {
        // This overloads equals rather than overriding equals(Object), so collections will not use
        // it. Only sample rate, channels and frame size are compared. Bitrate, quality, mode and
        // bits per sample are ignored.
        return getInSamplerate() == config.getInSamplerate()
                && getNumChannels() == config.getNumChannels()
                && getFrameSizePerBuffer() == config.getFrameSizePerBuffer();

    }

    /**
     * Layout: 0 sample rate, 1 channels, 2 quality, 3 mode, 4 bitrate, 5 bits per sample, 6 frame
     * size per buffer.
     */
    private int[] configuration = new int[7];

    public AudioConfig(int[] config) {
        // Copies config.length entries. More than 7 throws ArrayIndexOutOfBoundsException, and
        // fewer leave the rest at zero. No defaults are applied.
        System.arraycopy(config, 0, configuration, 0, config.length);
    }

    public AudioConfig() {
        setDefaultConfiguration();
    }

    /**
     * Get the number of bits per encoding Audio
     *
     * @return bit per sample
     */
    public int getBitPerSample() {
        return configuration[5];
    }

    /**
     * get bit rate
     */
    public int getBitrate() {
        return configuration[4];
    }

    /**
     * get audio configuration data
     */
    public int[] getConfiguration() {
        // Returns the live array, so writes to it change this configuration.
        return configuration;
    }

    /**
     * get frame size per buffer
     */
    public int getFrameSizePerBuffer() {
        return configuration[6];
    }

    /**
     * Get the input audio sampling rate
     *
     * @return input samplestrate
     */
    public int getInSamplerate() {
        return configuration[0];
    }

    /**
     * Get audio mix mode
     *
     * @return audio mix mode
     */
    public int getMode() {
        return configuration[3];
    }

    /**
     * Get the number of channels encoded Audio
     *
     * @return number of channels
     */
    public int getNumChannels() {
        return configuration[1];
    }

    /**
     * audio quality value
     */
    public int getQuality() {
        return configuration[2];
    }

    /**
     * Status of audio configuration
     *
     * @return true if channels, sample rate and bit rate are all positive, else false
     */

    public boolean isValid() {

        // Frame size, quality and bits per sample do not affect validity.
        return getNumChannels() > 0 && getInSamplerate() > 0
                && getBitrate() > 0;
    }

    public void setBitPerSample(int bitPerSample) {
        configuration[5] = bitPerSample;
    }

    /**
     * set bit rate
     */
    public void setBitrate(int bitrate) {
        configuration[4] = bitrate;

    }

    public void setDefaultConfiguration() {
        setInSamplerate(44100);
        // 128 * 1024 = 131072.
        setBitrate(128 * 1024);
        setQuality(100);
        setNumChannels(2);
        setBitPerSample(16);
        setMode(0);
        setFrameSizePerBuffer(192);

    }

    /**
     * Set the number of frames audio buffers per audio mixing
     *
     * @param frameSize
     */
    public void setFrameSizePerBuffer(int frameSize) {
        configuration[6] = frameSize;
    }

    /**
     * @param inSamplerate input audio sampling rate
     */
    public void setInSamplerate(int inSamplerate) {
        configuration[0] = inSamplerate;
    }

    /**
     * Mark the configuration as invalid
     */

    public void setInvalidConfig() {
        // Zeroing sample rate, channels and bitrate makes isValid return false. setNumChannels
        // cannot do this because it ignores values of 0 or less.
        configuration[0] = configuration[1] = configuration[4] = 0;
    }

    /**
     * @param mode audio mix mode
     */
    public void setMode(int mode) {
        configuration[3] = mode;
    }

    /**
     * @param numChannels is only applied when greater than zero
     */
    public void setNumChannels(int numChannels) {
        if (numChannels > 0)
            configuration[1] = numChannels;
    }

    /**
     * audio encoding quality
     *
     * @param quality
     */
    public void setQuality(int quality) {
        configuration[2] = quality;
    }

    @Override
    public String toString() {

        return String.format(Locale.getDefault(),
                "bitrate:%d,sample rate:%d,channels:%d", getBitrate(),
                getInSamplerate(), getNumChannels());
    }
}
