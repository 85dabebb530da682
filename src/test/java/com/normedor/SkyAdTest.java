/*
 * Exercises the banner, interstitial and full-screen ad through the Unity host, and calls SkyAd
 * and MobwinAdapter directly where a branch is easier to reach that way. Each test edits the
 * AdConfig from HostTestBase in place before it runs a command. House ads point at local PNG
 * files, so loading them needs no network.
 */
package com.normedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetro.skyAd.AdManager;
import com.talvetro.skyAd.SkyAd;
import com.talvetro.skyAd.SkyAdInterface;
import com.talvetro.skyAd.SkyAdLayout;
import com.talvetro.skyAd.adapters.MobwinAdapter;
import com.talvetro.skyAd.model.AdData;
import com.talvetro.skyAd.model.AdInfo;
import com.talvetro.skyAd.widget.AdImageView;
import com.tencent.mobwin.AdView;

import org.junit.Test;

/** The banner, the interstitial and the full-screen ad, and the branches they rest on. */
public class SkyAdTest extends HostTestBase {
	@Test
	public void showPutsTheBannerAtTheBottomAndHideRemovesIt() throws Exception {
		// Type 27 with a slot makes the layout start a MobwinAdapter.
		config.banner = new AdInfo(27, "mobwin", "slot");
		host.run("showAdvertisement");
		View adView = host.unity.getWindow().getDecorView().findViewWithTag("ad");
		// The tagged view is the container the host adds; its first child is the SkyAdLayout.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
		SkyAdLayout adLayout = (SkyAdLayout) ((LinearLayout) adView).getChildAt(0);
		assertTrue(adLayout.isShown() && adLayout.getChildAt(0) instanceof AdView);
		// ReportRequestTask logs the URL it sends, so nid and type in the output show that the
		// shown banner was reported.
		expect("> showAdvertisement", "&nid=mobwin&type=27&");
		host.run("hideAdvertisement");
		assertNull(host.unity.getWindow().getDecorView().findViewWithTag("ad"));
		expect("> hideAdvertisement", "MobwinAdapter OnRemove");
	}

	@Test
	public void missingSlotOrFailedAdClearsTheBannerAndType28GoesToTheApp() {
		LinearLayout container = new LinearLayout(host.unity);
		// Without a slot the layout must end up hidden.
		config.banner = new AdInfo(27, "mobwin", null);
		SkyAd.ShowAds(host.unity, container, null);
		SkyAdLayout adLayout = (SkyAdLayout) container.getChildAt(0);
		assertEquals(View.GONE, adLayout.getVisibility());
		MobwinAdapter adapter = new MobwinAdapter(adLayout, new AdInfo(27, "mobwin", "slot"));
		adapter.handle();
		assertEquals(View.VISIBLE, adLayout.getVisibility());
		// A failed receive must clear the layout: it is hidden and has no children.
		adapter.onReceiveFailed(12);
		assertEquals(View.GONE, adLayout.getVisibility());
		assertEquals(0, adLayout.getChildCount());

		final boolean[] generic = { false };
		// Type 28 must only call the app's SkyadGeneric.
		config.banner = new AdInfo(28, "generic", null);
		SkyAd.ShowAds(host.unity, container, new SkyAdInterface() {
			public void SkyadGeneric() {
				generic[0] = true;
			}
		});
		assertTrue(generic[0]);
	}

	@Test
	public void preloadedAdShowsAndATapOpensItsLinkAndFinishes() throws Exception {
		// Type 4 with status 0 is an image house ad, which loadAdData downloads to the cache and
		// decodes.
		houseAd("inter", 4, 0);
		config.interstitial = new AdInfo(9, "inter", null);
		// The preload runs on the executor; the settle after run waits about 300 ms, so the load
		// is done before ShowInterstitialAd reads getAdData.
		host.run("PreLoadInterstitialAd");
		host.run("ShowInterstitialAd");
		ViewGroup adsView = (ViewGroup) host.unity.getWindow().getDecorView().findViewWithTag("InterstitialAd");
		assertTrue(adsView.getChildAt(0) instanceof ImageView);
		host.run("tap");
		// The tap clicks the ImageView; the VIEW intent has no component, so the host only prints
		// it and does not launch it.
		expect("> tap", "InterstitialAdFinish()\nstarted: Intent { act=android.intent.action.VIEW dat=http://example.com/... }");
		// The click listener removes the ad view from its container.
		assertEquals(0, adsView.getChildCount());
	}

