/*
 * Drives a FlashAnimation in a self-rescheduling loop on the Handler built in the constructor, and
 * draws its current frame only while enabled. Each tick advances the animation by its full
 * duration and posts the next tick that many milliseconds later. start and stop first cancel any
 * pending tick and queued message, so a restart does not leave a second loop running.
 */
package com.rd.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

public class OverlayRenderer{

	private FlashAnimation renderer;

	private boolean enabled = false;
	private Handler handler;
	/**
	 * Used as the message id of a tick, not as a delay; the delay is the animation's duration.
	 */
	private final int refreshInterval = 6000;

	public OverlayRenderer(Context context) {
		renderer = new FlashAnimation(context);
		// The no-argument Handler binds to the constructing thread's Looper, so the constructor
		// must run on a thread that has one.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == refreshInterval) {
					int interval = (int) renderer.getDuration();
					renderer.advance(renderer.getDuration());
					handler.postDelayed(refreshTask, interval);
				}
			}

		};
	}

	public void updateTag(String tag) {
		// Drawing stops until the new source is ready; if it is not ready here, nothing restarts
		// the loop until start is called.
		enabled = false;
		renderer.setSource(tag);
		if (renderer.isReady()) {
			start();
		}
	}

	public void stop() {
		if (enabled) {
			enabled = false;
		}
		handler.removeCallbacks(refreshTask);
		handler.removeMessages(refreshInterval);
	}

	public void start() {
		enabled = true;
		handler.removeCallbacks(refreshTask);
		handler.removeMessages(refreshInterval);
		handler.sendEmptyMessage(refreshInterval);
	}

	public boolean isRunning() {
		return enabled;
	}

	public boolean isLoaded() {
		return renderer.isReady();
	}

	public void draw(Canvas canvas, int fboWidth, int fboHeight, int edgeWidth, int edgeHeight, int fboTextureId, int[] modelMatrix,
			int[] viewMatrix, int[] projMatrix, RectF scaleCrop) {
		if (enabled) {
			renderer.drawCurrent(canvas, fboWidth, fboHeight, edgeWidth, edgeHeight, fboTextureId, modelMatrix, viewMatrix, projMatrix,
					scaleCrop);
		}
	}
	
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			handler.removeCallbacks(this);
			handler.sendEmptyMessage(refreshInterval);
		}
	};
}
