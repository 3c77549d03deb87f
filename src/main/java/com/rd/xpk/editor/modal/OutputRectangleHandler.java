package com.rd.xpk.editor.modal;

import com.rd.xpk.editor.EnhanceVideoEditor;

/**
 * interface object to handle output rectangle
 */
public interface OutputRectangleHandler {


	/**
	 * Receives the output video width and height together with the editor the rectangle is applied
	 * to.
	 */
	void applyOutputRectangle(int outVideoWidth, int outVideoHeight, EnhanceVideoEditor editor);
}
