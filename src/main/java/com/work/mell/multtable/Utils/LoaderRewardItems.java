/*
 * Waits on a background thread until a ClRewarderVideo reports its ad as loaded or a timeout
 * passes, then shows the ad. doInBackground polls isLoadedCl once per second and publishes
 * progress. onProgressUpdate and onPostExecute run on the UI thread, showing toasts through the
 * context held in ParamForLoader. onPostExecute calls showAd whatever the result.
 */
package com.work.mell.multtable.Utils;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.work.mell.multtable.ClRewarderVideo;

import java.util.concurrent.TimeUnit;

public class LoaderRewardItems extends AsyncTask<ParamForLoader,String,Integer> {
    private static final String TAG = "AsyncMell";
    ParamForLoader params = null;
    ClRewarderVideo clRew =null;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Integer doInBackground(ParamForLoader... p) {
        // params is stored here because the UI-thread callbacks read it later; the first
        // publishProgress comes after this assignment.
        params = p[0];
        clRew = params.clRew;
        int cnt = 0;
        publishProgress("Ждите");
        Log.i(TAG,"запуск");
        while(!clRew.isLoadedCl())
        {
            // With the timeout at 60 the loop sleeps up to 61 times, about 61 seconds, before
            // giving up.
            if(cnt <= ClUtils.TIME_OUT_ASYNC_TASC_LOAD_REWARD) {
                cnt = cnt + 1;
                try {

                    publishProgress("cnt = " + Integer.toString(cnt));
                    TimeUnit.SECONDS.sleep(1);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                break;
            }
        }
        Log.i(TAG,"завершение");
        publishProgress("{Завершено");
        // Returns 1 if the ad loaded and 0 if the wait timed out.
        return (!clRew.isLoadedCl()) ? 0 : 1 ;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        Toast.makeText(params.context, values[0], Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        Toast.makeText(params.context, String.valueOf(result), Toast.LENGTH_SHORT).show();
        params.clRew.showAd();

    }
}
