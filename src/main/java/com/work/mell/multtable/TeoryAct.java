/*
 * Shows the raw HTML resource named "teory" in a WebView under the str_teory title.
 * readRawTextFile reads the resource into a string, which is then loaded as text/html.
 */
package com.work.mell.multtable;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class TeoryAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teory);
        WebView webView = findViewById(R.id.webView);
        setTitle(getString(R.string.str_teory));
        // The resource id is looked up by name at run time. getIdentifier returns 0 when no
        // resource matches, and openRawResource then throws Resources.NotFoundException.
        webView.loadDataWithBaseURL(null, readRawTextFile(getBaseContext(), getResources().
                getIdentifier("teory","raw", "com.work.mell.multtable")),
                "text/html", "UTF-8", null);
    }

    /**
     * Every line, the last one too, ends in "\n" in the result. Returns null if reading fails part
     * way. The resource is read as UTF-8 and closed either way.
     */
    public static String readRawTextFile(Context ctx, int resId) {
        InputStream inputStream = ctx.getResources().openRawResource(resId);
        StringBuilder result = new StringBuilder();

        InputStreamReader in = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
        BufferedReader buf = new BufferedReader(in);

        String line;
        try {
            while ((line = buf.readLine()) != null) result.append(line).append("\n");
        } catch (IOException e) {
            return null;
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the raw stream. A
            // failure while closing is ignored, so text that was read completely is still
            // returned.
            try { buf.close(); } catch (IOException ignored) { }
        }
        return result.toString();
    }
}
