/*
 * Application subclass that publishes itself as a static instance and counts started activities to
 * spot returns from the background. When the last tracked activity stops, the time is recorded; a
 * tracked start more than 10 seconds later asks AdManager to preload its second ads and raises
 * adShowPending. resetSession clears both the timestamp and the flag.
 */
package com.ralravio.picrecovery.aacommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

public class PhotoReContext extends MultiDexApplication {
    private static PhotoReContext instance;

    /**
     * Number of tracked activities currently started; zero means none are in the foreground.
     */
    private int activeActivityCount = 0;
    /**
     * Stays -1 until the app first leaves the foreground and again after resetSession, which
     * disables the return check.
     */
    private long backgroundSinceMillis = -1;
    private boolean adShowPending = false;
    private String pendingTag;
    /**
     * The saved language code; empty means the device's language.
     */
    private String language = "";

    private void registerLifecycleCallbacks() {

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The check runs before the increment, so only the first tracked start after a
                // background stretch triggers it. Example: stopped at 1000 ms and started at 12000
                // ms gives 11000 > 10000.
                if (isTrackedActivity(activity)) {
                    // Coming back to the foreground after more than 10 seconds in the background
                    if (activeActivityCount == 0 && backgroundSinceMillis != -1 && System.currentTimeMillis() - backgroundSinceMillis > 10000){
                        AdManager.getInstance().preloadSecondAds(activity);
                        adShowPending = true;
                    }
                    activeActivityCount++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isTrackedActivity(activity)) {
                    activeActivityCount--;
                    if (activeActivityCount == 0){
                        backgroundSinceMillis = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Returns null until onCreate runs, so the ad classes that use it depend on that order.
     */
    public static PhotoReContext getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Matches by substring of the local class name, so any activity whose name contains one of
     * these strings is left uncounted.
     */
    private boolean isTrackedActivity(Activity activity){
        return !activity.getLocalClassName().contains("RecoverySpActivity") &&
                !activity.getLocalClassName().contains("RecoveryHUActivity") &&
                !activity.getLocalClassName().contains("AdActivity");
    }

    public String getPendingTag() {
        return pendingTag;
    }

    public boolean isAdShowPending() {
        return adShowPending;
    }

    /**
     * Clears the timestamp so no start triggers the return logic until the app goes to the
     * background again; pendingTag is left unchanged.
     */
    public void resetSession(){
        backgroundSinceMillis = -1;
        adShowPending = false;
    }

    public void setPendingTag(String pendingTag) {
        this.pendingTag = pendingTag;
    }

    public void setAdShowPending(boolean adShowPending) {
        this.adShowPending = adShowPending;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before loadAds so getInstance already returns this object while ads are
        // loading.
        instance = this;
        AdManager.getInstance().loadAds(this);
        registerLifecycleCallbacks();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        setPendingTag(null);
    }
}
