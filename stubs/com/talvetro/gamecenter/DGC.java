// Stand-in for the DGC game centre (sign-in and game services), all in memory: a local player is
// signed in, scores, achievements and events are kept, and the show calls toast what was reported.
package com.talvetro.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talvetro.gamecenter.resource.Player;
import com.talvetro.gc.DGCInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DGC {
	public static final String TAG = "DGC";

	private static DGCDelegate delegate;
	private static Player player;
	private static Activity currentActivity;
	private static final Map<String, List<Integer>> scores = new TreeMap<String, List<Integer>>();
	private static final Map<String, Float> achievements = new TreeMap<String, Float>();

	/** Keeps the delegate and signs the local player in once the caller's message is done. */
	public static void initialize(Activity activity, final DGCSettings settings, DGCDelegate dgcDelegate) {
		delegate = dgcDelegate;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				player = new Player("local player of " + settings.key);
				Log.i(TAG, "signed in: " + player.name);
				delegate.onUserLoggedIn(player);
			}
		});
	}

	public static boolean isPlayerAuthenticated() {
		return player != null;
	}

	public static void logout() {
		player = null;
		Log.i(TAG, "signed out");
	}

	public static void endSession() {
		logout();
		Log.i(TAG, "session ended");
	}

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	public static void logEvent(String identifier, Map<String, String> parameters) {
		Log.i(TAG, "event " + identifier + " " + parameters);
	}

	/** Keeps each board highest first. */
	public static synchronized void reportScore(int score, String leaderboardIdentifier) {
		if (!scores.containsKey(leaderboardIdentifier)) {
			scores.put(leaderboardIdentifier, new ArrayList<Integer>());
		}
		scores.get(leaderboardIdentifier).add(score);
		Collections.sort(scores.get(leaderboardIdentifier), Collections.<Integer>reverseOrder());
	}

	public static synchronized void updateAchievement(float percent, String identifier) {
		achievements.put(identifier, percent);
	}

	public static void showLeaderboards() {
		DGCInternal.getInstance().makeToast(lines(scores, ""));
	}

	public static void showLeaderboard(String leaderboardIdentifier) {
		DGCInternal.getInstance().makeToast(lines(Collections.singletonMap(leaderboardIdentifier, scores.get(leaderboardIdentifier)), ""));
	}

	public static void showAchievements() {
		DGCInternal.getInstance().makeToast(lines(achievements, "%"));
	}

	public static void showDashboard() {
		DGCInternal.getInstance().makeToast((player == null ? "not signed in" : player.name) + "\n" + lines(scores, "") + lines(achievements, "%"));
	}

	/** Answers the delegate: empty text fails, as the service refuses an empty status. */
	public static void updateSinaStatus(String statusText) {
		if (statusText == null || statusText.trim().isEmpty()) {
			delegate.onSinaStatusUpdateFailed("Weibo status text is empty");
		} else {
			Log.i(TAG, "Weibo status: " + statusText);
			delegate.onSinaStatusUpdated();
		}
	}

	/** One "name: value" line an entry. */
	private static synchronized String lines(Map<String, ?> entries, String unit) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, ?> entry : entries.entrySet()) {
			text.append(entry.getKey()).append(": ").append(entry.getValue()).append(unit).append('\n');
		}
		return text.toString();
	}
}
