/*
 * Stand-in for the outside ad network (interstitial and rewarded video ads), which cannot be had
 * here. Like a billing stand-in it answers unpaid: on its own no ad ever loads, so none is shown and
 * no video rewards its viewer. Only a test's own call to fill() makes asked-for ads load; a loaded
 * rewarded video that is shown is watched to the end and rewards.
 */
package adnetwork;

import android.content.Context;

public final class AdNetwork {
    private static volatile boolean filled = false;
    /** Ads shown so far. */
    public static int shown = 0;

    private AdNetwork() {
    }

    /** Test call: whether the network has ads to serve from now on. */
    public static void fill(boolean hasAds) {
        filled = hasAds;
    }

    public interface RewardListener {
        void onRewarded();
    }

    public static class Interstitial {
        private volatile boolean asked = false;

        public Interstitial(Context context) {
        }

        public void load() {
            asked = true;
        }

        public boolean isLoaded() {
            return asked && filled;
        }

        public void show() {
            if (!isLoaded()) return;
            asked = false;
            shown++;
        }
    }

    public static class RewardedVideo extends Interstitial {
        private RewardListener listener;

        public RewardedVideo(Context context, RewardListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        public void show() {
            if (!isLoaded()) return;
            super.show();
            listener.onRewarded();
        }
    }
}
