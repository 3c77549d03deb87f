package com.rd.recorder;

import android.graphics.Bitmap;

/**
 * Caller data drawn into every frame: the bitmap of the moment.
 */
public interface ICustomData {
    Bitmap getBmp();
}
