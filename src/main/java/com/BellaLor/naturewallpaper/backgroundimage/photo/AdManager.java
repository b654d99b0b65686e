/*
 * Loads and shows interstitial ads from one of three networks, AdMob, Facebook Audience Network or
 * Unity Ads. The network is chosen by comparing the provider against provider names that init
 * reads from the "cabaret" preferences. All state is static, so setProvider and init must run
 * before load or loadSilently. load shows its ad as soon as it arrives, while loadSilently only
 * preloads it for a later isAdReady and showAd. Show and click counts are kept per day in the same
 * preferences, each under the placement and again under the value stored at "doughty". A nonzero
 * reward first starts kenya for a result, and onActivityResult then calls showLoadedAd.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

	/**
	 * Preloaded AdMob ad from loadSilently, read by isAdReady and shown by showLoadedAd when
	 * fromCallback is false; the A-suffixed fields hold the ads from load instead.
	 */
	public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	private static com.google.android.gms.ads.InterstitialAd adMobInterstitialA;
	private static InterstitialAd fbInterstitial;
	private static InterstitialAd fbInterstitialA;
	/**
	 * Counts calls to load and loadSilently in this process; isAdReady returns false while it is
	 * zero.
	 */
	private static int loadCount = 0;
	/**
	 * Set false by showAd and true by showAfterLoad; showLoadedAd uses it to choose between the
	 * silent and the A-suffixed instances, so whichever of those two ran last decides which ad a
	 * later onActivityResult shows.
	 */
	private static boolean fromCallback;
	/**
	 * Activity of the latest load or loadSilently; isAdReady and showAd compare its local class
	 * name with the caller's.
	 */
	private static Activity currentActivity;
	private static String emptyString;
	private static AdRequest adRequest;
	private static SharedPreferences prefs;
	/**
	 * Lowercased by setProvider and compared case-sensitively with providerFacebook, providerAdMob
	 * and providerUnity, so only a stored name written in lowercase can match; a value that
	 * matches none of them takes the else branches, which only toast the "joey" text.
	 */
	private static String provider;
	private static String errorSuffix;
	private static String belowDefault;
	private static String providerFacebook;
	private static String providerAdMob;
	private static String providerUnity;
	private static Activity statisticActivity;
	public static String loadPlacement, lastPlacement;
	/**
	 * Parsed once by init; startActivityForResult and onActivityResult both use it to recognise
	 * the reward result.
	 */
	private static int requestCode;
	/**
	 * applicationContext is set by showAd and serves the toasts in showAd, isAdReady and
	 * showLoadedAd; appContext is set by load and loadSilently.
	 */
	private static Context applicationContext, appContext;
	public static String silentGameId = "", silentUnityPlacement = "",
			unityPlacement = "", gameId = "";
	/**
	 * Set to "-" by init; every day key removes it from the date text.
	 */
	private static String dashSeparator;
	public static String shownPlacement;
	public static String silentPlacement;
	
	/**
	 * Throws NullPointerException on a null argument, because toLowerCase is called directly on
	 * it.
	 */
	public static void setProvider(String pro){
		provider = pro.toLowerCase();
	}

	public static void init(Activity activity) {

		// getString with a non-null default never returns null, so the block runs on the first
		// call only and later calls change nothing.
		if (providerFacebook == null) {
			prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
			loadCount = 0;
			emptyString = "";
			errorSuffix = prefs.getString("tehran", emptyString);
			belowDefault = prefs.getString("overlooked", emptyString);
			providerFacebook = prefs.getString("caused", emptyString);
			providerAdMob = prefs.getString("musik", emptyString);
			providerUnity = prefs.getString("methods", emptyString);
			// Reads "below" and falls back to the "overlooked" value; if the chosen text is not an
			// integer, including the empty default, parseInt throws NumberFormatException out of
			// init, dashSeparator stays unset, and a later init does not retry because
			// providerFacebook is already set.
			requestCode = Integer.parseInt(prefs.getString("below", belowDefault));
			dashSeparator = "-";
		}
	}

	// Number of times the placement was shown today
	public static long getShowCount(Activity activity, String placement) {
		// java.sql.Date.toString gives yyyy-mm-dd, so removing the dashes leaves an eight-digit
		// yyyymmdd day. The key is "penguin" plus that day plus the placement, which is the key
		// showAd and showAfterLoad increment, so the count starts again at zero each day. init
		// must run first, since replace throws on a null dashSeparator.
		String key = "penguin" + new Date(System.currentTimeMillis()).toString().replace(dashSeparator, emptyString)
				+ placement;
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		Long count = prefs.getLong(key, 0);
		return count;
	}
	
	// Number of times the placement was clicked today
	public static long getClickCount(Activity activity, String placement) {
		// Same day key as getShowCount with the prefix "dhtml", which the listeners in load and
		// loadSilently increment on a click, on leaving the app, or on a Unity view that finishes
		// COMPLETED or ERROR but not SKIPPED.
		String key = "dhtml" + new Date(System.currentTimeMillis()).toString().replace(dashSeparator, emptyString)
				+ placement;
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		Long count = prefs.getLong(key, 0);
		return count;
	}

	public static Boolean checkFrequency(Activity activity, String placement, Long minAdCount, Long interval, Long maxOfDay) {
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		// Every call is counted under "reese" plus the placement, so the check itself uses up one
		// opportunity whatever it returns; the key holds no day, so the sequence carries on across
		// days.
		String key2 = "reese" + placement;
		Long count = prefs.getLong(key2, 0);
		count += 1;
		editor.putLong(key2, count);
		editor.apply();
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		String key = "hewlett" + placement;
		Long clickCount = prefs.getLong(key, 0);
		// True on call number minAdCount+1 and then on every interval-th call after it, as long as
		// the "hewlett" count for the placement is below maxOfDay. With minAdCount 2 and interval
		// 3, counts 1 and 2 give false, count 3 gives distance 0 and true, counts 4 and 5 give
		// false, and count 6 gives distance 3 and true. interval must not be zero, since a
		// remainder by zero throws ArithmeticException.
		Long distance = count - minAdCount - 1;
		if (count > minAdCount && distance % interval == 0 && clickCount < maxOfDay)
			return true;
		else
			return false;
	}

	public static void load(final String s, final Activity activity, final Long reward, final String placement) {
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		// Any exception here, including a null provider before setProvider, is caught below,
		// printed, and toasted when "policing" is true.
		try {
			currentActivity = activity;
			appContext = activity;
			// Clicks on this ad are counted under loadPlacement, which any later load call replaces.
			loadPlacement = placement;
			lastPlacement = placement;
			loadCount += 1;

			// Each call builds a fresh ad in the A-suffixed field and replaces the previous one.
			if (provider.equals(providerAdMob)) {
				adMobInterstitialA = new com.google.android.gms.ads.InterstitialAd(activity);
				adMobInterstitialA.setAdUnitId(s);
				// Create an ad request.

				adRequest = new AdRequest.Builder().build();

				adMobInterstitialA.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						if (adMobInterstitialA != null) {
							// Goes through showAfterLoad, so the show is counted and a nonzero
							// reward passes through kenya first.
							showAfterLoad(currentActivity, reward, placement);
						}
					}

					@Override
					public void onAdFailedToLoad(int arg0) {
						System.out.println(arg0 + errorSuffix);
						// Failure toasts appear only while the "policing" preference is true;
						// otherwise the error is only printed.
						if (prefs.getBoolean("policing", false)) {
							Toast.makeText(appContext, arg0 + errorSuffix, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onAdLeftApplication() {
						// Leaving the app from the ad counts as a click: the "dhtml" day key for
						// loadPlacement and the one for the "doughty" value each rise by one,
						// written together in one apply.
						final SharedPreferences.Editor editor = prefs.edit();
						String key = new Date(System.currentTimeMillis()).toString();
						key = key.replace(dashSeparator, emptyString);
						String key2 = "dhtml" + key + loadPlacement;
						Long count = prefs.getLong(key2, 0);
						count += 1;
						editor.putLong(key2, count);
						String key3 = "dhtml" + key + prefs.getString("doughty", emptyString);
						Long count3 = prefs.getLong(key3, 0);
						count3 += 1;
						editor.putLong(key3, count3);
						editor.apply();
						prefs = currentActivity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);

					}

					@Override
					public void onAdClosed() {
					}

					@Override
					public void onAdOpened() {
					}
				});
				adMobInterstitialA.loadAd(adRequest);
			} else if (provider.equals(providerFacebook)) {
				fbInterstitialA = new InterstitialAd(activity, s);
				fbInterstitialA.setAdListener(new InterstitialAdListener() {
					public void onAdLoaded(Ad ad) {
						// Interstitial ad is loaded and ready to be displayed
						if (fbInterstitialA != null) {
							// The Facebook ad is shown directly from the load callback, so no show
							// count is written and the reward is not applied on this path.
							fbInterstitialA.show();
						}
					}

					public void onError(Ad ad, AdError error) {
						System.out.println(error.getErrorMessage());
						if (prefs.getBoolean("policing", false)) {
							Toast.makeText(appContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}

					public void onInterstitialDisplayed(Ad ad) {
						// Interstitial ad displayed callback
					}

					public void onInterstitialDismissed(Ad ad) {
						// Interstitial dismissed callback

					}

					// Same click counting as the AdMob leave-application case above.
					public void onAdClicked(Ad ad) {
						final SharedPreferences.Editor editor = prefs.edit();
						String key = new Date(System.currentTimeMillis()).toString();
						key = key.replace(dashSeparator, emptyString);
						String key2 = "dhtml" + key + loadPlacement;
						Long count = prefs.getLong(key2, 0);
						count += 1;
						editor.putLong(key2, count);
						String key3 = "dhtml" + key + prefs.getString("doughty", emptyString);
						Long count3 = prefs.getLong(key3, 0);
						count3 += 1;
						editor.putLong(key3, count3);
						editor.apply();
						prefs = currentActivity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);

					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}
				});
				// Loading ad
				fbInterstitialA.loadAd();

			} else if (provider.equals(providerUnity)) {
				// Expected format: "<game id>#<placement id>"
				String[] ids = s.split("#");
				gameId = "";
				unityPlacement = "";
				// Anything other than exactly one "#" leaves gameId and unityPlacement empty and only shows
				// the "joey" text.
				if (ids.length == 2) {
					gameId = ids[0];
					unityPlacement = ids[1];
					// initialize runs only when the placement is not ready yet; its listener shows
					// the ad once a ready callback names unityPlacement and ignores callbacks for
					// other placements.
					if (!UnityAds.isReady(unityPlacement)) {
						UnityAds.initialize(currentActivity, gameId, new IUnityAdsListener() {
							@Override
							public void onUnityAdsReady(String zoneId) {
								if (zoneId.equals(unityPlacement)) {
									UnityAds.show(currentActivity, unityPlacement);
								}
							}

							@Override
							public void onUnityAdsStart(String zoneId) {
							}

							@Override
							public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {

								// COMPLETED and ERROR both add to the click counters, while
								// SKIPPED leaves them unchanged.
								if (finishState == UnityAds.FinishState.COMPLETED) {
									final SharedPreferences.Editor editor = prefs.edit();
									String key = new Date(System.currentTimeMillis()).toString();
									key = key.replace(dashSeparator, emptyString);
									String key2 = "dhtml" + key + loadPlacement;
									Long count = prefs.getLong(key2, 0);
									count += 1;
									editor.putLong(key2, count);
									String key3 = "dhtml" + key + prefs.getString("doughty", emptyString);
									Long count3 = prefs.getLong(key3, 0);
									count3 += 1;
									editor.putLong(key3, count3);
									editor.apply();
									prefs = currentActivity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
								} else if (finishState == UnityAds.FinishState.SKIPPED) {
								} else if (finishState == UnityAds.FinishState.ERROR) {
									final SharedPreferences.Editor editor = prefs.edit();
									String key = new Date(System.currentTimeMillis()).toString();
									key = key.replace(dashSeparator, emptyString);
									String key2 = "dhtml" + key + loadPlacement;
									Long count = prefs.getLong(key2, 0);
									count += 1;
									editor.putLong(key2, count);
									String key3 = "dhtml" + key + prefs.getString("doughty", emptyString);
									Long count3 = prefs.getLong(key3, 0);
									count3 += 1;
									editor.putLong(key3, count3);
									editor.apply();
									prefs = currentActivity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
								}
							}

							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
								System.out.println(message);
								if (prefs.getBoolean("policing", false)) {
									Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
								}
							}
						}, prefs.getBoolean("policing", false));
					}
				} else {
					if (prefs.getBoolean("policing", false)) {
						Toast.makeText(appContext, prefs.getString("joey", emptyString), Toast.LENGTH_LONG).show();
					}
				}
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
			if (prefs.getBoolean("policing", false)) {
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Preload path with the same structure as load, except that no listener shows the ad; the
	 * result waits in the non-A fields for isAdReady and showAd.
	 */
	public static void loadSilently(final String s, final Activity activity, final String placement) {
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		try {

			currentActivity = activity;
			appContext = activity;
			// Clicks and finished views from this load count under silentPlacement.
			silentPlacement = placement;
			lastPlacement = placement;
			loadCount += 1;

			if (provider.equals(providerAdMob)) {
				adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
				adMobInterstitial.setAdUnitId(s);
				// Create an ad request.

				adRequest = new AdRequest.Builder().build();

				adMobInterstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdFailedToLoad(int arg0) {
						// Failures are also written to Log.e under the tag "fail", besides the
						// optional toast.
						Log.e("fail", arg0 + errorSuffix);
						if (prefs.getBoolean("policing", false)) {
							Toast.makeText(appContext, arg0 + errorSuffix, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onAdLeftApplication() {
						final SharedPreferences.Editor editor = prefs.edit();
						String key = new Date(System.currentTimeMillis()).toString();
						key = key.replace(dashSeparator, emptyString);
						String key2 = "dhtml" + key + silentPlacement;
						Long count = prefs.getLong(key2, 0);
						count += 1;
						editor.putLong(key2, count);
						String key3 = "dhtml" + key + prefs.getString("doughty", emptyString);
						Long count3 = prefs.getLong(key3, 0);
						count3 += 1;
						editor.putLong(key3, count3);
						editor.apply();
						prefs = currentActivity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);

					}

					@Override
					public void onAdClosed() {
					}

					@Override
					public void onAdOpened() {
					}
				});
				adMobInterstitial.loadAd(adRequest);
			} else if (provider.equals(providerFacebook)) {
				fbInterstitial = new InterstitialAd(activity, s);
				fbInterstitial.setAdListener(new InterstitialAdListener() {
					public void onAdLoaded(Ad ad) {
						// Interstitial ad is loaded and ready to be displayed
					}

					public void onError(Ad ad, AdError error) {
						Log.e("fail", error.getErrorMessage() + errorSuffix);
						if (prefs.getBoolean("policing", false)) {
							Toast.makeText(appContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}

					public void onInterstitialDisplayed(Ad ad) {
						// Interstitial ad displayed callback
					}

					public void onInterstitialDismissed(Ad ad) {
						// Interstitial dismissed callback

					}

					public void onAdClicked(Ad ad) {
						final SharedPreferences.Editor editor = prefs.edit();
						String key = new Date(System.currentTimeMillis()).toString();
						key = key.replace(dashSeparator, emptyString);
						String key2 = "dhtml" + key + silentPlacement;
						Long count = prefs.getLong(key2, 0);
						count += 1;
						editor.putLong(key2, count);
						String key3 = "dhtml" + key + prefs.getString("doughty", emptyString);
						Long count3 = prefs.getLong(key3, 0);
						count3 += 1;
						editor.putLong(key3, count3);
						editor.apply();
						prefs = currentActivity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);

					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}
				});
				// Loading ad
				fbInterstitial.loadAd();

			} else if (provider.equals(providerUnity)) {
				// Expected format: "<game id>#<placement id>"
				String[] ids = s.split("#");
				silentGameId = "";
				silentUnityPlacement = "";
				// A string without exactly one "#" leaves both silent ids empty and, unlike load,
				// shows no "joey" toast.
				if (ids.length == 2) {
					silentGameId = ids[0];
					silentUnityPlacement = ids[1];
					// The Unity placement is kept in silentUnityPlacement, which isAdReady and showLoadedAd
					// read.
					if (!UnityAds.isReady(silentUnityPlacement)) {
						// Initialisation only: onUnityAdsReady does nothing, so the ad waits until
						// showAd calls showLoadedAd.
						UnityAds.initialize(currentActivity, silentGameId, new IUnityAdsListener() {
							@Override
							public void onUnityAdsReady(String zoneId) {
							}

							@Override
							public void onUnityAdsStart(String zoneId) {
							}

							@Override
							public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
								if (finishState == UnityAds.FinishState.COMPLETED) {
									final SharedPreferences.Editor editor = prefs.edit();
									String key = new Date(System.currentTimeMillis()).toString();
									key = key.replace(dashSeparator, emptyString);
									String key2 = "dhtml" + key + silentPlacement;
									Long count = prefs.getLong(key2, 0);
									count += 1;
									editor.putLong(key2, count);
									String key3 = "dhtml" + key + prefs.getString("doughty", emptyString);
									Long count3 = prefs.getLong(key3, 0);
									count3 += 1;
									editor.putLong(key3, count3);
									editor.apply();
									prefs = currentActivity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
								} else if (finishState == UnityAds.FinishState.SKIPPED) {
								} else if (finishState == UnityAds.FinishState.ERROR) {
									final SharedPreferences.Editor editor = prefs.edit();
									String key = new Date(System.currentTimeMillis()).toString();
									key = key.replace(dashSeparator, emptyString);
									String key2 = "dhtml" + key + silentPlacement;
									Long count = prefs.getLong(key2, 0);
									count += 1;
									editor.putLong(key2, count);
									String key3 = "dhtml" + key + prefs.getString("doughty", emptyString);
									Long count3 = prefs.getLong(key3, 0);
									count3 += 1;
									editor.putLong(key3, count3);
									editor.apply();
									prefs = currentActivity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
								}
							}

							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
								System.out.println(message);
								if (prefs.getBoolean("policing", false)) {
									Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
								}
							}
						}, prefs.getBoolean("policing", false));
					}
				}
			} else {
				// Reached when the provider matches none of the three stored names.
				if (prefs.getBoolean("policing", false)) {
					SharedPreferences pref2 = appContext.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
					Toast.makeText(appContext, pref2.getString("joey", emptyString), Toast.LENGTH_LONG).show();
				}
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
			Log.e("fail", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("policing", false)) {
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns false for a null currentActivity or activity, or when the caller's class differs
	 * from the activity that loaded last; otherwise it asks the provider's silent instance.
	 */
	public static boolean isAdReady(Activity activity) {
		if (currentActivity == null)
			return false;
		if (activity == null)
			return false;
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName()))
			return false;
		try {
			// loadCount also counts calls to load, so a process that only used load passes this
			// check and relies on the null checks below.
			if (loadCount == 0) {
				return false;
			}

			if (provider.equals(providerAdMob)) {
				if (adMobInterstitial == null) {
					return false;
				}
				return adMobInterstitial.isLoaded();
			} else if (provider.equals(providerFacebook)) {
				if (fbInterstitial == null) {
					return false;
				}
				return fbInterstitial.isAdLoaded();
			} else if (provider.equals(providerUnity)) {
				// Clears the immediate-show Unity ids; only the silent placement in silentUnityPlacement is
				// checked.
				gameId = "";
				unityPlacement = "";
				return UnityAds.isReady(silentUnityPlacement);
			} else {
				if (prefs.getBoolean("policing", false)) {
					Toast.makeText(applicationContext, prefs.getString("joey", emptyString), Toast.LENGTH_LONG)
							.show();
				}
				return false;
			}
		} catch (Exception e) {
			Log.e("fail", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("policing", false)) {
				Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
			return false;
		}
	}

	public static void showAd(Activity activity, long reward, String placement) {
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		// Selects the silent instances for showLoadedAd.
		fromCallback = false;
		try {
			statisticActivity = activity;
			applicationContext = activity.getApplicationContext();

			// A caller whose class differs from the loading activity gets only the optional
			// "celestial" toast, and nothing is counted or shown; a null currentActivity throws
			// here and is caught below.
			if (!currentActivity.getLocalClassName().equals(statisticActivity.getLocalClassName())) {
				if (prefs.getBoolean("policing", false)) {
					Toast.makeText(applicationContext, prefs.getString("celestial", emptyString),
							Toast.LENGTH_LONG).show();
				}
				return;
			}

			shownPlacement = placement;
			// The show is counted before anything is displayed, under the placement and under the
			// "doughty" total, so it counts even if kenya returns no OK result.
			final SharedPreferences.Editor editor = prefs.edit();
			String key = new Date(System.currentTimeMillis()).toString();
			key = key.replace(dashSeparator, emptyString);
			String key2 = "penguin" + key + placement;
			Long count = prefs.getLong(key2, 0);
			count += 1;
			editor.putLong(key2, count);
			String key3 = "penguin" + key + prefs.getString("doughty", emptyString);
			Long count3 = prefs.getLong(key3, 0);
			count3 += 1;
			editor.putLong(key3, count3);
			editor.apply();
			prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);

			// A nonzero reward starts kenya with the "needed" and "wardrobe" extras for a result
			// under requestCode; the ad appears only after onActivityResult sees RESULT_OK.
			if (reward != 0) {
				Intent i = new Intent(applicationContext, kenya.class);
				i.putExtra("needed", reward);
				i.putExtra("wardrobe", prefs.getString("wardrobe", emptyString));
				statisticActivity.startActivityForResult(i, requestCode);
			} else {
				showLoadedAd();
			}

		} catch (Exception e) {
			Log.e("fail", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("policing", false)) {
				Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	public static void showAfterLoad(Activity activity, long reward, String placement) {
		prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);
		// Selects the A-suffixed instances and the immediate Unity placement for showLoadedAd.
		fromCallback = true;
		try {
			shownPlacement = placement;

			final SharedPreferences.Editor editor = prefs.edit();
			String key = new Date(System.currentTimeMillis()).toString();
			key = key.replace(dashSeparator, emptyString);
			String key2 = "penguin" + key + placement;
			Long count = prefs.getLong(key2, 0);
			count += 1;
			editor.putLong(key2, count);
			String key3 = "penguin" + key + prefs.getString("doughty", emptyString);
			Long count3 = prefs.getLong(key3, 0);
			count3 += 1;
			editor.putLong(key3, count3);
			editor.apply();
			prefs = activity.getSharedPreferences("cabaret", Context.MODE_PRIVATE);

			if (reward != 0) {
				// Before kenya starts, "buddies" receives the "obtaining" value; showLoadedAd
				// later overwrites it with the "collapsed" value.
				prefs.edit().putString("buddies", prefs.getString("obtaining", emptyString)).apply();
				Intent i = new Intent(appContext, kenya.class);
				i.putExtra("needed", reward);
				i.putExtra("wardrobe", prefs.getString("wardrobe", emptyString));
				currentActivity.startActivityForResult(i, requestCode);
			} else {

				showLoadedAd();
			}

		} catch (Exception e) {
			// Errors on this path are only toasted, never logged or printed.
			if (prefs.getBoolean("policing", false)) {
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	public static void destroyAd(Activity activity) {
		try {
			if (provider == null)
				return;
			// AdMob instances are only dropped, Facebook instances are destroyed, and Unity needs
			// nothing here.
			if (provider.equals(providerAdMob)) {
				if (adMobInterstitial != null) {
					adMobInterstitial = null;
				}
				if (adMobInterstitialA != null) {
					adMobInterstitialA = null;
				}
			} else if (provider.equals(providerFacebook)) {
				if (fbInterstitial != null) {
					fbInterstitial.destroy();
				}
				if (fbInterstitialA != null) {
					fbInterstitialA.destroy();
				}
			} else if (provider.equals(providerUnity)) {

			} else {
				if (prefs.getBoolean("policing", false)) {

					Toast.makeText(activity, prefs.getString("joey", emptyString), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			Log.e("fail", e.getMessage());
			if (prefs.getBoolean("policing", false)) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * The reward flow finishes only when the host activity passes its results here; any other
	 * request code or a result other than RESULT_OK shows nothing.
	 */
	static void onActivityResult(int requestCode2, int resultCode, Intent data) {

		if (requestCode2 == requestCode) {

			if (resultCode == Activity.RESULT_OK) {
				showLoadedAd();
			}
		}
	}

	static void showLoadedAd() {
		try {
			// Uses the prefs left by the last caller; before each show "buddies" receives the
			// "collapsed" value, and a null AdMob or Facebook instance is skipped without a
			// message.
			String str = prefs.getString("collapsed", emptyString);
			if (provider.equals(providerAdMob)) {
				if (fromCallback) {
					if (adMobInterstitialA != null) {
						prefs.edit().putString("buddies", str).apply();
						adMobInterstitialA.show();
					}
				} else {
					if (adMobInterstitial != null) {
						prefs.edit().putString("buddies", str).apply();
						adMobInterstitial.show();
					}

				}

			} else if (provider.equals(providerFacebook)) {
				if (fromCallback) {
					if (fbInterstitialA != null) {
						prefs.edit().putString("buddies", str).apply();
						fbInterstitialA.show();
					}
				} else {
					if (fbInterstitial != null) {
						prefs.edit().putString("buddies", str).apply();
						fbInterstitial.show();
					}
				}
			} else if (provider.equals(providerUnity)) {
				if (fromCallback) {
					prefs.edit().putString("buddies", str).apply();
					// unityPlacement belongs to the immediate load and silentUnityPlacement to the silent one.
					UnityAds.show(currentActivity, unityPlacement);
				} else {
					prefs.edit().putString("buddies", str).apply();
					UnityAds.show(currentActivity, silentUnityPlacement);
				}
			} else {
				if (prefs.getBoolean("policing", false)) {
					Toast.makeText(applicationContext, prefs.getString("joey", emptyString), Toast.LENGTH_LONG)
							.show();
				}
			}
		} catch (Exception e) {
			Log.e("fail", e.getMessage());
			if (prefs.getBoolean("policing", false)) {
				Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

}
