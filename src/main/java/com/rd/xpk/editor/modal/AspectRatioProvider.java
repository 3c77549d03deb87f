/*
 * Declares a single callback that maps one float ratio to another.
 */
package com.rd.xpk.editor.modal;

public interface AspectRatioProvider {

    float getDisAspectRatio(float ratio);

}
