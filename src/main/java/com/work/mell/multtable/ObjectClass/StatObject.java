/*
 * Builds the three Stat rows behind the statistics screens from values stored through
 * ClUtils.GetPreferens: test counts, average test time and record time, each split into new, prof
 * and expert columns. The constructor also has a side effect: it checks the stored counts against
 * the unlock thresholds in ClUtils and, for each game not yet opened, stores "1" and shows a
 * Toast. For that reason it needs a Context that can show a Toast. Every stored counter and time
 * must be a numeric string, because the values are parsed. getListStat hands the built list to the
 * adapters in the order: totals, averages, records.
 */
package com.work.mell.multtable.ObjectClass;

import android.content.Context;
import android.widget.Toast;

import com.work.mell.multtable.R;
import com.work.mell.multtable.Utils.ClUtils;

import java.util.ArrayList;
import java.util.List;

public class StatObject  {

    private List<Stat> stat = new ArrayList<>();

    public StatObject(Context ctx) {

        // The first row shows the counter strings exactly as stored, without parsing.
        Stat st = new Stat(ctx.getResources().getText(R.string.stat_all).toString(),
                ctx.getResources().getText(R.string.stryyangplayer).toString(), ClUtils.GetPreferens("COUNTER_TEST_U", ctx),
                ctx.getResources().getText(R.string.strprofessionalplayer).toString(), ClUtils.GetPreferens("COUNTER_TEST_P", ctx),
                ctx.getResources().getText(R.string.strexpertplayer).toString(), ClUtils.GetPreferens("COUNTER_TEST_E", ctx));
        stat.add(st);

        // Integer.parseInt throws NumberFormatException if a stored counter is not an integer
        // string.
        int avalTestForNGameP = Integer.parseInt(ClUtils.GetPreferens("COUNTER_TEST_P", ctx));
        int avalTestForNGameE = Integer.parseInt(ClUtils.GetPreferens("COUNTER_TEST_E", ctx));

        //Проверим на открытие игры два
        if (!ClUtils.GetPreferens(ClUtils.GAME_TWO_IS_OPENED, ctx).equals("1"))
            if (avalTestForNGameP >= ClUtils.cntProfessionalGameTwo && avalTestForNGameE >= ClUtils.cntExpertGameTwo) {
                ClUtils.SetPreferens(ClUtils.GAME_TWO_IS_OPENED, "1", ctx);
                Toast.makeText(ctx, ctx.getString(R.string.str_new_game_opened), Toast.LENGTH_SHORT).show();
            }
        // Checked separately from the first game, so one construction can open both games and show
        // two Toasts.
        if (!ClUtils.GetPreferens(ClUtils.GAME_FOR_TWO_IS_OPENED, ctx).equals("1"))
            if (avalTestForNGameP >= ClUtils.cntProfessionalGameForTwo && avalTestForNGameE >= ClUtils.cntExpertGameForTwo) {
                ClUtils.SetPreferens(ClUtils.GAME_FOR_TWO_IS_OPENED, "1", ctx);
                Toast.makeText(ctx, ctx.getString(R.string.str_new_game_opened), Toast.LENGTH_SHORT).show();
            }

        //Среднее время тестирования
        String avgTimeNP = Long.parseLong(ClUtils.GetPreferens("TIME_TEST_U", ctx)) == 0 ? "-"
                : ClUtils.FormatDistanseTime(Long.parseLong(ClUtils.GetPreferens("TIME_TEST_U", ctx))
                / Long.parseLong(ClUtils.GetPreferens("COUNTER_TEST_U", ctx)), ctx);
        String avgTimeProf = Long.parseLong(ClUtils.GetPreferens("TIME_TEST_P", ctx)) == 0 ? "-"
                : ClUtils.FormatDistanseTime(Long.parseLong(ClUtils.GetPreferens("TIME_TEST_P", ctx))
                / Long.parseLong(ClUtils.GetPreferens("COUNTER_TEST_P", ctx)), ctx);
        String avgTimeE = Long.parseLong(ClUtils.GetPreferens("TIME_TEST_E", ctx)) == 0 ? "-"
                : ClUtils.FormatDistanseTime(Long.parseLong(ClUtils.GetPreferens("TIME_TEST_E", ctx))
                / Long.parseLong(ClUtils.GetPreferens("COUNTER_TEST_E", ctx)), ctx);

        // The second row puts the averages into the same three name/value columns as the first.
        st = new Stat(ctx.getResources().getText(R.string.stat_sredtime).toString(),
                ctx.getResources().getText(R.string.stryyangplayer).toString(), avgTimeNP,
                ctx.getResources().getText(R.string.strprofessionalplayer).toString(), avgTimeProf,
                ctx.getResources().getText(R.string.strexpertplayer).toString(), avgTimeE);
        stat.add(st);

        //Рекорды
        String recNP = Long.parseLong(ClUtils.GetPreferens("TIME_RECORD_TEST_U",ctx)) == 0 ? "-"
                : ClUtils.FormatDistanseTime( Long.parseLong(ClUtils.GetPreferens("TIME_RECORD_TEST_U", ctx)), ctx);
        String recProf = Long.parseLong(ClUtils.GetPreferens("TIME_RECORD_TEST_P",ctx)) == 0 ? "-"
                : ClUtils.FormatDistanseTime( Long.parseLong(ClUtils.GetPreferens("TIME_RECORD_TEST_P", ctx)), ctx);
        String recE = Long.parseLong(ClUtils.GetPreferens("TIME_RECORD_TEST_E",ctx)) == 0 ? "-"
                : ClUtils.FormatDistanseTime( Long.parseLong(ClUtils.GetPreferens("TIME_RECORD_TEST_E", ctx)), ctx);

        st = new Stat(ctx.getResources().getText(R.string.stat_recordtime).toString(),
                ctx.getResources().getText(R.string.stryyangplayer).toString(),recNP,
                ctx.getResources().getText(R.string.strprofessionalplayer).toString(), recProf,
                ctx.getResources().getText(R.string.strexpertplayer).toString(), recE);
        stat.add(st);

    }
    /**
     * Returns the internal list itself, so the adapters display these three rows in the order they
     * were added.
     */
    public List<Stat> getListStat() {return stat;}

    /**
     * This is an inner, non-static class, so each instance needs an enclosing StatObject.
     */
    public class Stat{

        public String caption;
        public String newPlayerVal;
        public String newPlayerName;

        public String profPlayerName;
        public String profPlayerVal;

        public String expertPlayerName;
        public String expertPlayerVal;

        /**
         * Parameters come in name-then-value order for each level, unlike the field order for the
         * new player, so callers must pass the name before the value.
         */
        public Stat(String mcaption, String mnewPlayerName, String mnewPlayerVal,
                    String mprofPlayerName, String mprofPlayerVal,
                    String mexpertPlayerName, String mexpertPlayerVal){
            caption = mcaption;
            newPlayerName = mnewPlayerName;
            newPlayerVal = mnewPlayerVal;
            profPlayerName = mprofPlayerName;
            profPlayerVal = mprofPlayerVal;
            expertPlayerName = mexpertPlayerName;
            expertPlayerVal = mexpertPlayerVal;
        }
    }
}
