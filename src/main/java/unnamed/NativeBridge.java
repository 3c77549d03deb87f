/*
 * Sends signal requests and lifecycle calls to a wrapped service object through reflection. Signal
 * maps come from the SignalCollector, get context, view and activity entries added, and go to
 * invokeNative; the returned bytes are wrapped in a SignalMessage and Base64-encoded by
 * toBase64String. Every method that calls the service is synchronized on this instance, so those
 * calls never overlap. Lifecycle and touch failures become a SignalException with a code for each
 * method, while invokeNative reports its failures to the EventReporter and returns null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls the methods of the wrapped object by reflection and returns the results as Base64 strings.
 */
public final class NativeBridge implements SignalProvider {
    public final SignalCollector sessionInfo;
    public final BridgeConfig config;
    /**
     * Held as a plain Object. Its methods are looked up with getDeclaredMethod on every call, so
     * only methods declared on its own class are found, not inherited ones.
     */
    public final Object serviceManager;
    public final EventReporter reporter;

    /**
     * The payload is wrapped in a SignalMessage with format DG. Flags 11 combine URL_SAFE, NO_WRAP
     * and NO_PADDING, the same as Base64Utils.encodeBase64Url. Null input returns null.
     */
    public static String toBase64String(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        SignalMessageBuilder builder = SignalMessage.newBuilder();
        builder.setFormat(SignalFormat.DG);
        builder.setPayload(ByteString.copyFrom(bArr));
        return Base64.encodeToString(((SignalMessage) builder.build()).toByteArray(), 11);
    }

    @Override
    public final synchronized String getToken(Context context, String str, String str2, View view, Activity activity) {
        Map<String, Object> signals = sessionInfo.collectTokenSignals();
        signals.put("", "");
        signals.put("ctx", context);
        signals.put("", str2);
        signals.put("", null);
        signals.put("view", view);
        signals.put("act", activity);
        // A null result, from a failed reflective call or a null return, makes the token null.
        byte[] invokeNative = invokeNative(null, signals);
        if (invokeNative == null) {
            return null;
        } else {
            return toBase64String(invokeNative);
        }
    }

    @Override
    public final synchronized void reportTouch(String str, MotionEvent me) throws SignalException {
        try {
            // Latency is reported only when the invocation succeeds; any exception, including a
            // missing method, is rethrown as SignalException 2005 with no latency report.
            long msNow = System.currentTimeMillis();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("", null);
            map.put("", me);
            this.serviceManager.getClass().getDeclaredMethod("", Map.class).invoke(this.serviceManager, map);
            this.reporter.reportLatency(3003, System.currentTimeMillis() - msNow);
        } catch (Exception ex) {
            throw new SignalException(2005, ex);
        }
    }

    @Override
    public final synchronized String getSignals(Context context, String str) {
        Map<String, Object> map = sessionInfo.collectSignals();
        map.put("", "");
        map.put("ctx", context);
        map.put("", null);
        byte[] invokeNative = this.invokeNative(null, map);
        if (invokeNative == null) return null;
        return toBase64String(invokeNative);
    }

    @Override
    public final synchronized String getViewSignals(Context context, String str, View view, Activity activity) {
        Map<String, Object> signals = sessionInfo.collectViewSignals();
        signals.put("", "");
        signals.put("ctx", context);
        signals.put("", null);
        signals.put("view", view);
        signals.put("act", activity);
        byte[] invokeNative = this.invokeNative(null, signals);
        if (invokeNative == null) return null;
        return toBase64String(invokeNative);
    }

    public final synchronized boolean init() throws SignalException {
        try {
            // A null or non-Boolean return fails the cast or the unboxing, and the catch turns
            // that into SignalException 2001.
            return (Boolean) this.serviceManager.getClass().getDeclaredMethod("init").invoke(this.serviceManager);
        } catch (Exception ex) {
            throw new SignalException(2001, ex);
        }
    }

    public final synchronized void close() throws SignalException {
        try {
            long msNow = System.currentTimeMillis();
            this.serviceManager.getClass().getDeclaredMethod("close").invoke(this.serviceManager);
            this.reporter.reportLatency(3001, System.currentTimeMillis() - msNow);
        } catch (Exception ex) {
            throw new SignalException(2003, ex);
        }
    }

    /**
     * Not synchronized, because it only returns a final field.
     */
    public final BridgeConfig getConfig() {
        return config;
    }

    public final synchronized int getVersion() throws SignalException {
        try {
            return (Integer) this.serviceManager.getClass().getDeclaredMethod("").invoke(this.serviceManager);
        } catch (Exception ex) {
            throw new SignalException(2006, ex);
        }
    }

    public final synchronized byte[] invokeNative(Map<String, String> map, Map<String, Object> map1) {
        long msNow = System.currentTimeMillis();
        try {
            // Any failure is reported with code 2007 and the elapsed time, then null is returned
            // instead of an exception.
            return (byte[]) serviceManager.getClass().getDeclaredMethod("", Map.class, Map.class).invoke(serviceManager, null, map1);
        } catch (Exception e) {
            this.reporter.reportError(2007, System.currentTimeMillis() - msNow, e);
            return null;
        }
    }

    /**
     * The collaborators are stored as given and none is checked for null; a null serviceManager
     * only fails, wrapped by the catch blocks, on first use.
     */
    public NativeBridge(Object serviceManager, BridgeConfig config, SignalCollector sessionInfo, EventReporter reporter) {
        this.serviceManager = serviceManager;
        this.config = config;
        this.sessionInfo = sessionInfo;
        this.reporter = reporter;
    }
}
