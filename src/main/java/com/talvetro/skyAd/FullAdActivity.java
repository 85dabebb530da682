/*
 * Hosts one full-screen ad and reports its outcome to AdManager's FullScreenListener. On creation
 * it attaches to AdManager, waits briefly while ads load, then shows the pending ad or the
 * config's fallback. showAd dispatches on the ad type. Type 9 shows an image from cached AdData,
 * and the other handled types hand off to third-party interstitial SDKs. Every outcome ends in
 * onAdClosed (AdFinish) or onAdFailed (FullScreenAdError), and both finish the activity. A
 * one-thread scheduler runs load and report tasks off the UI thread and is shut down in onDestroy.
 */
package com.talvetro.skyAd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.domob.android.ads.DomobInterstitialAd;

import com.adwo.adsdk.AdwoSplashAdActivity;
import com.adwo.adsdk.FSAd;
import com.talvetro.skyAd.widget.AdImageView;
import com.talvetro.skyAd.widget.DisplayMode;
import com.talvetro.skyAd.model.AdData;
import com.talvetro.skyAd.model.AdInfo;
import com.talvetro.skyAd.util.ImageUtils;
import com.talvetro.skyAd.util.Logger;
import com.mobisage.android.IMobiSageAdViewListener;
import com.mobisage.android.MobiSageAdPoster;
import com.tencent.spotmobwin.SpotActivityListener;
import com.tencent.spotmobwin.SpotAdManager;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FullAdActivity extends Activity
{
	/**
	 * Full-screen root view. addAdView replaces its single child on each call.
	 */
	private RelativeLayout adLayout;
	
	/**
	 * Set by showAd and read by reportAdRequest and onResume.
	 */
	AdInfo currentAd;
	
	/**
	 * Non-null only after a type 26 ad is shown. onResume then requests again on it.
	 */
	MobiSageAdPoster adPoster = null;
	
	/**
	 * A single background thread for LoadAdTask and ReportRequestTask, shut down in onDestroy.
	 */
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	
	//Mobisage广告
	private IMobiSageAdViewListener mobiSageListener = new MobiSageListener(this);

	//Mobwin广告
	private SpotActivityListener spotListener = new SpotListener(this);
	
	Handler handler = new AdHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AdManager.getInstance().attach(this);
		int i = 0;
		// Waits while AdManager.loading is true, for at most five 100 ms sleeps (about 500 ms) on
		// the UI thread, then continues either way.
		while(AdManager.loading){
			if(i ++ < 5){
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else{
				break;
			}
		}

		adLayout = new RelativeLayout(this);
		
		adLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		
		setContentView(adLayout);

		// The pending ad is preferred, and the config's fallback ad is used only when it is null.
		// A null fallback makes showAd report failure.
		AdInfo adInfo = AdManager.getInstance().pendingAd;
		if(adInfo == null)
			adInfo = AdManager.getInstance().getAdConfig().fallbackAd();
		showAd(adInfo);
	}
	

	public final void showAd(AdInfo adInfo){
		if(adInfo == null)
			onAdFailed();
		else{
			currentAd = adInfo;
			switch(adInfo.type){
				// Type 9 comes from AdData looked up by networkId. Missing data schedules
				// LoadAdTask, status 0 shows a decoded bitmap, and any other status shows the
				// image stream. Only data types 3 and 4 are displayed.
				case 9:
					AdData adData = AdManager.getInstance().getAdData(currentAd.networkId);
					if(adData == null){
						// A zero delay runs LoadAdTask right away on the scheduler thread, not on
						// the UI thread.
						scheduler.schedule(new LoadAdTask(this), 0, TimeUnit.SECONDS);
						
					}
					else if(adData.status == 0){
    					// For status 0, a missing or recycled bitmap is reloaded from the cache
    					// key. When that succeeds, the ad is shown with the new bitmap.
    					if(adData.bitmap == null || adData.bitmap.isRecycled()){
    						Bitmap bitmap = ImageUtils.loadBitmap(adData.cacheKey);
							if(bitmap != null){
    		    				adData.bitmap = bitmap;
    		    				// Re-enters this case with the bitmap now set, so the call reaches
    		    				// the type 3 or 4 check below.
    		    				showAd(adInfo);
							}
    		    			else
    		    				onAdFailed();
						}
    					else if(adData.type == 4 || adData.type == 3)
    						showImageAd(adData);
						else
    						onAdFailed();
					}
					else{
    					// A stream must already exist here. showAdContent then replaces it with a
    					// new one opened from imageUrl.
    					if(adData.imageStream != null && (adData.type == 4 || adData.type == 3)){
    						showAdContent(adData);
    					}
						else
							onAdFailed();
					}
					break;
				case 24:
					FSAd fullAd = AdManager.getInstance().fullAd;
					if(fullAd != null){
						// The cached FSAd is handed to AdwoSplashAdActivity. Whatever result it
						// returns, onActivityResult closes this activity. The request is reported
						// right after the launch.
						Intent intent = new Intent(this, AdwoSplashAdActivity.class);
						intent.putExtra("FSAd", fullAd);
		               	startActivityForResult(intent, 10);
						reportAdRequest();
					}
					else{
						onAdFailed();
						Logger.log("SkyAd SDK", "AdwoFullAd onFailedToReceiveAd :");
					}
					
	               	// Logged in both branches, after success or failure.
	               	Logger.log("SkyAd SDK", "ShowAd : NETWORK_TYPE_ADWO");
					break;
				case 25:
					DomobInterstitialAd domobAd = AdManager.getInstance().domobAd;
					// Shown only when Domob reports the interstitial ready. DomobListener receives
					// the ad along with this activity.
					if(domobAd != null && domobAd.isInterstitialAdReady()){
						domobAd.setInterstitialAdListener(new DomobListener(this, domobAd));
						domobAd.showInterstitialAd(this);
					}
					else
						onAdFailed();
					Logger.log("SkyAd SDK", "ShowAd : NETWORK_TYPE_DOMOB");
					break;
				case 26:    
					// Kept in adPoster. onResume, which follows onCreate, calls startRequestAd on
					// it as well.
					adPoster = new MobiSageAdPoster(this,20, adInfo.slotId, null,null);
					adPoster.setMobiSageAdViewListener(mobiSageListener);
					adPoster.startRequestAd();
	               	Logger.log("SkyAd SDK", "ShowAd : NETWORK_TYPE_MOBISAGE");       	
	               	break;
				//腾讯广告
				case 27:                    
	        		// Shown through the static SpotAdManager with spotListener, and the request is
	        		// reported immediately.
	        		SpotAdManager.showSpotAd(this, spotListener);
					reportAdRequest();
	               	Logger.log("SkyAd SDK", "ShowAd : NETWORK_TYPE_MOBWIN");     	
					break;
				// Type 28 and any unlisted type count as failures.
				case 28:
				default:
					onAdFailed();
				break;
			}
       	}
	}
	
	@Override  
    protected void onDestroy() {  
		// After shutdown no new tasks are accepted. Tasks already submitted may still run.
		scheduler.shutdown();
		super.onDestroy();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	
	@Override
	protected void onResume() {
		if(adPoster != null){
			adPoster.startRequestAd();
		}
		// Only type 26 forces portrait on resume; other types leave orientation unchanged.
		switch(currentAd.type){
			case 26:
				if(this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			Logger.log("SkyAd SDK", "ShowAd : NETWORK_TYPE_MOBISAGE resume");
			break;
		}
		super.onResume();
	}
	

	private void showAdContent(AdData adData){
		// A type 3 ad is shown in portrait: outside portrait, portrait is requested first.
		if(adData.type == 3 && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			this.lockPortrait();
		}
		// Any previous stream is closed and dropped before a fresh one is opened from imageUrl, so
		// two streams are never held at once.
		if(adData.imageStream != null){
			try {
				adData.imageStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			adData.imageStream = null;
		}
		adData.imageStream = ImageUtils.loadStream(adData.imageUrl);
		AdImageView imageView = new AdImageView(this);
		imageView.setDisplayMode(DisplayMode.COVER);
		imageView.setImageStream(adData.imageStream);
		// The cache key is stored as the view tag, next to the click listener that receives this
		// activity.
		imageView.setTag(adData.cacheKey);
		imageView.setOnClickListener(new CoverClickListener(this));
		addAdView(imageView);
	}
	
	final void showImageAd(AdData adData){
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(adData.bitmap);
		imageView.setTag(adData.cacheKey);
		addAdView(imageView);
		
		imageView.setOnClickListener(new ImageClickListener(this));
	}
	
	public final void addAdView(View view){
		// Clearing first keeps exactly one ad view, centred at its natural size.
		adLayout.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		adLayout.addView(view, params);
	}
	
	@Override	
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Any result from the launched ad activity, including a cancel, counts as the ad closing.
		onAdClosed();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//响应返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back closes the ad and notifies the listener, then the default key handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {	
			onAdClosed();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Nothing is reported when no ad has been set.
	 */
	final void reportAdRequest() {    	
    	if(currentAd != null){    		
    		scheduler.schedule(new ReportRequestTask(reportUrl(currentAd)), 0, TimeUnit.SECONDS);
    	}
    }

	/**
	 * The report of a shown ad, for FullAdActivity and the banner alike.
	 */
	static String reportUrl(AdInfo currentAd) {
    		// Fills appId, networkId, type, userId and countryCode from the config and the ad in
    		// that order. For example, networkId "n1" with type 9 gives nid=n1&type=9.
    		return String.format("http://ad.adservice.example:8888/exmet.php?appid=%s&nid=%s&type=%d&uuid=%s&country_code=%s&appver=%d&client=2", 
    				AdManager.getInstance().getAdConfig().appId,
    				currentAd.networkId, 
    				currentAd.type, 
    				AdManager.getInstance().getAdConfig().userId,
    				AdManager.getInstance().getAdConfig().countryCode,
    				300);
    }
	
	/**
	 * The listener is optional, but the activity is finished on every failure path.
	 */
	final void onAdFailed(){
		if(AdManager.getInstance().fullScreenListener != null)
			AdManager.getInstance().fullScreenListener.FullScreenAdError();
		finish();
	}
	
	
    public final void lockPortrait() {
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
   }
   
	
	/**
	 * Mirrors onAdFailed with AdFinish. Both the back key and an ad activity result end up here.
	 */
	final void onAdClosed(){
		if(AdManager.getInstance().fullScreenListener != null)
			AdManager.getInstance().fullScreenListener.AdFinish();
		finish();
	}
	
	@Override
	public void finish(){
		super.finish();
	}
}
