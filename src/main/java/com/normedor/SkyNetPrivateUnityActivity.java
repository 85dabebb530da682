/*
 * Bridges Unity calls to a banner ad, interstitial and full-screen ads, and event logging, all
 * built on the game-center setup in SkyNetUnityPluginActivity. Requests that touch views or the ad
 * SDK are posted to main-thread handlers, so callers on other threads, such as the Unity side, can
 * call them. Ad outcomes come back through SkyAd listener callbacks and are relayed to the Unity
 * object SkyNetSDKController by UnitySendMessage. The banner and the interstitial container are
 * found again through the view tags "ad" and "InterstitialAd" on the window's decor view.
 */
package com.normedor;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvetro.gamecenter.DGC;
import com.talvetro.skyAd.FullScreenListener;
import com.talvetro.skyAd.InterstitialAdListener;
import com.talvetro.skyAd.SkyAd;
import com.talvetro.skyAd.SkyAdInterface;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class SkyNetPrivateUnityActivity extends SkyNetUnityPluginActivity
{
    /**
     * 显示广告的容器
     */
    LinearLayout adsView;

    /**
     * Created while the activity is constructed, which Android does on the main thread, so its
     * posts run on the main looper just like the inherited mainThreadHandler. The preload methods
     * and ShowFullScreenAd use this handler.
     */
    Handler handler = new Handler();
    
    /**
     * android初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        // After the Unity setup in super, initSkyNetSDK is called with the key and secret. It only
        // posts the DGC initialization, so that work runs after onCreate returns.
        super.onCreate(savedInstanceState);

        // 初始化 SkyNetSDK
        initSkyNetSDK("YOUR_APP_KEY", "YOUR_APP_SECRET");

    }

    /**
     * 停止sdk
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The DGC session is ended only when the activity is destroyed, not when it is paused.
        DGC.endSession();
    }

    /**
     * 显示广告条
     */
    public void showAdvertisement()
    {
        // Views may only be added on the UI thread, so the banner work is posted rather than run
        // on the caller's thread.
        mainThreadHandler.post(new Runnable()
        {
            public void run()
            {
                final LinearLayout adView = new LinearLayout(SkyNetPrivateUnityActivity.this);
                // hideAdvertisement finds the banner through this tag. Each call adds a fresh
                // container with the tag, and hide removes whichever one findViewWithTag returns.
                adView.setTag("ad");

                View view = getWindow().getDecorView();
                // The banner is attached only when the decor view is a FrameLayout. Otherwise
                // nothing is added and SkyAd.ShowAds is not called.
                if (view instanceof FrameLayout)
                {
                    FrameLayout adFrameLayout = (FrameLayout) view;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // A wrap-content container pinned to the bottom centre of the whole window, so
                    // it is drawn over the Unity view.
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    adFrameLayout.addView(adView, params);

                    // The SkyAdInterface callback is empty, so no banner event reaches Unity.
                    SkyAd.ShowAds(SkyNetPrivateUnityActivity.this, adView, new SkyAdInterface()
                    {
                        public void SkyadGeneric()
                        {

                        }
                    });
                }
            }
        });
    }

    /**
     * 隐藏广告条
     */
    public void hideAdvertisement()
    {
        mainThreadHandler.post(new Runnable()
        {
            public void run()
            {
                // Searches the whole decor tree for the banner tag. When no banner is shown the
                // lookup returns null and nothing happens.
                View adView = getWindow().getDecorView().findViewWithTag("ad");

                if (adView != null)
                {
                    ViewGroup parent = (ViewGroup)adView.getParent();
                    if(parent!= null)
                    {
                        parent.removeView(adView);
                    }

                }
            }
        });
    }

    /**
     * 记录事件
     * @param identifier
     * @param message
     */
    public void logEvent(String identifier, String message)
    {
        // The map has a single entry keyed by the identifier, so the event name doubles as the
        // only parameter key. For example, logEvent("level", "3") logs event "level" with
        // {level=3}.
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put(identifier, message);
        DGC.logEvent(identifier, parameters);
    }

    /**
     * 预载插页广告
     */
    public void PreLoadInterstitialAd()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                Log.i("log", "PreLoadInterstitialAd");                
                SkyAd.PreLoadInterstitialAd(SkyNetPrivateUnityActivity.this);
            }
        });
    }

    /**
     * 显示插页广告
     */
    public void ShowInterstitialAd()
    {
        mainThreadHandler.post(new Runnable()
        {
            public void run()
            {
                Log.i("log", "ShowInterstitialAd");

                // adsView is created once and reused. Before each later interstitial it is emptied
                // of the previous ad content.
                if (adsView == null)
                {
                    adsView = new LinearLayout(SkyNetPrivateUnityActivity.this);
                } else
                {
                    adsView.removeAllViews();
                }
                adsView.setTag("InterstitialAd");
                View view = getWindow().getDecorView();
                if (view instanceof FrameLayout)
                {
                    FrameLayout adFrameLayout = (FrameLayout) view;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;

                    // The tag lookup keeps the reused container from being added twice. Adding a
                    // view that already has a parent would throw.
                    if (adFrameLayout.findViewWithTag("InterstitialAd") == null)
                    {
                        adFrameLayout.addView(adsView, params);
                    }
                }

                // Runs even when the decor view is not a FrameLayout, in which case adsView is
                // passed unattached. The error and finish callbacks are relayed to Unity by the
                // two methods below.
                SkyAd.ShowInterstitialAd(SkyNetPrivateUnityActivity.this, adsView, new InterstitialAdListener(){

                    @Override
                    public void InterstitialAdError()
                    {
                        SkyNetPrivateUnityActivity.this.InterstitialAdError();
                    }

                    @Override
                    public void AdFinish()
                    {
                        SkyNetPrivateUnityActivity.this.InterstitialAdFinish();
                    }
                });
            }
        });
    }

    /**
     * 插页广告出现错误
     */
    public void InterstitialAdError()
    {
        // The Unity object SkyNetSDKController needs a method of this exact name. The string
        // argument is always empty.
        UnityPlayer.UnitySendMessage("SkyNetSDKController", "InterstitialAdError", "" );
    }

    /**
     * 插页广告关闭
     */
    public void InterstitialAdFinish()
    {
        UnityPlayer.UnitySendMessage("SkyNetSDKController", "InterstitialAdFinish", "" );
    }

    /**
     * 预载全屏广告
     */
    public void PreLoadFullScreenAd()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                Log.i("log", "PreLoadFullScreenAd");
                SkyAd.PreLoadFullScreenAd(SkyNetPrivateUnityActivity.this);
            }
        });
    }

    /**
     * 显示全屏广告
     */
    public void ShowFullScreenAd()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                Log.i("log", "ShowFullScreenAd");

                // Unlike the interstitial, no container view is prepared here. SkyAd gets only the
                // activity and the listener.
                SkyAd.ShowFullScreenAd(SkyNetPrivateUnityActivity.this, new FullScreenListener(){
                    
                    @Override
                    public void FullScreenAdError()
                    {
                        SkyNetPrivateUnityActivity.this.FullScreenAdError();
                    }
                    
                    @Override
                    public void AdFinish()
                    {
                        // A full-screen finish goes to Unity as AdFinish and an interstitial
                        // finish as InterstitialAdFinish, so the game can tell the two apart.
                        SkyNetPrivateUnityActivity.this.AdFinish();
                    }
                });
            }
        }); 
    }

    /**
     * 全屏广告出现错误
     */
    public void FullScreenAdError()
    {
        UnityPlayer.UnitySendMessage("SkyNetSDKController", "FullScreenAdError", "" );
    }

    /**
     * 全屏广告关闭
     */
    public void AdFinish()
    {
        UnityPlayer.UnitySendMessage("SkyNetSDKController", "AdFinish", "" );
    }
}
