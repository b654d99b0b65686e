// Stand-in for the Unity Ads SDK's UnityAds: after initialize, every placement asked about is
// ready; show only reports a completed view to the listener and logs it.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {

	public enum FinishState {
		ERROR, SKIPPED, COMPLETED
	}

	public enum UnityAdsError {
		NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR
	}

	private static final Set<String> askedPlacements = new LinkedHashSet<String>();
	private static boolean initialized;
	private static IUnityAdsListener listener;

	private UnityAds() {
	}

	public static boolean isReady(String placement) {
		synchronized (askedPlacements) {
			askedPlacements.add(placement);
			return initialized;
		}
	}

	/**
	 * Ignores gameId and testMode and contacts no server; ready callbacks run synchronously inside
	 * this call, whereas the real SDK reports readiness later, once ads load.
	 */
	public static void initialize(Activity activity, String gameId, IUnityAdsListener newListener, boolean testMode) {
		List<String> placements;
		synchronized (askedPlacements) {
			initialized = true;
			listener = newListener;
			placements = new ArrayList<String>(askedPlacements);
		}
		if (newListener != null) {
			for (String placement : placements) {
				newListener.onUnityAdsReady(placement);
			}
		}
	}

	public static void show(Activity activity, String placement) {
		IUnityAdsListener current;
		synchronized (askedPlacements) {
			current = listener;
		}
		if (current != null) {
			current.onUnityAdsStart(placement);
			current.onUnityAdsFinish(placement, FinishState.COMPLETED);
		}
		Log.i("UnityAds", "showed placement " + placement);
	}
}
