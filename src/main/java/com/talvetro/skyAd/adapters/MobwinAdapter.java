/*
 * Fills a SkyAdLayout with a Mobwin AdView for one banner slot. handle resolves the layout and
 * activity from weak references, clears the layout when there is no slot id, and otherwise swaps
 * in a new AdView and marks the ad ready. The listener callbacks then detach from the view:
 * success leaves it showing, and failure removes it, clears the layout and logs the error code.
 * OnRemove releases the view.
 */
package com.talvetro.skyAd.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvetro.skyAd.SkyAdLayout;
import com.talvetro.skyAd.model.AdInfo;
import com.talvetro.skyAd.util.Logger;
import com.tencent.mobwin.AdListener;
import com.tencent.mobwin.AdView;

public class MobwinAdapter extends SkyAdAdapter implements AdListener {
	/**
	 * Set by handle and nulled by OnRemove. The callbacks and OnRemove dereference it, so they
	 * rely on handle having created it.
	 */
	AdView adView;
    public MobwinAdapter(SkyAdLayout layout, AdInfo adInfo) {
        super(layout, adInfo);
    }
    
    @Override
    public void handle() {   	
    	Logger.log("SkyAd SDK", "MobwinAdapter InitAdview");            
		// The layout and its activity are held weakly. If either one is gone, the method returns
		// without showing anything.
		SkyAdLayout layout = layoutReference.get();
	    if(layout == null) {
	    	return;
	    }
	    Activity activity = layout.activityReference.get();
	    if (activity == null) {
	    	return;
	    } 
	    // A missing slot id clears the layout instead of creating a view.
	    if (adInfo.slotId == null) {
	    	layout.clearAd();
	    }
	    else{
	    	adView = new AdView(activity);
	    	adView.setAdListener(this);
	    	// Removes any previous adapter's view so the layout holds only this AdView.
	    	layout.removeAllViews();
	    	layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    	// The controller is told the ad is ready and the layout is shown right after
	    	// attaching, without waiting for onReceiveAd.
	    	layout.adController.onAdReady();
			layout.showAdView();
	    	adView.invalidate();
		}  	
    }

	public void onReceiveAd() {
		Logger.log("SkyAd SDK", "MobwinAdapter" + "onReceivedFreshAd");        		
		// The listener is detached after the first success, so later events from this view do not
		// reach the adapter.
		adView.setAdListener(null);
	}

	@Override
	public void onReceiveFailed(int errorCode) {
		Logger.log("SkyAd SDK", "MobwinAdapter" + "onReceiveFailed");
		// The listener is detached first. If the layout has been collected, that detach is the
		// only step taken.
		adView.setAdListener(null);
    	SkyAdLayout layout = layoutReference.get();
        if(layout == null) {
        	return;
        }
		layout.removeView(adView);
		layout.clearAd();
		// The error code only selects the log message. The view removal and clearing above happen
		// for every code.
		switch (errorCode)
		{			
		case 1:
			Logger.log("SkyAd SDK", "MobwinAdapter" + "onReceiveFailed\ufffd\ufffd\ufffd\ufffd\u052d\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd"+errorCode);
			break;
		case 10:
			Logger.log("SkyAd SDK", "MobwinAdapter" + "onReceiveFailed\ufffd\ufffd\ufffd\ufffd\ufffd\ud98b\udeff\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd"+errorCode);
			break;
		case 11:
			Logger.log("SkyAd SDK", "MobwinAdapter" + "onReceiveFailedGIF\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd"+errorCode);
			break;
		case 12:
			Logger.log("SkyAd SDK", "MobwinAdapter" + "onReceiveFailed\u037c\u01ac\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd"+errorCode);
			break;
		case 13:
			Logger.log("SkyAd SDK", "MobwinAdapter" + "onReceiveFailed\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd"+errorCode);
			break;		
		default:
			Logger.log("SkyAd SDK", "MobwinAdapter" + "onReceiveFailed\u03b4\u05aa\u052d\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd"+errorCode);
			break;		
		}
		return;
	}
	
	@Override
    public void OnRemove() {
		// Detaches, empties and drops the view so this adapter no longer holds it.
		adView.setAdListener(null);
		adView.removeAllViews();
    	adView = null;
    	Logger.log("SkyAd SDK", "MobwinAdapter" + " OnRemove");            
	}
 }
