/*
 * Drives the game centre calls of the Unity activity through UnityHost and checks the printed
 * output for purchases, leaderboards, achievements, the dashboard, sign-in, sharing, events and
 * the session end. expect searches from the last occurrence of the given text, so each check only
 * sees output after the most recent such command.
 */
package com.normedor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.talvetro.gamecenter.DGC;
import com.talvetro.gamecenter.payment.PaymentAPI;

import org.junit.After;
import org.junit.Test;

/** The game centre, payment, sharing, events and the session, through SkyNetPrivateUnityActivity as the host drives it. */
public class GameCentreTest extends HostTestBase {
	@After
	public void unpaid() {
		PaymentAPI.getInstance(host.unity).setPaid(false);
	}

	@Test
	public void startSignsInSyncsProductsAndMakesTheActivityCurrent() {
		expect("log DGC: signed in", "SkyNetSDKController.ProductsSynced()");
		assertSame(host.unity, DGC.getCurrentActivity());
	}

	@Test
	public void purchaseFailsUnpaidThenSucceedsAndIsOwnedAtTheNextStart() throws Exception {
		host.run("purchaseProduct gem");
		expect("> purchaseProduct", "PurchasedFaily(gem)\ntoast: Payment not completed: gem");
		PaymentAPI.getInstance(host.unity).setPaid(true);
		host.run("purchaseProduct gem");
		expect("> purchaseProduct", "PurchasedSuccess(gem)");
		// A new host replays the start, which must report the bought product as owned, so this
		// checks that the purchase outlives the first host.
		host = new UnityHost(QUIET);
		expect("log DGC: signed in", "ProductsSynced()\nlog Unity: SkyNetSDKController.PurchasedFeature(gem)");
	}

	@Test
	public void leaderboardsShowReportedScoresHighestFirst() throws Exception {
		host.run("reportScore 5 race");
		// Scores reported as 5 and then 9 must be listed as [9, 5].
		host.run("reportScore 9 race");
		host.run("showLeaderboard race");
		expect("> showLeaderboard", "toast: race: [9, 5]");
		host.run("showLeaderboards");
		expect("> showLeaderboards", "race: [9, 5]");
	}

	@Test
	public void achievementsShowTheirPercentages() throws Exception {
		host.run("updateAchievement 40 explorer");
		host.run("showAchievements");
		expect("> showAchievements", "explorer: 40.0%");
	}

	@Test
	public void dashboardShowsPlayerScoresAndAchievements() throws Exception {
		host.run("reportScore 7 dash");
		host.run("updateAchievement 75 dasher");
		host.run("showDashboard");
		// The newline marks the end of the toast line, so a longer toast text would not match.
		expect("> showDashboard", "toast: local player of YOUR_APP_KEY\n");
		expect("> showDashboard", "dash: [7]");
		expect("> showDashboard", "dasher: 75.0%");
	}

	@Test
	public void playerIsSignedInUntilLogout() throws Exception {
		host.run("isPlayerAuthenticated");
		expect("> isPlayerAuthenticated", "-> true");
		host.run("logout");
		host.run("isPlayerAuthenticated");
		expect("> isPlayerAuthenticated", "-> false");
	}

	@Test
	public void sinaShareToastsSuccessOrTheErrorOfEmptyText() throws Exception {
		host.run("updateSinaStatus hello Weibo");
		expect("> updateSinaStatus", "toast: 微博分享成功");
		// With no words after the name, the rest is empty and split gives one empty word, which
		// matches a single String parameter, so the call gets "".
		host.run("updateSinaStatus");
		expect("> updateSinaStatus", "toast: Weibo status text is empty");
	}

	@Test
	public void eventIsRecorded() throws Exception {
		// The rest is split with a limit equal to the parameter count, so for two String
		// parameters it becomes "boss_beaten" and "in 42 s".
		host.run("logEvent boss_beaten in 42 s");
		expect("> logEvent", "log DGC: event boss_beaten {boss_beaten=in 42 s}");
	}

	@Test
	public void destroyEndsTheSession() throws Exception {
		// end destroys every activity, the Unity one last.
		host.end();
		assertFalse(DGC.isPlayerAuthenticated());
		// The empty text means only the log line has to be present.
		expect("log DGC: session ended", "");
	}
}
