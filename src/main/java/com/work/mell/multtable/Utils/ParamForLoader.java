/*
 * Bundles the context used for toasts with the rewarded-video object that LoaderRewardItems polls
 * and then shows.
 */
package com.work.mell.multtable.Utils;

import android.content.Context;

import com.work.mell.multtable.ClRewarderVideo;

public class ParamForLoader {
    public Context context;
    ClRewarderVideo clRew;

    public ParamForLoader(Context context, ClRewarderVideo clRew)
    {
        this.context = context;
        this.clRew = clRew;
    }
}
