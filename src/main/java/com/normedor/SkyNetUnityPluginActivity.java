/*
 * Base Unity activity that wires the DGC game center and its payment API to the game.
 * initSkyNetSDK posts DGC initialization with mCallback and registers mPaymentDelegate on the main
 * thread. After a login, mCallback starts a product sync, and mPaymentDelegate forwards sync and
 * purchase results to the Unity object SkyNetSDKController, showing toasts for errors. The
 * remaining public methods pass straight through to DGC, except Sina sharing and purchases, which
 * are posted to mainThreadHandler.
 */
package com.normedor;

import android.os.Bundle;
import android.os.Handler;

import com.talvetro.gamecenter.DGC;
import com.talvetro.gamecenter.DGCDelegate;
import com.talvetro.gamecenter.DGCSettings;
import com.talvetro.gamecenter.payment.PayableProduct;
import com.talvetro.gamecenter.payment.PaymentAPI;
import com.talvetro.gamecenter.payment.PaymentDelegate;
import com.talvetro.gamecenter.payment.PaymentError;
import com.talvetro.gamecenter.resource.Player;
import com.talvetro.gc.DGCInternal;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

public class SkyNetUnityPluginActivity extends UnityPlayerActivity
{
	/**
	 * 监听MISO登录回调
	 */
	private DGCDelegate mCallback = new DGCDelegate(){

		@Override
		/**
		 * 分享微博成功
		 */
		public void onSinaStatusUpdated()
		{
			// Calls the DGCDelegate default first, then shows a success toast.
			super.onSinaStatusUpdated();
			DGCInternal.getInstance().makeToast("微博分享成功");
		}

		@Override
		/**
		 * 分享微博失败
		 */
		public void onSinaStatusUpdateFailed(String errorMessage)
		{
			super.onSinaStatusUpdated();
			DGCInternal.getInstance().makeToast(errorMessage);
		}

		@Override
		/**
		 * misosdk登录成功
		 */
		public void onUserLoggedIn(Player player)
		{   		
			super.onUserLoggedIn(player);
    		// Each login triggers a product sync. Its result arrives in mPaymentDelegate, which
    		// only receives it once initSkyNetSDK has registered it.
    		PaymentAPI.getInstance(SkyNetUnityPluginActivity.this).syncProducts();
		}
	};
	
	/**
	 * 游戏内购sdk回调
	 */
	private PaymentDelegate mPaymentDelegate = new PaymentDelegate(){

		@Override
		/**
		 * 返回道具列表
		 */
    	public void onProductsSynced(List<PayableProduct> products){
    		// Unity first receives ProductsSynced, then one PurchasedFeature message for each
    		// owned product. For example, A owned and B not owned sends ProductsSynced, then
    		// PurchasedFeature "A".
    		UnityPlayer.UnitySendMessage("SkyNetSDKController", "ProductsSynced", "" );
    		for(PayableProduct payableProduct : products){
    			if(payableProduct.isOwned){
    				UnityPlayer.UnitySendMessage("SkyNetSDKController", "PurchasedFeature", payableProduct.identifier);
    			}
    		}
    	}
	    
		@Override
		/**
		 * 调用游戏内购错误
		 */
		public void onProductsSyncFailed(PaymentError err){
			// A failed sync only shows a toast; Unity is not told.
			DGCInternal.getInstance().makeToast(err.getErrorMessage());
		}
	    
		@Override
		/**
		 * 充值成功
		 */
		public void onProductPurchased(PayableProduct product){
			// A null product sends nothing to Unity.
			if (null != product){
				UnityPlayer.UnitySendMessage("SkyNetSDKController", "PurchasedSuccess", product.identifier);
			}
		}
	    
	    @Override
	    /**
	     * 充值失败
	     */
		public void onProductPurchaseFailed(PayableProduct product, PaymentError err){
			// Unity gets PurchasedFaily with the product identifier, and the player sees the error
			// message as a toast.
			UnityPlayer.UnitySendMessage("SkyNetSDKController", "PurchasedFaily", product.identifier);
			DGCInternal.getInstance().makeToast(err.getErrorMessage());
		}
	    
		@Override
		/**
		 * 消耗道具
		 */
		public void onProductConsumed(PayableProduct product){
			
		}
	    
		@Override
		public void onProductConsumeFailed(PayableProduct product, PaymentError err){
			// Consume failures show a toast only, and a successful consume does nothing.
			DGCInternal.getInstance().makeToast(err.getErrorMessage());
		}
	};

	/**
	 * 任务通道
	 */
	protected Handler mainThreadHandler = new Handler();

    @Override  
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);  
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Registers this activity as DGC's current activity on every resume, including the first
    	// one after onCreate.
    	DGC.setCurrentActivity(this);
    }
    
    /**
     * 初始化gamecenter
     */
    public void initSkyNetSDK(final String key,final String secret)
    {
    	// DGC initialization and the payment delegate registration run together in one posted task
    	// on the main thread, after the current task finishes.
    	mainThreadHandler.post(new Runnable(){
    		public void run(){
            	/*
            	 * 初始化
            	 */
            	DGC.initialize(SkyNetUnityPluginActivity.this, new DGCSettings(key, secret), mCallback);      
            	/*
            	 * 注册支付回调            */
            	PaymentAPI.getInstance(SkyNetUnityPluginActivity.this).setDelegate(mPaymentDelegate);
    		}
    	});
    }
    
    /**
     * 显示成就列表 
     */
    public void showAchievements()
    {
        // Unlike updateSinaStatus and purchaseProduct, this and the following DGC calls run on the
        // caller's thread without posting.
        DGC.showAchievements();
    }
    
    /**
     * 显示主页
     */
    public void showDashboard()
    {
    	DGC.showDashboard();
    }
    
    /**
     * 显示排行榜列表
     */
    public void showLeaderboards()
    {
    	DGC.showLeaderboards();
    }
    
    /**
     * 显示指定排行榜
     * @param leaderboardIdentifier
     */
    public void showLeaderboard(String leaderboardIdentifier)
    {
    	DGC.showLeaderboard(leaderboardIdentifier);
    }
    /**
     * 判断用户是否已登陆
     * @return
     */
    public boolean isPlayerAuthenticated()
    {
    	return DGC.isPlayerAuthenticated();
    }
    
    /**
     * 登出
     */
    public void logout()
    {
    	DGC.logout();
    }
    
    /**
     * 上报分数
     * @param score
     * @param leaderboardIdentifier
     */
    public void reportScore(int score, String leaderboardIdentifier)
    {
    	DGC.reportScore(score, leaderboardIdentifier);
    }
    
    /**
     * 更新成就
     * @param percent
     * @param identifier
     */
    public void updateAchievement(float percent, String identifier)
    {
    	DGC.updateAchievement(percent, identifier);
    }
    
    /**
     * 分享信息
     * @param statusText
     */
    public void updateSinaStatus(final String statusText)
    {
    	mainThreadHandler.post(new Runnable(){
    		public void run(){
    			DGC.updateSinaStatus(statusText);
    		}
    	});
    }
    
    /**
     * 充值功能
     * @param productIdentifier
     */
    public void purchaseProduct(final String productIdentifier)
    {
    	mainThreadHandler.post(new Runnable(){
    		public void run(){
    			
    			// The outcome comes back asynchronously through mPaymentDelegate as
    			// onProductPurchased or onProductPurchaseFailed.
    			PaymentAPI.getInstance(SkyNetUnityPluginActivity.this).purchaseProduct(SkyNetUnityPluginActivity.this, productIdentifier);
        			    		    			
    		}
    	});
    }
}
