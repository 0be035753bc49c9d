/*
 * Plays the timed game alone: game_count_time sets how many questions are asked, each answered on
 * the "btGame%dGameTwo" keypad. Each solved question moves down into the history rows together
 * with its answer, and the next question moves up into the main view. Solving every question wins,
 * and a countdown set by game_with_time_difficalty ending first loses. In table mode, the menu
 * asks for a table and the game plays its nine rows in order.
 */
package com.work.mell.multtable;

import com.work.mell.multtable.Utils.ClUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameTwoTest extends AppTest {

    private GameTwo game() {
        ClUtils.SetPreferens(ClUtils.GAME_TWO_IS_OPENED, "1", context());
        MainAct main = start(MainAct.class);
        select(main, R.id.btGameWithTime);
        return startNext(main, GameTwo.class);
    }

    @Test
    public void solvingEveryRowInTimeWins() {
        setPref("game_count_time", "3");
        GameTwo game = game();
        assertEquals("1 из 3", text(game, R.id.tvGameBorderGameTwo));
        String first = text(game, R.id.tvGameLeftGameTwo);
        // The next question waits in the Dis3 row before it moves up into the main view.
        String second = text(game, R.id.tvGameTwoLeftDis3);
        solve(game, R.id.tvGameLeftGameTwo, "btGame%dGameTwo");
        assertEquals("2 из 3", text(game, R.id.tvGameBorderGameTwo));
        assertEquals(second, text(game, R.id.tvGameLeftGameTwo));
        // The solved question moves to Dis4 with its answer, while Dis3 shows the following
        // question with the placeholder.
        assertEquals(first, text(game, R.id.tvGameTwoLeftDis4));
        assertEquals(String.valueOf(answer(first)), text(game, R.id.tvGameTwoRightDis4));
        assertEquals("z", text(game, R.id.tvGameTwoRightDis3));
        solve(game, R.id.tvGameLeftGameTwo, "btGame%dGameTwo");
        solve(game, R.id.tvGameLeftGameTwo, "btGame%dGameTwo");
        assertTrue(visible(game, R.id.llDialogEndGameGameTwo));
        assertFalse(visible(game, R.id.llButGameTwo));
        assertEquals("Вы победили! Начать новую игру?", text(game, R.id.btTextGameEndGameTwo));
        click(game, R.id.btYesEndGameGameTwo);
        assertTrue(visible(game, R.id.llButGameTwo));
        assertEquals("1 из 3", text(game, R.id.tvGameBorderGameTwo));
    }

    @Test
    public void theCountdownRunningOutLoses() throws Exception {
        setPref("game_count_time", "1");
        // Difficulty "1" with one question, so the countdown runs out within waitFor's ten
        // seconds.
        setPref("game_with_time_difficalty", "1");
        final GameTwo game = game();
        waitFor(() -> visible(game, R.id.llDialogEndGameGameTwo));
        assertEquals("Вы проиграли! Начать новую игру?", text(game, R.id.btTextGameEndGameTwo));
        click(game, R.id.btNoEndGameGameTwo);
        assertTrue(game.isFinishing());
    }

    @Test
    public void tableModeAsksForATableAndPlaysItsNineRows() {
        ClUtils.SetPreferens(ClUtils.GAME_TWO_IS_OPENED, "1", context());
        // Table mode is a boolean preference, so it is written with putBoolean, unlike the string
        // settings written by setPref.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putBoolean("game_with_timefortwo_mnog", true).commit();
        MainAct main = start(MainAct.class);
        select(main, R.id.btGameWithTime);
        // Position 6 is the seventh entry, so the rows begin "7 x 1 =" and "7 x 2 =".
        chooseItem(6);
        GameTwo game = startNext(main, GameTwo.class);
        assertEquals("1 из 9", text(game, R.id.tvGameBorderGameTwo));
        assertEquals("7 x 1 =", text(game, R.id.tvGameLeftGameTwo));
        assertEquals("7 x 2 =", text(game, R.id.tvGameTwoLeftDis3));
    }
}
