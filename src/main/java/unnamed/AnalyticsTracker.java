/*
 * Sends named app events with parameter maps to Firebase, Flurry and Facebook app events, and
 * records exceptions through FirebaseWrapper. Each specific log method builds a HashMap of
 * parameters and passes it through logEvent$default into logEvent, which picks the back ends from
 * a TrackerTarget. Firebase and Facebook receive the map converted to a Bundle, while Flurry
 * receives a map of strings. Each $default helper fills in omitted arguments from bits of an int
 * mask and then calls the full method.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

import defpackage.App;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {
	/**
	 * Shared tracker. It holds no state, so every call goes straight through to the SDKs.
	 */
	public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

	public final void logException(Exception exception, boolean catched) {
		FirebaseWrapper.INSTANCE.recordException(exception, catched);
	}

	/**
	 * Bit 2 of the mask stands for the omitted second argument, which then defaults to true. For
	 * example, mask 2 logs the exception as caught.
	 */
	public static void logException$default(AnalyticsTracker tracker, Exception exception, boolean catched, int mask, Object marker) {
		if ((mask & 2) != 0) catched = true;

		tracker.logException(exception, catched);
	}

	public final void logEvent(AnalyticsTracker.TrackerTarget target, String eventName, HashMap<String, Object> params, boolean timePeriod) {
		// A null target throws NullPointerException here, because Java switches on an enum call
		// ordinal().
		switch(target) {
			case Firebase:
				this.logFirebaseEvent(eventName, params);
				break;
			case Flurry:
				this.logFlurryEvent(eventName, params, timePeriod);
				break;
			case Facebook:
				this.logFacebookEvent(eventName, params);
				break;
			// Only All reaches this branch. It sends to Firebase and Flurry but not to Facebook,
			// so Facebook gets only the events that name it directly.
			default:
				this.logFirebaseEvent(eventName, params);
				this.logFlurryEvent(eventName, params, timePeriod);
				break;
		}
	}

	public final void logFirebaseEvent(String eventName, HashMap<String, Object> map) {
		Bundle bundle = toBundle(map);
		FirebaseWrapper.INSTANCE.logEvent(eventName, bundle);
	}

	public final void logFlurryEvent(String eventName, HashMap<String, Object> map, boolean timePeriod) {
		// timePeriod makes Flurry log a timed event, which stays open until it is ended. Firebase
		// and Facebook ignore this flag.
		if(timePeriod)
			FlurryAgent.logEvent(eventName, toStringMap(map), true);
		 else
			FlurryAgent.logEvent(eventName, toStringMap(map));
	}

	public final void logFacebookEvent(String eventName, HashMap<String, Object> map) {
		Bundle bundle = toBundle(map);
		App.instance.getAppEventsLogger().logEvent(eventName, bundle);
	  }

	/**
	 * Each entry goes through BundleUtils.putValue, so how each value type is stored is decided
	 * there. The source map is left unchanged.
	 */
	public final Bundle toBundle(HashMap<String, Object> map) {
		Bundle bundle = new Bundle();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			BundleUtils.putValue(bundle, key, value);
		}

		return bundle;
	}

	/**
	 * Only String, Integer, Float, Long and Character values are kept, and any other type or null
	 * value is dropped. Each kept value is converted with toString and its spaces are replaced by
	 * underscores. For example, "Sign In" becomes "Sign_In", and Integer 0 becomes "0".
	 */
	public final HashMap<String, String> toStringMap(HashMap<String, Object> map) {
		HashMap<String, String> stringMap = new HashMap<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value instanceof String) {
				stringMap.put(key, StringsKt.replace((String) value, " ", "_", false));
			} else if (value instanceof Integer) {
				stringMap.put(key, StringsKt.replace(value.toString(), " ", "_", false));
			} else if (value instanceof Float) {
				stringMap.put(key, StringsKt.replace(value.toString(), " ", "_", false));
			} else if (value instanceof Long) {
				stringMap.put(key, StringsKt.replace(value.toString(), " ", "_", false));
			} else if (value instanceof Character) {
				stringMap.put(key, StringsKt.replace(value.toString(), " ", "_", false));
			}
		}

		return stringMap;
	}

	public final void logWhatsappStatusSave() {
		HashMap map = new HashMap();
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Whatsapp Status Save", map, false, 8, null);
	}

	/**
	 * Bit 4 stands for the omitted timePeriod, which then becomes false.
	 */
	public static void logFlurryEvent$default(AnalyticsTracker tracker, String eventName, HashMap map, boolean timePeriod, int mask, Object marker) {
		if((mask & 4) != 0) {
			timePeriod = false;
		}

		tracker.logFlurryEvent(eventName, map, timePeriod);
	}

	public final void logAdInterstitialLoad(String status, String errorMessage) {
		HashMap map = new HashMap();
		map.put("status", status);
		// The status is always sent, but the error key is added only for a non-empty message, so a
		// null or "" error leaves the map with status alone.
		if(errorMessage != null && errorMessage.length() != 0) {
			map.put("error", errorMessage);
		}

		// Mask 8 leaves bit 4 clear, so the map built here is kept, and it forces timePeriod to
		// false, giving an untimed Flurry event.
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Ad InterstitialAd Load", map, false, 8, null);
	}

	public static void logAdInterstitialLoad$default(AnalyticsTracker tracker, String status, String errorMessage, int mask, Object marker) {
		if((mask & 2) != 0) {
			errorMessage = null;
		}

		tracker.logAdInterstitialLoad(status, errorMessage);
	}

	public final void logAdRewardLoad(String status, String errorMessage) {
		HashMap map = new HashMap();
		map.put("status", status);
		if(errorMessage != null && errorMessage.length() != 0) {
			map.put("error", errorMessage);
		}

		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Ad RewardAd Load", map, false, 8, null);
	}

	public static void logAdRewardLoad$default(AnalyticsTracker tracker, String status, String errorMessage, int mask, Object marker) {
		if ((mask & 2) != 0) {
			errorMessage = null;
		}

		tracker.logAdRewardLoad(status, errorMessage);
	}

	public final void logAdNativeLoad(String status, String errorMessage) {
		HashMap map = new HashMap();
		map.put("status", status);
		if(errorMessage != null && errorMessage.length() != 0) {
			map.put("error", errorMessage);
		}

		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Ad NativeAd", map, false, 8, null);
	}

	public static void logAdNativeLoad$default(AnalyticsTracker tracker, String status, String errorMessage, int mask, Object marker) {
		if((mask & 2) != 0) {
			errorMessage = null;
		}

		tracker.logAdNativeLoad(status, errorMessage);
	}

	public final void logAdInterstitialShow(String status, String errorMessage) {
		HashMap map = new HashMap();
		map.put("status", status);
		if(errorMessage != null && errorMessage.length() != 0) {
			map.put("error", errorMessage);
		}

		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Ad InterstitialAd Show", map, false, 8, null);
	}

	public static void logAdInterstitialShow$default(AnalyticsTracker tracker, String status, String errorMessage, int mask, Object marker) {
		if((mask & 2) != 0) {
			errorMessage = null;
		}

		tracker.logAdInterstitialShow(status, errorMessage);
	}

	public final void logAdRewardShow(String status, String errorMessage) {
		HashMap map = new HashMap();
		map.put("status", status);
		if(errorMessage != null && errorMessage.length() != 0) {
			map.put("error", errorMessage);
		}

		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Ad RewardAd Show", map, false, 8, null);
	}

	public static void logAdRewardShow$default(AnalyticsTracker tracker, String status, String errorMessage, int mask, Object marker) {
		if((mask & 2) != 0) {
			errorMessage = null;
		}

		tracker.logAdRewardShow(status, errorMessage);
	}

	public final void logReportSubmit(String type) {
		HashMap map = new HashMap();
		map.put("Type", type);
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Report Submit", map, false, 8, null);
	}

	public final void logAppStart() {
		HashMap map = new HashMap();
		// This is the only event sent with timePeriod true, so Flurry records "App Start" as a
		// timed event.
		logEvent(AnalyticsTracker.TrackerTarget.All, "App Start", map, true);
	}

	public final void logDecryptFail(String path) {
		HashMap map = new HashMap();
		map.put("file", path);
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Decrypt Fail", map, false, 8, null);
	}

	public final void logSearch(String searchText) {
		HashMap map = new HashMap();
		map.put("searchText", searchText);
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Search", map, false, 8, null);
	}

	public final void logAppStartSimple() {
		// Goes to Flurry only, untimed and without parameters, under the same name that
		// logAppStart uses.
		FlurryAgent.logEvent("App Start");
	}

	/**
	 * Firebase gets a screen name rather than an event, and Flurry gets an untimed "ScreenView"
	 * event with the activity's local class name. Facebook receives nothing.
	 */
	public final void logScreenView(Activity activity) {
		FirebaseWrapper firebase = FirebaseWrapper.INSTANCE;
		String localClassName = activity.getLocalClassName();
		firebase.setScreenName(localClassName);
		HashMap map = new HashMap();
		map.put("Name", activity.getLocalClassName());
		logFlurryEvent$default(this, "ScreenView", map, false, 4, null);
	}

	public final void logTemplateView(String templateId) {
		HashMap map = new HashMap();
		map.put("templateId", templateId);
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Template View", map, false, 8, null);
	}

	public final void logVideoExported(String type, String templateId) {
		HashMap map = new HashMap();
		map.put("Type", type);
		map.put("TemplateId", templateId);
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Video Exported", map, false, 8, null);
	}

	public final void logTemplateVideoExport(String type, String status, String templateId) {
		HashMap map = new HashMap();
		map.put("Type", type);
		map.put("Status", status);
		// Throws NullPointerException on a null templateId. An empty id is sent as Integer 0,
		// which toStringMap turns into "0" for Flurry.
		if(templateId.length() == 0) {
			map.put("TemplateId", Integer.valueOf(0));
		} else {
			map.put("TemplateId", templateId);
		}

		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Template Video Export", map, false, 8, null);
	}

	public final void logTemplateDownloadStatus(String status) {
		HashMap map = new HashMap();
		map.put("Status", status);
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Template Download", map, false, 8, null);
	}

	public final void logTemplateUnzipError() {
		HashMap map = new HashMap();
		logEvent$default(this, AnalyticsTracker.TrackerTarget.All, "Template Unzip Error", map, false, 8, null);
	}

	/**
	 * Bit 4 replaces params with an empty map, and bit 8 sets timePeriod to false. The callers in
	 * this class pass 8, so only the timePeriod default applies to them.
	 */
	public static void logEvent$default(AnalyticsTracker instance , AnalyticsTracker.TrackerTarget target, String eventName, HashMap<String, Object> params, boolean timePeriod, int mask, Object marker) {
		if((mask & 4) != 0) {
			params = new HashMap();
		}

		if((mask & 8) != 0) {
			timePeriod = false;
		}

		instance.logEvent(target, eventName, params, timePeriod);
	}

	/**
	 * Selects the back ends for logEvent. All means Firebase and Flurry only.
	 */
	public static enum TrackerTarget {
		All,
		Firebase,
		Flurry,
		Facebook;

		private TrackerTarget() {
		}
	}
}
