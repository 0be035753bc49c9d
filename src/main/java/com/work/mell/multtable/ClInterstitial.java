package com.work.mell.multtable;

import android.support.v7.app.AppCompatActivity;

import adnetwork.AdNetwork;

/**
 * A full-screen ad, asked for when a screen opens and shown when it closes.
 */
public class ClInterstitial {
    private AdNetwork.Interstitial mAd;

    public ClInterstitial(AppCompatActivity app) {
        mAd = new AdNetwork.Interstitial(app);
        mAd.load();
    }

    public void showInterstitial() {
        if (mAd.isLoaded()) {
            mAd.show();
        }
    }
}
