/*
 * Launches the app under Robolectric and prints the main screen as plain text: the action bar
 * title, every navigation menu title, then each statistics card's caption followed by its three
 * name and value pairs. The activity class is taken from the launcher intent, so the run follows
 * whatever the manifest declares as launcher.
 */
package com.work.mell.multtable;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android does from the manifest's launcher and prints what the
 * main screen shows. Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException unless the launcher activity is MainAct or a
        // subclass of it.
        MainAct main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(MainAct.class), launch).setup().get();
        System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        System.out.println("Menu:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
        RecyclerView cards = main.findViewById(R.id.rvStatCards);
        // A RecyclerView creates its child cards only during layout, so without measuring and
        // laying it out at 1080 by 1920 getChildCount would be zero; only cards that fit that size
        // are printed.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        for (int i = 0; i < cards.getChildCount(); i++) {
            System.out.println("[" + text(cards.getChildAt(i), R.id.stat_card_caption) + "]");
            // Each card holds three name TextViews, each paired with its value TextView.
            int[][] pairs = {{R.id.stat_card_n1, R.id.stat_card_v1}, {R.id.stat_card_n2, R.id.stat_card_v2},
                    {R.id.stat_card_n3, R.id.stat_card_v3}};
            for (int[] p : pairs) {
                System.out.println("  " + text(cards.getChildAt(i), p[0]) + ": " + text(cards.getChildAt(i), p[1]));
            }
        }
    }

    /**
     * The cast and lookup assume the card contains a TextView with that id.
     */
    private static CharSequence text(android.view.View card, int id) {
        return ((TextView) card.findViewById(id)).getText();
    }
}
