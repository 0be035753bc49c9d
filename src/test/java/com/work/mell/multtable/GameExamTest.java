/*
 * Plays the face-to-face game from the menu with game_counts set to 2 rounds. Both halves of the
 * screen show the same question, each player answers on their own keypad ("btGame%dDown" or
 * "btGame%dUp"), and the first right answer scores. After the last round each side is told whether
 * it won, lost or drew, and yes starts a new game with the scores reset.
 */
package com.work.mell.multtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameExamTest extends AppTest {

    private GameExam game() {
        setPref("game_counts", "2");
        MainAct main = start(MainAct.class);
        select(main, R.id.btGameWithPlayer);
        return startNext(main, GameExam.class);
    }

    @Test
    public void theFirstRightAnswerScoresAndTheWinnerIsTold() {
        GameExam game = game();
        assertEquals("1 из 2", text(game, R.id.tvGameBorderDown));
        // Both halves show the same question, so either player can answer it.
        assertEquals(text(game, R.id.tvGameLeftDown), text(game, R.id.tvGameLeftUp));
        solve(game, R.id.tvGameLeftDown, "btGame%dDown");
        assertEquals("1", text(game, R.id.tvGameScoresDown));
        assertEquals("0", text(game, R.id.tvGameScoresUp));
        assertEquals("2 из 2", text(game, R.id.tvGameBorderUp));
        // Once a round is scored, the other side's answer field goes back to the placeholder for
        // the next question.
        assertEquals("z", text(game, R.id.tvGameRightUp));
        solve(game, R.id.tvGameLeftDown, "btGame%dDown");
        // The keypad is hidden and the end panel shown as soon as the second and last round is
        // scored.
        assertFalse(visible(game, R.id.llButGameDown));
        assertTrue(visible(game, R.id.llDialogEndGameUp));
        assertEquals("Вы победили! Сыграть ещё?", text(game, R.id.btTextGameEndDown));
        assertEquals("Вы проиграли! Сыграть ещё?", text(game, R.id.btTextGameEndUp));

        click(game, R.id.btYesEndGameUp);
        assertTrue(visible(game, R.id.llButGameUp));
        assertEquals("0", text(game, R.id.tvGameScoresDown));
        assertEquals("1 из 2", text(game, R.id.tvGameBorderDown));
        click(game, R.id.btNoEndGameDown);
        assertTrue(game.isFinishing());
    }

    @Test
    public void equalScoresEndInADraw() {
        GameExam game = game();
        // One point each after the two rounds ends in a draw, and both sides are told so.
        solve(game, R.id.tvGameLeftUp, "btGame%dUp");
        solve(game, R.id.tvGameLeftDown, "btGame%dDown");
        assertEquals("Ничья! Сыграть ещё?", text(game, R.id.btTextGameEndDown));
        assertEquals("Ничья! Сыграть ещё?", text(game, R.id.btTextGameEndUp));
    }
}
