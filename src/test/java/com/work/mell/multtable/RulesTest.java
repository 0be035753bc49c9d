/*
 * Checks rules in ClUtils and StatObject that depend only on stored preference strings and
 * resources, without starting any screen. Each test sets through count exactly the counters a rule
 * reads. The cases cover when an ad may be shown, random table choice, each table's example
 * arrays, example sets for games, time formatting, and the statistics that open the two games at
 * their thresholds.
 */
package com.work.mell.multtable;

import com.work.mell.multtable.ObjectClass.StatObject;
import com.work.mell.multtable.Utils.ClUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTest {

    /**
     * Stores the int as its decimal string, the form ClUtils keeps its counters in.
     */
    private static void count(String key, int value) {
        ClUtils.SetPreferens(key, Integer.toString(value), context());
    }

    @Test
    public void showReclCountsEachSectionByItsOwnDivisor() {
        // GAME is allowed with no counter stored, refused at 4 and allowed at 6. GAME_TIME is
        // refused at 3 while GAME_FOR_TWO is allowed at 4, so each section is judged by its own
        // counter and rule. A section with no rule of its own is allowed.
        assertTrue(ClUtils.ShowRecl("GAME", context()));
        count("CNT_SHOW_GAMES", 4);
        assertFalse(ClUtils.ShowRecl("GAME", context()));
        count("CNT_SHOW_GAMES", 6);
        assertTrue(ClUtils.ShowRecl("GAME", context()));
        count("CNT_SHOW_GAMES_TIME", 3);
        count("CNT_SHOW_GAMES_FOR_TWO", 4);
        assertFalse(ClUtils.ShowRecl("GAME_TIME", context()));
        assertTrue(ClUtils.ShowRecl("GAME_FOR_TWO", context()));
        assertTrue(ClUtils.ShowRecl("ANY_OTHER", context()));
        // SHOW_RECLAM false refuses a case that is otherwise allowed. The finally block restores
        // it so later tests still see ads.
        ClUtils.SHOW_RECLAM = false;
        try {
            assertFalse(ClUtils.ShowRecl("GAME_FOR_TWO", context()));
        } finally {
            ClUtils.SHOW_RECLAM = true;
        }
        // A counter never stored increments to 1, so a missing value counts as 0.
        assertEquals(1, ClUtils.SetIncrementPreferense("NEW_COUNTER", context()));
    }

    @Test
    public void randPagesDrawsDistinctTablesFromOneToNine() {
        // Sorted, the result must be exactly 1 to 9, so no table repeats, and a count of 0 gives
        // an empty array.
        int[] pages = ClUtils.RandPages(9);
        Arrays.sort(pages);
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9]", Arrays.toString(pages));
        assertEquals(0, ClUtils.RandPages(0).length);
    }

    @Test
    public void everyTableHoldsItsNineRightExamples() {
        for (int table = 1; table <= 9; table++) {
            List<String> learn = Arrays.asList(context().getResources().getStringArray(ClUtils.GetNumResourseForLearn(table)));
            String[] test = context().getResources().getStringArray(ClUtils.GetNumResourseForTest(table));
            assertEquals(9, test.length);
            for (int factor = 1; factor <= 9; factor++) {
                // Entries follow factor order as table/x/factor/=/product; for table 3, factor 4
                // gives "3/x/4/=/12".
                assertEquals(table + "/x/" + factor + "/=/" + table * factor, test[factor - 1]);
            }
            assertEquals(Arrays.asList(test), learn);
        }
        // Table numbers outside 1 to 9 give -1 rather than a resource id.
        assertEquals(-1, ClUtils.GetNumResourseForLearn(10));
        assertEquals(-1, ClUtils.GetNumResourseForTest(0));
    }

    @Test
    public void gamesAndExpertSheetsDrawFromAllTables() {
        String[] game = ClUtils.GetNamesForGame(40, context());
        assertEquals(40, game.length);
        assertEquals(40, new HashSet<>(Arrays.asList(game)).size());
        for (String example : game) {
            // Field 4 after splitting on "/" is the product, and it is checked against the
            // example's own calculation.
            assertEquals(example, Integer.parseInt(example.split("/")[4]), answer(example.replace('/', ' ')));
        }
        String[][] expert = ClUtils.GetNamesForExpert(9, context());
        Set<String> all = new HashSet<>();
        for (String[] sheet : expert) all.addAll(Arrays.asList(sheet));
        // Nine expert sheets together cover all 81 entries, nine tables by nine factors.
        assertEquals(81, all.size());
    }

    @Test
    public void timesAreFormattedInMinutesAndSeconds() {
        // 125 seconds is 2 minutes 5 seconds, and under a minute only seconds are shown.
        assertEquals("2 мин 5 сек", ClUtils.FormatDistanseTime(125, context()));
        assertEquals("59 сек", ClUtils.FormatDistanseTime(59, context()));
        assertEquals("02:05", ClUtils.getTimeStringFormat(125));
        // 1999 ms between the dates gives 1, so partial seconds are dropped.
        assertEquals(1, ClUtils.CalcDistanseTime(new Date(1000), new Date(2999)));
    }

    @Test
    public void statisticsShowAveragesRecordsAndOpenGamesAtTheirThresholds() {
        count("COUNTER_TEST_U", 3);
        // 375 seconds over 3 newcomer tests averages to 125 seconds, shown as "2 мин 5 сек". A
        // professional average with no time stored shows "-".
        count("TIME_TEST_U", 375);
        count("TIME_RECORD_TEST_P", 59);
        count("COUNTER_TEST_P", 15);
        count("COUNTER_TEST_E", 9);
        List<StatObject.Stat> stat = new StatObject(context()).getListStat();
        assertEquals("3", stat.get(0).newPlayerVal);
        assertEquals("2 мин 5 сек", stat.get(1).newPlayerVal);
        assertEquals("-", stat.get(1).profPlayerVal);
        assertEquals("59 сек", stat.get(2).profPlayerVal);
        assertEquals("-", stat.get(2).expertPlayerVal);
        // With 15 professional and 9 expert tests, only the timed game opens.
        assertEquals("1", ClUtils.GetPreferens(ClUtils.GAME_TWO_IS_OPENED, context()));
        assertEquals("0", ClUtils.GetPreferens(ClUtils.GAME_FOR_TWO_IS_OPENED, context()));
        count("COUNTER_TEST_E", 10);
        // Building a StatObject again, with 10 expert tests, opens the game for two, so the
        // constructor itself applies the thresholds.
        new StatObject(context());
        assertEquals("1", ClUtils.GetPreferens(ClUtils.GAME_FOR_TWO_IS_OPENED, context()));
    }
}
