/*
 * Drives the main screen through its first launch, its navigation drawer and the dialogs it opens.
 * Results are checked through stored preferences, drawer menu icons, toasts and the next started
 * activity. Each test seeds ClUtils preferences before starting MainAct, because the screen acts
 * on them when it starts. A key icon marks a game that is still locked. The two rewarded-video
 * tests share askForTheVideo and differ only in whether AdNetwork is filled, while rate first
 * makes view intents resolvable and then answers the rate dialog.
 */
package com.work.mell.multtable;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.work.mell.multtable.Utils.ClUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import adnetwork.AdNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActTest extends AppTest {

    /**
     * Looks up a drawer menu item and returns the drawable resource id its icon was created from,
     * so a test can tell a locked game's key icon from the icon of an opened game.
     */
    private static int icon(MainAct main, int itemId) {
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId);
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void startScreenShowsCardsAndOpensTheDrawerOnlyOnTheFirstLaunch() {
        MainAct main = start(MainAct.class);
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        // The drawer is open on the first launch, and the second start below finds it closed, so
        // the first start must leave a record that later launches read.
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        RecyclerView cards = main.findViewById(R.id.rvStatCards);
        // The card list holds three entries even when no results are stored.
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_vpn_key_black_24dp, icon(main, R.id.btGameWithTime));
        assertEquals(R.drawable.ic_vpn_key_black_24dp, icon(main, R.id.btGameForTwo));

        MainAct again = start(MainAct.class);
        assertFalse(((DrawerLayout) again.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void clearProgressButtonZeroesTheResults() {
        // A counter and a time record are both nonzero, so the click must zero both kinds of key.
        ClUtils.SetPreferens("COUNTER_TEST_P", "4", context());
        ClUtils.SetPreferens("TIME_RECORD_TEST_E", "95", context());
        MainAct main = start(MainAct.class);
        ((LinearLayout) main.findViewById(R.id.content_main_ll_recycled_view)).getChildAt(1).performClick();
        assertEquals("0", ClUtils.GetPreferens("COUNTER_TEST_P", context()));
        assertEquals("0", ClUtils.GetPreferens("TIME_RECORD_TEST_E", context()));
    }

    @Test
    public void resultsOpenTheTimedGameAndTheMenuShowsIt() {
        // Five professional and five expert tests are enough to open the timed game, which is
        // stored under GAME_TWO_IS_OPENED and announced by a toast.
        ClUtils.SetPreferens("COUNTER_TEST_P", "5", context());
        ClUtils.SetPreferens("COUNTER_TEST_E", "5", context());
        MainAct main = start(MainAct.class);
        assertEquals("1", ClUtils.GetPreferens(ClUtils.GAME_TWO_IS_OPENED, context()));
        assertEquals(main.getString(R.string.str_new_game_opened), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_access_time_black_24dp, icon(main, R.id.btGameWithTime));
        // The game for two wants 15 professional and 10 expert tests.
        assertEquals(R.drawable.ic_vpn_key_black_24dp, icon(main, R.id.btGameForTwo));
        select(main, R.id.btGameWithTime);
        // Once unlocked, selecting the item must start GameTwo.
        startNext(main, GameTwo.class);
    }

    /**
     * Selecting the locked game for two starts nothing and instead asks in a dialog to watch a
     * rewarded video. Accepting swaps the content for the progress bar while the ad loads. Callers
     * decide whether the network ever fills, and the helper returns the screen still loading.
     */
    private MainAct askForTheVideo() {
        MainAct main = start(MainAct.class);
        select(main, R.id.btGameForTwo);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(text(dialog(), android.R.id.message).startsWith(main.getString(R.string.str_rewarddialog_message1)));
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(visible(main, R.id.content_main_ll_recycled_view));
        assertTrue(visible(main, R.id.content_main_ll_progressbar));
        return main;
    }

    @Test
    public void unrewardedVideoLeavesTheGameLocked() throws Exception {
        ClUtils.TIME_OUT_ASYNC_TASC_LOAD_REWARD = 0;
        // AdNetwork is never filled here, so no rewarded video loads and no reward arrives. The
        // content must come back with the flag still 0 and the key icon kept.
        final MainAct main = askForTheVideo();
        waitFor(() -> visible(main, R.id.content_main_ll_recycled_view));
        assertFalse(visible(main, R.id.content_main_ll_progressbar));
        assertEquals("0", ClUtils.GetPreferens(ClUtils.GAME_FOR_TWO_IS_OPENED, context()));
        assertEquals(R.drawable.ic_vpn_key_black_24dp, icon(main, R.id.btGameForTwo));
    }

    @Test
    public void rewardedVideoOpensTheGame() throws Exception {
        final MainAct main = askForTheVideo();
        // Filling after the dialog was accepted lets the pending load succeed, and showing a
        // loaded rewarded video calls the listener's onRewarded.
        AdNetwork.fill(true);
        waitFor(() -> visible(main, R.id.content_main_ll_recycled_view));
        assertEquals("1", ClUtils.GetPreferens(ClUtils.GAME_FOR_TWO_IS_OPENED, context()));
        assertEquals(R.drawable.ic_view_agenda_black_24dp, icon(main, R.id.btGameForTwo));
        // The toast joins the generic message and the game name with ": ".
        assertEquals(main.getString(R.string.str_new_game_opened) + ": " + main.getString(R.string.str_gamefortwo),
                ShadowToast.getTextOfLatestToast());
        select(main, R.id.btGameForTwo);
        startNext(main, GameForTwo.class);
    }

    /**
     * Makes the shadow package manager resolve an ACTION_VIEW intent for exactly this URI to a
     * made-up viewer activity, and registers that activity, so starting such an intent succeeds
     * while activity checking is on.
     */
    private static void canOpen(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(context().getPackageManager()).addOrUpdateActivity(info.activityInfo);
    }

    private static String rate(boolean storeInstalled) {
        // With checkActivities(true), starting an intent that nothing resolves fails, so only URIs
        // registered through canOpen can be started.
        shadowOf(context()).checkActivities(true);
        String id = "details?id=" + context().getPackageName();
        // The web page is always resolvable and the market URI only when storeInstalled is set.
        // With both available the market wins, so rate(true) gives "market" and rate(false) gives
        // "http".
        if (storeInstalled) canOpen("market://" + id);
        canOpen("http://play.google.com/store/apps/" + id);
        // rate is static and start is an instance method, so a fresh test instance supplies it.
        MainAct main = new MainActTest().start(MainAct.class);
        select(main, R.id.buttonRate);
        press(AlertDialog.BUTTON_POSITIVE);
        return shadowOf(context()).getNextStartedActivity().getData().getScheme();
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        assertEquals("market", rate(true));
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStore() {
        assertEquals("http", rate(false));
    }
}