	@Test
	public void showWithNothingLoadedSendsInterstitialAdError() throws Exception {
		// never_loaded is not among the house ads, so getAdData returns null and the error is sent
		// without adding a view.
		config.interstitial = new AdInfo(9, "never_loaded", null);
		host.run("ShowInterstitialAd");
		expect("> ShowInterstitialAd", "SkyNetSDKController.InterstitialAdError()");
	}

	/** Shows pendingAd (the fallback when null). */
	private void show(AdInfo pendingAd) throws Exception {
		// Sets pendingAd directly, without a preload.
		AdManager.getInstance().pendingAd = pendingAd;
		host.run("ShowFullScreenAd");
	}

	@Test
	public void preloadedHouseAdShowsAndBackFinishes() throws Exception {
		AdData adData = houseAd("full_image", 4, 0);
		config.fullscreen = new AdInfo(9, "full_image", null);
		host.run("PreLoadFullScreenAd");
		adData.bitmap.recycle();
		host.run("ShowFullScreenAd");
		assertTrue(host.top().getWindow().getDecorView().findViewWithTag(adData.cacheKey) instanceof ImageView);
		// back sends a key down and then a key up to the top activity.
		host.run("back");
		expect("> back", "SkyNetSDKController.AdFinish()\nfinished: FullAdActivity");
		assertSame(host.unity, host.top());
	}

	@Test
	public void unloadedHouseAdIsLoadedThenShownAsAPortraitCoverWhoseTapOpensItsLink() throws Exception {
		// Type 3 with status 1 is a cover house ad kept as a stream; with pendingAd null, the
		// fallback place is the one expected to be shown.
		AdData adData = houseAd("full_cover", 3, 1);
		config.fallback = new AdInfo(9, "full_cover", null);
		show(null);
		assertTrue(host.top().getWindow().getDecorView().findViewWithTag(adData.cacheKey) instanceof AdImageView);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.top().getRequestedOrientation());
		host.run("tap");
		expect("> tap", "AdFinish()\nstarted: Intent { act=android.intent.action.VIEW dat=http://example.com/... }");
	}

	@Test
	public void eachNetworkShowsItsAdReportsItAndItsCloseFinishes() throws Exception {
		// Types 24 to 27 each need a preload; each close by tap must return to the Unity activity
		// before the next round.
		for (int type = 24; type <= 27; type++) {
			config.fullscreen = new AdInfo(type, "network" + type, "slot" + type);
			host.run("PreLoadFullScreenAd");
			host.run("ShowFullScreenAd");
			// Each report URL must name the network id and the type.
			expect("> ShowFullScreenAd", "&nid=network" + type + "&type=" + type + "&");
			host.run("tap");
			expect("> tap", "AdFinish()\nfinished: FullAdActivity");
			assertSame(host.unity, host.top());
		}
	}

	@Test
	public void missingOrFailingAdsSendFullScreenAdError() throws Exception {
		// A file URL that cannot be opened makes loadStream return null, so loadAdData fails for
		// this ad.
		config.houseAds.put("broken", new AdData(4, 0, "file:/nonexistent/ad.png", "http://example.com/"));
		config.fallback = null;
		// Cleared so that network ads left by earlier tests cannot show for types 24 and 25.
		AdManager.getInstance().fullAd = null;
		AdManager.getInstance().domobAd = null;
		// The six cases are a failing house ad, types 24, 25 and 26, the unhandled type 28, and
		// null with no fallback; each must send FullScreenAdError and leave the Unity activity on
		// top.
		AdInfo[] failing = { new AdInfo(9, "broken", null), new AdInfo(24, "adwo", "slot"), new AdInfo(25, "domob", "slot"), new AdInfo(26, "mobisage", null), new AdInfo(28, "generic", null), null };
		for (AdInfo adInfo : failing) {
			show(adInfo);
			expect("> ShowFullScreenAd", "SkyNetSDKController.FullScreenAdError()");
			assertSame(host.unity, host.top());
		}
	}
}
