/*
 * Forwards camera face-detection results to a Handler as message 501, with the Camera.Face array
 * as its object, so they are handled on that Handler's thread.
 */
package com.rd.recorder;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public class FaceDetectionForwarder implements Camera.FaceDetectionListener {
	private Handler handler;

	public FaceDetectionForwarder(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onFaceDetection(Camera.Face[] faces, Camera camera) {
		Message msg = handler.obtainMessage();
		// face detection message id
		msg.what = 501;
		msg.obj = faces;
		msg.sendToTarget();
	}

}
