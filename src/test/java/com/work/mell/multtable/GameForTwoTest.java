/*
 * Plays the game in which a single keypad and question view are shared between a left and a right
 * side, each with its own number of rows, taken from game_count_time_fortwo, and its own progress.
 * The game is first unlocked by writing its flag in preferences, then started from the main menu.
 * The active side is read from the text colours of its rows. The tests check switching sides,
 * keeping each side's unsolved question, the win when both sides finish and the loss when a timer
 * runs out.
 */
package com.work.mell.multtable;

import android.widget.TextView;

import com.work.mell.multtable.Utils.ClUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GameForTwoTest extends AppTest {

    /**
     * The one question view both sides use; answers to it go on the KEYS keypad.
     */
    private static final int CENTER = R.id.tvGameLeftGameTwoCenter;
    private static final String KEYS = "btGame%dGameForTwo";

    private GameForTwo game(String rows) {
        setPref("game_count_time_fortwo", rows);
        // Marks the game as unlocked with the same value onRewarded stores.
        ClUtils.SetPreferens(ClUtils.GAME_FOR_TWO_IS_OPENED, "1", context());
        MainAct main = start(MainAct.class);
        select(main, R.id.btGameForTwo);
        return startNext(main, GameForTwo.class);
    }

    /** True when the left side's rows are shown as the active ones and the right side's greyed. */
    private static boolean leftActive(GameForTwo game) {
        int black = game.getResources().getColor(R.color.colorBlack);
        int grey = game.getResources().getColor(R.color.colorDisabledTextView);
        int left = ((TextView) game.findViewById(R.id.tvGameTwoLeftDis1Left)).getCurrentTextColor();
        int right = ((TextView) game.findViewById(R.id.tvGameTwoLeftDis1Right)).getCurrentTextColor();
        // The two colours must differ, or the active-side check would prove nothing.
        assertTrue(left != right);
        return left == black && right == grey;
    }

    @Test
    public void bothSidesFinishingWins() {
        GameForTwo game = game("2");
        assertTrue(leftActive(game));
        solve(game, CENTER, KEYS);
        // The left side moved on to its second row, while the right side, never yet played, still
        // shows 0.
        assertEquals("2 из 2", text(game, R.id.tvGameBorderGameTwoLeft));
        assertEquals("0 из 2", text(game, R.id.tvGameBorderGameTwoRight));
        click(game, R.id.GameForTwoimageButtonRight);
        assertFalse(leftActive(game));
        // Switching to the right side starts it at its first row.
        assertEquals("1 из 2", text(game, R.id.tvGameBorderGameTwoRight));
        solve(game, CENTER, KEYS);
        click(game, R.id.GameForTwoimageButtonleft);
        assertTrue(leftActive(game));
        // This solves the left side's second and last row.
        solve(game, CENTER, KEYS);
        // The left side is done, so play passes to the right side by itself.
        assertFalse(leftActive(game));
        // The right side still has a row left, so the game has not ended.
        assertFalse(visible(game, R.id.llDialogEndGameGameForTwo));
        solve(game, CENTER, KEYS);
        assertTrue(visible(game, R.id.llDialogEndGameGameForTwo));
        assertFalse(visible(game, R.id.llButGameForTwo));
        assertEquals("Вы победили! Начать новую игру?", text(game, R.id.btTextGameEndGameForTwo));
        assertEquals("2 из 2", text(game, R.id.tvGameBorderGameTwoLeft));
        click(game, R.id.btYesEndGameGameForTwo);
        assertTrue(visible(game, R.id.llButGameForTwo));
        assertEquals("1 из 2", text(game, R.id.tvGameBorderGameTwoLeft));
    }

    @Test
    public void switchingSidesKeepsEachSidesUnsolvedRow() {
        GameForTwo game = game("5");
        String left = text(game, CENTER);
        // Clicking the side that is already active leaves its question as it was.
        click(game, R.id.GameForTwoimageButtonleft);
        assertEquals(left, text(game, CENTER));
        click(game, R.id.GameForTwoimageButtonRight);
        String right = text(game, CENTER);
        // The inactive side's counter reads 0, while the active side shows the row it is on.
        assertEquals("0 из 5", text(game, R.id.tvGameBorderGameTwoLeft));
        click(game, R.id.GameForTwoimageButtonleft);
        assertEquals(left, text(game, CENTER));
        assertEquals("1 из 5", text(game, R.id.tvGameBorderGameTwoLeft));
        assertEquals("0 из 5", text(game, R.id.tvGameBorderGameTwoRight));
        click(game, R.id.GameForTwoimageButtonRight);
        // Each side gets back the same unsolved question it had before the switch.
        assertEquals(right, text(game, CENTER));
    }

    @Test
    public void aTimerRunningOutLoses() throws Exception {
        // Difficulty "1" with a single row; waitFor keeps the main looper running until the end
        // panel appears, for at most ten seconds.
        setPref("game_with_timefortwo_difficalty", "1");
        final GameForTwo game = game("1");
        waitFor(() -> visible(game, R.id.llDialogEndGameGameForTwo));
        assertEquals("Вы проиграли! Начать новую игру?", text(game, R.id.btTextGameEndGameForTwo));
        click(game, R.id.btNoEndGameGameForTwo);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theGameForTwoCountsItsOwnInterstitials() {
        // Both show counters are set to 1 before the start, and the screen must then have created
        // an interstitial.
        ClUtils.SetPreferens("CNT_SHOW_GAMES_FOR_TWO", "1", context());
        ClUtils.SetPreferens("CNT_SHOW_GAMES_TIME", "1", context());
        assertNotNull(game("2").mInterstitial);
    }
}
