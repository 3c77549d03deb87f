/*
 * markStart records a time; checkTimeout triggers a RecorderCore2 reconnect and returns 1 within
 * 30 seconds of it, otherwise reports a reconnect timeout and returns 0.
 */
package com.rd.recorder;

public class TimeoutChecker {
	
	private static int timeoutMs = 30000;
	
	private static long lastTime = 0;
	
	public static void markStart(){
		lastTime = System.currentTimeMillis();
	}
	
	public static int checkTimeout(){
		long t = System.currentTimeMillis() - lastTime;
		if (t<timeoutMs){
			RecorderCore2.getInstance().reconnect();
			return 1;
		}
		RecorderCore2.getInstance().onReconnectTimeout();
		return 0;
	}
	
	public static int getTimeout(){
	   return timeoutMs;	
	}
}
