package com.work.mell.multtable;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: the default preferences that ClUtils.GetPrefString and the games read.
 */
public class MPA extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
