package com.work.mell.multtable;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.work.mell.multtable.Utils.ClUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adnetwork.AdNetwork;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: starting screens as the app starts them, typing answers on a keypad,
 * waiting for background tasks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Destroying cancels the games' countdowns, which would hold up the next test's tasks.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
        AdNetwork.fill(false);
        ClUtils.TIME_OUT_ASYNC_TASC_LOAD_REWARD = 60;
    }

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    static void setPref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString(key, value).commit();
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(context(), cls));
    }

    /** Starts the screen that the activity asked for last, with its intent. */
    <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
        return start(cls, intent);
    }

    static void select(MainAct main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(itemId));
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void chooseItem(int position) {
        dialog().getListView().performItemClick(null, position, position);
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The answer to an example shown as "7 x 8 =". */
    static int answer(String question) {
        Matcher m = Pattern.compile("(\\d+) x (\\d+)").matcher(question);
        assertTrue(question, m.find());
        return Integer.parseInt(m.group(1)) * Integer.parseInt(m.group(2));
    }

    /** Types a number on the keypad whose buttons are named like keyName, e.g. "bt%dT". */
    static void type(Activity a, String keyName, int number) {
        for (char digit : String.valueOf(number).toCharArray()) {
            click(a, a.getResources().getIdentifier(String.format(keyName, digit - '0'), "id", a.getPackageName()));
        }
    }

    /** Answers the example in the TextView questionId on the keypad keyName. */
    static void solve(Activity a, int questionId, String keyName) {
        type(a, keyName, answer(text(a, questionId)));
    }

    /** Lets background tasks run and delivers what they post, until done or ten seconds pass. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
