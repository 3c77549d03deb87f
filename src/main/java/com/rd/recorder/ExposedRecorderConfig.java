/*
 * Subclass of RecorderConfig that re-declares the frame-size, audio-config and config-copy methods
 * as public overrides, each only delegating to the parent, and adds setSize to resize the current
 * frame size.
 */
package com.rd.recorder;

import com.rd.recorder.api.RecorderConfig;
import com.rd.xpk.editor.modal.AudioConfig;
import com.rd.recorder.FrameSize;

/**
 * 本类作用是将RecorderConfig的相关属性暴露
 *
 */
public class ExposedRecorderConfig extends RecorderConfig {
	
	@Override
	public RecorderConfig setFrameSize(FrameSize frameSize) {
		return super.setFrameSize(frameSize);
	}
	
	@Override
	public FrameSize getFrameSize() {
		return super.getFrameSize();
	}
	
	@Override
	public AudioConfig getAudioConfig() {
		return super.getAudioConfig();
	}
	
	@Override
	public void setConfig(RecorderConfig cfg) {
		super.setConfig(cfg);
	}
	
	public void setSize(int width, int height) {
		getFrameSize().setSize(width, height);
	}
}
