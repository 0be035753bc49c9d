/*
 * Drives the exam screen as a user does: a level is picked from the main menu, for the young
 * player level a table is picked from the dialog, and each sheet of nine rows is solved by typing
 * answers on the "bt%dT" keypad. The tests follow the highlight from row to row, the wrong mark
 * and its cleared input, the sheet-finished and results panels, and the counters and best time
 * that saveRez keeps in preferences.
 */
package com.work.mell.multtable;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.work.mell.multtable.Utils.ClUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamActTest extends AppTest {

    /**
     * Looks a view id up by resource name, so rows can be reached in a loop as "tv1Left" to
     * "tv9Left".
     */
    private static int id(ExamAct exam, String name) {
        return exam.getResources().getIdentifier(name, "id", exam.getPackageName());
    }

    private static String left(ExamAct exam, int row) {
        return text(exam, id(exam, "tv" + row + "Left"));
    }

    /**
     * A row counts as highlighted when its right view's background is a ColorDrawable in the
     * select colour; any other background type makes the cast fail.
     */
    private static boolean highlighted(ExamAct exam, int row) {
        int color = ((ColorDrawable) exam.findViewById(id(exam, "tv" + row + "right")).getBackground()).getColor();
        return color == exam.getResources().getColor(R.color.colorSelectTextView);
    }

    /** Solves the sheet row by row and returns the factors of its first rows. */
    private static String solveSheet(ExamAct exam) {
        // The first two questions joined, e.g. "3 x 1 =3 x 2 =", form a key that tells sheets
        // apart in a set.
        String sheet = left(exam, 1) + left(exam, 2);
        for (int row = 1; row <= 9; row++) {
            // Checking the highlight before each row proves that solving a row moves the highlight
            // on to the next one.
            assertTrue(highlighted(exam, row));
            solve(exam, id(exam, "tv" + row + "Left"), "bt%dT");
        }
        // After row 9 the sheet-finished panel takes the place of the keypad.
        assertTrue(visible(exam, R.id.llDialog));
        assertFalse(visible(exam, R.id.llButMainT));
        return sheet;
    }

    private ExamAct fromMenu(int itemId) {
        MainAct main = start(MainAct.class);
        select(main, itemId);
        // Only the young player level asks for a table; position 2 is the third entry, which is
        // why the first row then reads "3 x 1 =".
        if (itemId == R.id.btYangPlayer1) chooseItem(2);
        return startNext(main, ExamAct.class);
    }

    @Test
    public void youngPlayerSolvesTheChosenTable() {
        ExamAct exam = fromMenu(R.id.btYangPlayer1);
        assertEquals("3 x 1 =", left(exam, 1));
        // "z" is the placeholder an unanswered row shows.
        assertEquals("z", text(exam, R.id.tv1right));
        solveSheet(exam);
        assertEquals("Лист 1 из 1 решён. Продолжить?", text(exam, R.id.btMessageT));
        click(exam, R.id.btYes);
        assertTrue(visible(exam, R.id.llEnd));
        assertFalse(visible(exam, R.id.llListT));
        assertEquals("1", text(exam, R.id.decideTask));
        // The clock is not advanced during the test, so the solving time reads 0 seconds.
        assertEquals("0 сек", text(exam, R.id.testtimedecide));
        assertEquals("1", ClUtils.GetPreferens("COUNTER_TEST_U", context()));

        // Yes on the results panel starts the sheet again: the last row shows the placeholder
        // again and its mark is gone.
        click(exam, R.id.btYesEnd);
        assertFalse(visible(exam, R.id.llEnd));
        assertTrue(visible(exam, R.id.llListT));
        assertEquals("z", text(exam, R.id.tv9right));
        assertNull(((ImageView) exam.findViewById(R.id.imageView9)).getDrawable());
        click(exam, R.id.btNoEnd);
        assertTrue(exam.isFinishing());
    }

    @Test
    public void aWrongAnswerIsMarkedAndClearedAndTheRowStays() {
        ExamAct exam = fromMenu(R.id.btYangPlayer1);
        // Row 1 is 3 x 1 = 3, so the single digit 4 is a complete wrong answer: the mark goes
        // wrong and the input is cleared.
        type(exam, "bt%dT", 4);
        assertEquals("z", text(exam, R.id.tv1right));
        ImageView mark = exam.findViewById(R.id.imageView1);
        assertEquals(R.drawable.mark_wrong, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertTrue(highlighted(exam, 1));
        // A click on another row moves the highlight there.
        click(exam, R.id.tv5Left);
        assertTrue(highlighted(exam, 5));
        assertFalse(highlighted(exam, 1));
        // 15 is the answer to row 5, 3 x 5; once it is solved the highlight goes back to row 1.
        type(exam, "bt%dT", 15);
        assertEquals(R.drawable.mark_right, shadowOf(((ImageView) exam.findViewById(R.id.imageView5)).getDrawable()).getCreatedFromResId());
        assertTrue(highlighted(exam, 1));
    }

    @Test
    public void professionalSolvesAsManyRandomTablesAsTheSettingSays() {
        // Two sheets for the professional level, which the "1 из 2" message then confirms.
        setPref("test_pagecnt_profess", "2");
        ExamAct exam = fromMenu(R.id.btProfessionalPlayer2);
        Set<String> sheets = new HashSet<>();
        sheets.add(solveSheet(exam));
        assertEquals("Лист 1 из 2 решён. Продолжить?", text(exam, R.id.btMessageT));
        click(exam, R.id.btYes);
        assertTrue(visible(exam, R.id.llButMainT));
        sheets.add(solveSheet(exam));
        assertEquals(2, sheets.size());
        click(exam, R.id.btYes);
        assertEquals("2", text(exam, R.id.decideTask));
        // The counter goes up once per finished run, not per sheet: two sheets give 1.
        assertEquals("1", ClUtils.GetPreferens("COUNTER_TEST_P", context()));
        click(exam, R.id.btNo);
        assertTrue(exam.isFinishing());
    }

    @Test
    public void expertSolvesSheetsOfMixedQuestions() {
        ExamAct exam = fromMenu(R.id.btExpertPlayer3);
        Set<String> firstFactors = new HashSet<>();
        // The first factor of every row; more than one distinct value means the sheet mixes
        // tables.
        for (int row = 1; row <= 9; row++) firstFactors.add(left(exam, row).split(" ")[0]);
        assertTrue(firstFactors.size() > 1);
        solveSheet(exam);
        // With no setting made, the expert run has three sheets.
        assertEquals("Лист 1 из 3 решён. Продолжить?", text(exam, R.id.btMessageT));
    }

    @Test
    public void saveRezAddsTheTimeAndKeepsTheBestRecord() {
        ExamAct exam = fromMenu(R.id.btExpertPlayer3);
        // saveRez takes a level and a time in seconds: 95 becomes the record silently as the first
        // result, 120 is slower and leaves 95, and 80 beats it with a toast; the total is 95 + 120
        // + 80 = 295 over 3 runs.
        exam.saveRez("ExpertPlayer", 95);
        assertEquals("95", ClUtils.GetPreferens("TIME_RECORD_TEST_E", context()));
        assertNull(ShadowToast.getLatestToast());
        exam.saveRez("ExpertPlayer", 120);
        assertEquals("95", ClUtils.GetPreferens("TIME_RECORD_TEST_E", context()));
        assertNull(ShadowToast.getLatestToast());
        exam.saveRez("ExpertPlayer", 80);
        assertEquals("80", ClUtils.GetPreferens("TIME_RECORD_TEST_E", context()));
        assertEquals(exam.getString(R.string.str_newrecord), ShadowToast.getTextOfLatestToast());
        assertEquals("295", ClUtils.GetPreferens("TIME_TEST_E", context()));
        assertEquals("3", ClUtils.GetPreferens("COUNTER_TEST_E", context()));
    }
}
