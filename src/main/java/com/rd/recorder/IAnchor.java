package com.rd.recorder;

/**
 * The live anchor's side of a failed push: whether the stream may be pushed again.
 */
public interface IAnchor {
    boolean canRepush();
}
