/*
 * Unlocks a game in exchange for watching a rewarded video. init hides the statistics layout,
 * shows the progress layout, starts loading the ad and hands this object to LoaderRewardItems.
 * showAd puts the layouts back and plays the ad only if it has loaded. The ad network then calls
 * onRewarded, which stores "1" under the game's flag key, refreshes the navigation menu and tells
 * the user which game opened. init must run before isLoadedCl or showAd, because mAd is created
 * only there.
 */
package com.work.mell.multtable;

import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.work.mell.multtable.Utils.ClUtils;
import com.work.mell.multtable.Utils.LoaderRewardItems;
import com.work.mell.multtable.Utils.ParamForLoader;

import adnetwork.AdNetwork;

/**
 * A rewarded video that opens a locked game. While it loads, the progress layout replaces the
 * statistics cards; LoaderRewardItems waits for it and then calls showAd.
 */
public class ClRewarderVideo implements AdNetwork.RewardListener {
    private AppCompatActivity mApp;
    private int mLlRecycledViewId;
    private int mLlProgressbarId;
    private String mGameFlagKey;
    private String mGameName;
    private NavigationView mNavigationView;
    private AdNetwork.RewardedVideo mAd;

    public ClRewarderVideo(AppCompatActivity app, int llRecycledViewId, int llProgressbarId,
                           String gameFlagKey, String gameName, NavigationView navigationView) {
        mApp = app;
        mLlRecycledViewId = llRecycledViewId;
        mLlProgressbarId = llProgressbarId;
        mGameFlagKey = gameFlagKey;
        mGameName = gameName;
        mNavigationView = navigationView;
    }

    public void init() {
        ClUtils.setVisibiliryLinerLayout(mLlRecycledViewId, View.GONE, mApp);
        ClUtils.setVisibiliryLinerLayout(mLlProgressbarId, View.VISIBLE, mApp);
        // Passing this as the listener is how the ad network reaches onRewarded once the video has
        // been watched.
        mAd = new AdNetwork.RewardedVideo(mApp, this);
        mAd.load();
        new LoaderRewardItems().execute(new ParamForLoader(mApp, this));
    }

    public boolean isLoadedCl() {
        return mAd.isLoaded();
    }

    public void showAd() {
        // The layouts are restored before the load check, so the statistics come back even when no
        // ad loaded and nothing is shown.
        ClUtils.setVisibiliryLinerLayout(mLlRecycledViewId, View.VISIBLE, mApp);
        ClUtils.setVisibiliryLinerLayout(mLlProgressbarId, View.GONE, mApp);
        if (mAd.isLoaded()) {
            mAd.show();
        }
    }

    @Override
    public void onRewarded() {
        // Writing "1" under the flag key is the same step the game tests take to open a locked
        // game before starting it.
        ClUtils.SetPreferens(mGameFlagKey, "1", mApp);
        ClUtils.setStatusOpenCloseGame(mApp, mNavigationView);
        Toast.makeText(mApp, mApp.getString(R.string.str_new_game_opened) + ": " + mGameName,
                Toast.LENGTH_LONG).show();
    }
}
