/*
 * Base class for the app's screens that wires shared services into the Android lifecycle. onCreate
 * binds the application context, reads the orientation, loads the config and menu helpers, and
 * parses the category id from the launching intent. Later lifecycle methods pause, resume and
 * destroy an optional ad network, and start or stop an analytics session when serviceUrl is set.
 * They also report foreground and background transitions, except for the class named
 * NotificationServicePopup. Subclasses override the empty data callbacks and the background URL
 * hook to supply behaviour.
 */
package com.zalralor.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.zalralor.adnetwork.AdNetworkHelper;
import com.zalralor.adnetwork.IAdNetwork;
import com.zalralor.app_930.R;
import com.zalralor.config.ConfigManager;
import com.zalralor.constants.IntentExtras;
import com.zalralor.events.OnDataReadyListener;
import com.zalralor.helpers.App;
import com.zalralor.helpers.MenuHelper;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.session.Session;
import com.zalralor.session.SessionTracker;

public abstract class AbstractActivity extends Activity implements OnDataReadyListener {
	
	public static final String TAG_ABS_ACTIVITY = AbstractActivity.class.getName();
	
	/**
	 * Refreshed from the current intent in processExtras, both at creation and whenever
	 * onNewIntent delivers a new intent.
	 */
	protected Bundle extras;
	protected Context context;
	/**
	 * Created when the activity is constructed, so it is bound to the thread that creates the
	 * activity.
	 */
	protected Handler handler = new Handler();
	protected String categoryId;
	protected int currentOrientation;
	protected ConfigManager confMan;
	/**
	 * Stays null until a subclass calls initAdNetwork; every lifecycle use is null-guarded, so
	 * screens without ads skip those calls.
	 */
	protected IAdNetwork adNetwork;
    protected ImageView backgroundImageView;
    
    /**
     * A subclass must set this before onStart for a session to be tracked; an empty or null value
     * means no session.
     */
    protected String serviceUrl;
    protected boolean isPaused;
    protected boolean initialized;
    
    private MenuHelper menuHelper;
    private Session session;

	/**
	 * Window flags are skipped for NotificationServicePopup, matched by simple class name, so
	 * renaming that class changes this behaviour.
	 */
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
		Log.i(TAG_ABS_ACTIVITY, Strings.build("onCreate() for ", this.getClass().getSimpleName()));
		
	    getWindow().setFormat(PixelFormat.RGBA_8888);
	    App.set(getApplicationContext());
	    context = App.get();
	    currentOrientation = Utils.getScreenOrientation();

	    initConfigManager();
        if (!this.getClass().getSimpleName().equals("NotificationServicePopup")) {
		    ViewBuilder.setWindowFlags(this);
        }
	    
	    processExtras();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG_ABS_ACTIVITY, Strings.build("Receiving new Intent via onNewIntent() in class: ", this.getClass().getSimpleName()));
		setIntent(intent);
		processExtras();
	}

	/**
	 * categoryId is not cleared first: if a new intent carries no extras at all, the previous id
	 * stays; if it has extras but no category key, the id becomes "0".
	 */
	private void processExtras() {
		extras = getIntent().getExtras();
	    if (extras != null) {
	    	categoryId = extras.getString(IntentExtras.get("categoryId"));
	    }
	   
	    if(categoryId == null){
	    	categoryId = "0";
	    }
	}

    
	protected void initConfigManager() {
		confMan = ConfigManager.get();
		if(confMan == null){
			confMan = ConfigManager.get();
		}
		// menuHelper is only set here, so onOptionsItemSelected depends on initConfigManager
		// having run in onCreate.
		menuHelper = MenuHelper.get();
	}
    
    protected void initAdNetwork(){
		adNetwork = AdNetworkHelper.getAdNetwork(this);
    }
    
    protected void requestAd() {
    	if(adNetwork != null){
    		adNetwork.requestAd();
    	}
    }

    public boolean onCreateOptionsMenu(Menu menu) {
    	// When hosted in a tab activity, let the tab host build the menu
		Activity parent = getParent();
		if (parent instanceof AbstractTabActivityII) {
			return parent.onCreateOptionsMenu(menu);
		} else {
			return super.onCreateOptionsMenu(menu);
		}
	}
    
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper handles the item first, and the result is always the superclass's return
        // value.
        menuHelper.handleMenuOption(item, this);
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Core apps stay in portrait
        if (confMan != null && confMan.isCore()) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

	@Override
    protected void onPause() {
        super.onPause();
        
        this.isPaused = true;

    	if(adNetwork != null){
    		adNetwork.pause();
    	}
    }
	
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	Utils.accelerometerCheck(this);
    	
    	this.isPaused = false;
    	
    	if (adNetwork != null) {
    		adNetwork.resume();
    	}
    	
    	if (!this.getClass().getSimpleName().equals("NotificationServicePopup")) {
            App.applicationToForegroundCheck();
        }
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	if(!Utils.isEmpty(serviceUrl)){
			// A new session is opened on every start, so each visible period of the screen is
			// tracked separately and closed in onStop.
			session = SessionTracker.get().newSession(serviceUrl, this.getClass());
		}
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	
    	if(session != null){
    		SessionTracker.get().stopSession(session);
    	}

        if (!this.getClass().getSimpleName().equals("NotificationServicePopup")) {
            App.applicationToBackgroundCheck();
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	if(adNetwork != null){
    		adNetwork.destroy();
    	}
    }
    
	/******************************************************************************
	 *                          OnDataReadyListener                       *
	 ******************************************************************************/

    @Override
	public void onDataReady(Object data){  }

    @Override
	public void onDataReady(Object data, String type){  }
    
    @Override
	public void onDataReady(Object data, String type, Object arg){  }
	
    @Override
	public void onDataError(Exception e){  }

    @Override
	public void onDataError(Exception e, String type){  }
    
    @Override
	public void onDataError(Exception e, String type, Object arg){  }
	
   
    public boolean hasBackgroundImage() {
		return !Utils.isEmpty(getBackgroundImageUrl());
   }
	
   /**
    * Returns empty by default, which makes hasBackgroundImage false; a subclass returns a URL to
    * enable the background.
    */
   protected String getBackgroundImageUrl(){
	   return "";
   }
    
   /**
    * Requires a layout containing R.id.background_image, so call this after the content view is
    * set.
    */
   protected void initBackground(){
       if(hasBackgroundImage()) {
    	   backgroundImageView = this.findViewById(R.id.background_image);
    	   ViewBuilder.backgroundImage(getBackgroundImageUrl(), backgroundImageView);
	   }
   }

}
