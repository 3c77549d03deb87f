package com.rd.recorder.api;

/**
 * Voice filters of the recorder; the ordinal is the native filter type.
 */
public enum AudioFilter {
    NONE
}
