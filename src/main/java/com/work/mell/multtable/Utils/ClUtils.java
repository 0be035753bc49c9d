/*
 * Static helpers for a multiplication-table app. They decide how often ads appear using
 * per-section view counters, and they keep a string-only key-value store in the private "fim"
 * preferences file. They also pick random questions from nine test-table string arrays, format
 * elapsed time, and show dialogs that start activities or a rewarded-video flow. Counters are read
 * and written through GetPreferens, SetPreferens and SetIncrementPreferense, and ShowRecl reads
 * those same counters back to decide whether to show an ad. GetPrefString and GetPrefInt read the
 * default shared preferences instead, which is a separate store from "fim". The table-choice
 * dialogs pass the user's choice to the next activity as string extras, through BeginTest or
 * ShowNewWindow.
 */
package com.work.mell.multtable.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.mell.multtable.ClRewarderVideo;
import com.work.mell.multtable.ExamAct;
import com.work.mell.multtable.GameTwo;
import com.work.mell.multtable.R;

import java.util.Date;
import java.util.Random;

public final class ClUtils {

    //Показать рекламу или нет
    public static boolean SHOW_RECLAM = true;

    //Показывать рекламу с видео наград или нет
    public static boolean SHOW_REKLAM_REWARDED = true;

    //Показывать рекламу каждого SHOW_RECL_G_LEARN- ого просмотра
    public static int SHOW_RECL_G_LEARN = 2;
    //Показывать рекламу каждого SHOW_RECL_G_TEST- ого просмотра
    public static int SHOW_RECL_G_TEST = 2;
    //Показывать рекламу каждой SHOW_RECL_G_GAME- ой игры
    public static int SHOW_RECL_G_GAME = 3;
    //Показывать рекламу каждой SHOW_RECL_G_GAME_TIME- ой игры по времени
    public static int SHOW_RECL_G_GAME_TIME = 2;
    //Показывать рекламу каждой SHOW_RECL_G_GAME_FOR_TWO- ой игры за двоих
    public static int SHOW_RECL_G_GAME_FOR_TWO = 2;
    //Переменная для проверки появления окна старта приложения в первый раз
    public static String APP_FIRST_OPEN = "com.work.mell.multtable.APP_FIRST_OPEN";

    //Переменная для проверки открытия игры за двоих
    public static String GAME_FOR_TWO_IS_OPENED = "com.work.mell.multtable.GAME_FOR_TWO_IS_OPENED";
    //Переменная для проверки открытия игры на время
    public static String GAME_TWO_IS_OPENED = "com.work.mell.multtable.GAME_TWO_IS_OPENED";

    //Время (в секундах) в течение которого ожидаем видео
    public static int TIME_OUT_ASYNC_TASC_LOAD_REWARD = 60;

    //Количество экспертов для игры на время
    public static int cntExpertGameTwo = 5;
    //Количество экспертов для игры за двоих
    public static int cntExpertGameForTwo = 10;

    //Количество профессионалов для игры на время
    public static int cntProfessionalGameTwo = 5;
    //Количество профессионалов для игры за двоих
    public static int cntProfessionalGameForTwo = 15;

    /**
     * Нужно ли показывать рекламу в разделе section
    */
    public static boolean ShowRecl(String section, Context context) {
        // Returns true when the section's stored counter is a multiple of that section's divisor.
        // For example, GAME with divisor 3 yields true at counts 0, 3 and 6, and LEARN with
        // divisor 2 at 0, 2 and 4. A missing counter reads as "0", so it yields true.
        boolean rez = false;

        // When the global switch is off, the method returns before any counter is read.
        if(!SHOW_RECLAM) return rez;

        String nameCnt = "";
        int Delitel = 1;

        switch (section) {
            case "LEARN":
                nameCnt = "CNT_SHOW_LEARN";
                Delitel = SHOW_RECL_G_LEARN;
                break;
            case "EXAM":
                nameCnt = "CNT_SHOW_TEST";
                Delitel = SHOW_RECL_G_TEST;
                break;
            case "GAME":
                nameCnt = "CNT_SHOW_GAMES";
                Delitel = SHOW_RECL_G_GAME;
                break;
            case "GAME_FOR_TWO":
                nameCnt = "CNT_SHOW_GAMES_FOR_TWO";
                Delitel = SHOW_RECL_G_GAME_FOR_TWO;
                break;
            case "GAME_TIME":
                nameCnt = "CNT_SHOW_GAMES_TIME";
                Delitel = SHOW_RECL_G_GAME_TIME;
                break;
            // An unknown section keeps divisor 1, and any integer modulo 1 is 0, so such a section
            // always yields true.
            default:

        }

        // Counters are stored as strings, so a non-numeric stored value throws
        // NumberFormatException here. A divisor of zero would throw ArithmeticException on the
        // next line.
        int Dividend = Integer.parseInt(ClUtils.GetPreferens(nameCnt,context));

        int el = (Dividend % Delitel);
        if (el == 0)
        {
            rez = true;
        }

        return rez ;
    }

    /**
     * Установка иконок пунктов меню в зависимости от того, открыты ли игры
     */
    public static void setStatusOpenCloseGame(final AppCompatActivity app, NavigationView navigationView )
    {
        // Only the stored string "1" counts as unlocked. A missing key reads as "0", so the
        // timed-game item shows the key icon until its flag is set.
        String val = GetPreferens(GAME_TWO_IS_OPENED,app);
        MenuItem item = navigationView.getMenu().findItem(R.id.btGameWithTime);
        if(val.equals("1")){
             item.setIcon(app.getResources().getDrawable(R.drawable.ic_access_time_black_24dp));
        }
        else
        {
            item.setIcon(app.getResources().getDrawable(R.drawable.ic_vpn_key_black_24dp));
        }

        // The same rule applies to the two-player game, using its own flag and menu item.
        val = GetPreferens(GAME_FOR_TWO_IS_OPENED,app);
        item = navigationView.getMenu().findItem(R.id.btGameForTwo);
        if(val.equals("1")){
            item.setIcon(app.getResources().getDrawable(R.drawable.ic_view_agenda_black_24dp));
        }
        else
        {
            item.setIcon(app.getResources().getDrawable(R.drawable.ic_vpn_key_black_24dp));
        }


    }

    /***
     * Установка нового цвета для надписи правила игры
     */
    public static void SetNewColorForString(String sentence,String word, @ColorInt int color, TextView tt) {
        Spannable spannable = new SpannableStringBuilder(sentence);

        // Span to set text color to some RGB value
        final ForegroundColorSpan fcs = new ForegroundColorSpan(color);

        // Span to make text bold
        final StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);

        // Only the first occurrence of word is styled. If word is absent, start is -1 and setSpan
        // throws, so callers must pass a word that occurs in sentence.
        int start = sentence.indexOf(word);
        int end = start +word.length();
        // The inclusive-inclusive flags make the color and bold also cover text later inserted at
        // either edge of the range.
        spannable.setSpan(fcs, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(bss, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tt.setText(spannable);
    }

    /***
     * Установка видимости LinearLayout
     */
    public static void setVisibiliryLinerLayout(int r, int v,AppCompatActivity app)
    {
        // r must be the id of a LinearLayout in app's current layout, and v a View visibility
        // constant such as VISIBLE or GONE.
        LinearLayout v2 = app.findViewById(r);
        v2.setVisibility(v);
    }

    /***
     * Показать новое окно
     */
    public static void ShowNewWindow(AppCompatActivity context, Class<?> cls, String[][] params)
    {
        final Intent intent = new Intent(context, cls);
        // Each row is a key-value pair: element 0 becomes the extra's name and element 1 its
        // string value, so every row needs at least two entries. An empty params array starts the
        // activity with no extras.
        for (int i = 0; i < params.length; i++)
        {
            intent.putExtra(params[i][0],params[i][1]);
        }

        context.startActivity(intent);
    }

    /***
     * Получение значения из настроечного файла
     */
    public static String GetPrefString(String key, String defaultValue, AppCompatActivity context)
    {
        // Reads the default shared preferences, which is a different file from the "fim" store
        // used by GetPreferens and SetPreferens.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    /***
     * Получение значения из настроечного файла
     */
    public static int GetPrefInt(String key, AppCompatActivity context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns -1 when the key is missing. Like GetPrefString, it reads the default shared
        // preferences, not "fim".
        return preferences.getInt(key, -1);
    }

    /***
     * Выбор номеров рандомно
     */
    public static int[] RandPages(int num) {
        // Fills num distinct values from 1 to 9 in random order, for example {7, 2, 9} for num 3.
        // Zero is always rejected, so num must be at most 9 for the loop to finish.
        int rez[] = new int[num];

        int number = 0;
        int cnt = 0;
        boolean isCorrect = false;

        // The generator is seeded from the clock, so two calls in the same millisecond produce the
        // same sequence.
        Random rand = new Random(System.currentTimeMillis());

        while(cnt!= num)
        {
            number = rand.nextInt(10);

            // isCorrect true means the draw is rejected, either because it is zero or because it
            // already appears among the first cnt entries.
            if(number== 0 )	isCorrect = true;
            else
            {
                isCorrect = false;
                for(int j=0; j< cnt; j++)
                {
                    if(rez[j]== number)
                    {	isCorrect = true;break;	}
                }
            }

            if(isCorrect!= true)
            {
                rez[cnt]= number;
                cnt++;
            }
            else
            {
                isCorrect = false;
            }

        }

        return rez;
    }

    /***
     * Выбор вопросов из всех таблиц рандомно
     */
    public static String[] GetNamesForGame(int cntQuestion, Context contex) {
        // The pool has 81 slots, and table n is copied starting at slot 9 times (n minus 1). With
        // nine entries per array the copies fill every slot exactly, and cntQuestion must not
        // exceed 81.
        String[] str = new String[81];
        String rez[] = new String[cntQuestion];
        String[] nextStr =  null;

        int[] index =  new int[cntQuestion];

        nextStr = contex.getResources().getStringArray(R.array.TestTable1);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 0, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable2);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 9, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable3);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 18, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable4);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 27, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable5);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 36, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable6);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 45, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable7);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 54, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable8);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 63, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable9);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 72, nextStr.length);

        // Shuffling the whole pool mixes questions across tables, so the result is not grouped by
        // table.
        shuffleArray(str);

        // The pool is already shuffled, so its first cntQuestion slots are distinct random questions.
        for(int i=0; i<cntQuestion; i++) { index[i] = i; }
        // index holds 0 to cntQuestion-1 in random order, so the result is the first cntQuestion
        // pool entries in permuted order. For example, cntQuestion 3 might read slots 2, 0, 1.
        shuffleArray(index);

        for(int i=0; i<cntQuestion; i++) { rez[i] = str[index[i]]; }
        return rez;
    }

    /***
     * Определение вопросов для игры эксперт
     */
    public static String[][] GetNamesForExpert(int kolQuestion, Context contex) {
        // Builds the same shuffled 81-entry pool as GetNamesForGame, then slices it into
        // kolQuestion rows of nine.
        String rez[][];
        String[] str = new String[81];
        String[] nextStr =  null;

        nextStr = contex.getResources().getStringArray(R.array.TestTable1);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 0, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable2);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 9, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable3);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 18, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable4);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 27, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable5);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 36, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable6);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 45, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable7);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 54, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable8);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 63, nextStr.length);

        nextStr = contex.getResources().getStringArray(R.array.TestTable9);
        shuffleArray(nextStr);
        System.arraycopy(nextStr, 0, str, 72, nextStr.length);

        shuffleArray(str);

        rez = new String[kolQuestion][9];

        // i keeps advancing across rows, so row k takes slots 9k through 9k+8; with kolQuestion 2
        // the rows are slots 0-8 and 9-17. A kolQuestion above 9 would read past slot 80 and
        // throw.
        for(int i = 0, k = 0; k<kolQuestion; k++) { for(int i1 = 0; i1<9; i1++) { rez[k][i1] = str[i]; i = i+1; } }

        return rez;
    }

    /**
     * Рандомное перемешивание в массиве значений
     * @param array исходный массив
     */
    public static void shuffleArray(String[] array)
    {
        // Fisher-Yates shuffle done in place. Going down from the last position, each element is
        // swapped with a uniformly chosen position at or below it. Arrays of length 0 or 1 are
        // left unchanged.
        int index;
        String  temp;
        Random random = new Random();

        for (int i = array.length - 1; i > 0; i--)
        {
            index = random.nextInt(i + 1);
            temp = array[index];
            array[index] = array[i];
            array[i] = temp;
        }
    }

    /**
     * Рандомное перемешивание в массиве значений
     * @param array исходный массив
     */
    public static void shuffleArray(int[] array)
    {
        // The same in-place shuffle for int arrays; GetNamesForGame uses it to permute question
        // indices.
        int index;
        int temp;
        Random random = new Random();
        for (int i = array.length - 1; i > 0; i--)
        {
            index = random.nextInt(i + 1);
            temp = array[index];
            array[index] = array[i];
            array[i] = temp;
        }
    }

    /**
     * Подсчет дистанции во времени (в секундах)
     */
    public static long CalcDistanseTime(Date date1, Date date2)  {
        //milliseconds
        long different = date2.getTime() - date1.getTime();

        // Integer division truncates, so 1999 ms gives 1 second. If date2 is earlier than date1,
        // the result is negative.
        return  different / 1000;
    }

    // d - время в секундах
    public static String FormatDistanseTime(long d,Context context)
    {
        // d/60 is integer division done before the conversion to double, so t already holds whole
        // minutes; for example, d 125 gives t 2.0.
        double t = d/60;
        String rez = "";
        if(Math.floor(t)>=1.0)
        {
            long minute = (long) Math.floor(t);
            // sec is the leftover seconds. With d 125, minute is 2 and sec is 5, producing "2"
            // plus the minute label, a space, then "5" plus the second label.
            long sec = d - minute*60;
            rez = Long.toString(minute) + context.getString(R.string.str_minute)+ " "+ Long.toString(sec) + context.getString(R.string.str_sec);
        }
        else
        {
            // Under one minute only seconds are shown, so d 45 gives "45" plus the second label.
            rez = Long.toString(d)+ context.getString(R.string.str_sec);
        }
        return rez;
    }

    /**
     * Reads the counter string, adds one, stores it back and returns the new value. A missing key
     * starts from "0", so the first call returns 1. This is the same "fim" store that ShowRecl
     * reads its counters from.
     */
    public static int SetIncrementPreferense(String key, Context context)
    {
        int rez = Integer.parseInt(GetPreferens(key,context));
        rez = rez+1;
        SetPreferens(key,Integer.toString(rez),context);
        return rez;
    }

    public static void SetPreferens(String key,String val,Context context)
    {
        // Every value is stored as a string, including counters.
        SharedPreferences preferences = context.getSharedPreferences("fim", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,val);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following GetPreferens already sees the new value.
        editor.apply();
    }

    public static String GetPreferens(String key,Context context)
    {
        // A missing key yields "0", so the result can always be parsed by callers that store
        // counters. A present key returns its stored string unchanged.
        String rez = "0";
        SharedPreferences preferences = context.getSharedPreferences("fim", Context.MODE_PRIVATE);
        if(preferences.contains(key))
        {
            rez = preferences.getString(key, "0");
        }

        return rez;
    }

    /***
     * Получить формат времени в минутах и секундах xx:xx
     */
    public static String getTimeStringFormat(long t)
    {
        // Minutes and seconds are zero-padded to two digits, so t 125 gives "02:05". Minutes of
        // 100 or more print with more digits.
        long m = (long) Math.floor(t/60);
        long s = t - m*60;
        return String.format("%02d:%02d", m, s);
    }

    /**
     * Shows a dialog whose positive button opens this app's store listing by package name. Cancel
     * has a null listener, so it only dismisses the dialog.
     */
    public static void showRateDialogAndRate(final Context  context )
    {
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setTitle(context.getString(R.string.str_rateapp));
        dlg.setMessage(context.getString(R.string.str_rateappingoogleplay));
        dlg.setPositiveButton(context.getString(R.string.str_btnrate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(context != null) {
                    // The market: scheme is tried first. If no installed app handles it,
                    // ActivityNotFoundException triggers the fallback to the store's web page for
                    // the same package id.
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags open the store as its own document task and drop it from history
                    // once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                }
            }
        });
        dlg.setNegativeButton(context.getText(R.string.str_btncancel),null);
        dlg.show();
    }

    /**
     * Shows a confirmation dialog. Its positive button builds a ClRewarderVideo from the game
     * strings, the navigation view, and the main content list and progress bar view ids, then
     * calls init on it; cancel only dismisses.
     */
    public static void showRewardVideoDialogAndReward(final AppCompatActivity context, String title, String message, String strPos , final String Game_String  , final String Game_Name, final NavigationView navigationView )
    {
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setTitle(title);
        dlg.setMessage(message);
        dlg.setPositiveButton(strPos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(context != null) {
                    ClRewarderVideo clRew = new ClRewarderVideo(context, R.id.content_main_ll_recycled_view,
                            R.id.content_main_ll_progressbar, Game_String,Game_Name,navigationView);
                    clRew.init();
                }
            }
        });
        dlg.setNegativeButton(context.getText(R.string.str_btncancel),null);
        dlg.show();
    }

    public static void changeListNum(final AppCompatActivity app){

        Resources resources = app.getResources();
        // The nine labels map to tables 1 to 9 in list order.
        final String[] mList = { resources.getString(R.string.strone),  resources.getString(R.string.strtwo),
                resources.getString(R.string.strthree),resources.getString(R.string.strfour),
                resources.getString(R.string.strfive),resources.getString(R.string.strsix),
                resources.getString(R.string.strseven), resources.getString(R.string.streight),
                resources.getString(R.string.strnine)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(app);
        // заголовок
        builder.setTitle(resources.getString(R.string.strselectmnog));
        // выбор таблицы запускает тест
        builder.setItems(mList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based list position, so adding one gives table numbers 1 to 9,
                // passed on as the page extra.
                ClUtils.BeginTest(app,"YangPlayer", which+1);
            }
        });
        builder.create();
        builder.show();
    }

    public static void changeListNumForGameTwo(final AppCompatActivity app){

        Resources resources = app.getResources();
        final String[] mList = { resources.getString(R.string.strone),  resources.getString(R.string.strtwo),
                resources.getString(R.string.strthree),resources.getString(R.string.strfour),
                resources.getString(R.string.strfive),resources.getString(R.string.strsix),
                resources.getString(R.string.strseven), resources.getString(R.string.streight),
                resources.getString(R.string.strnine)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(app);
        // заголовок
        builder.setTitle(resources.getString(R.string.strselectmnog));
        // выбор таблицы открывает игру на время
        builder.setItems(mList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[][] a = new  String[1][2];
                a[0][0] = "key_for_game_two";
                // The chosen table number, 1 to 9, is sent as a string extra rather than an int.
                a[0][1] = Integer.toString(which+1);
                ClUtils.ShowNewWindow(app, GameTwo.class,a);
            }
        });
        builder.create();
        builder.show();
    }



    /***
     * Функция определения задания таблицы по типу игрока
     * @param app - активити
     * @param rez - название игры
     * @param mnogTable - вариант выбранной таблицы (для игрока "YangPlayer")
     */
    public static void BeginTest(AppCompatActivity app, String rez, int mnogTable)
    {
        // Each player type opens ExamAct with a rez extra, and only YangPlayer also sends the
        // chosen table as page. Any other name starts nothing.
        switch (rez) {
            case "YangPlayer":
                ClUtils.ShowNewWindow(app, ExamAct.class,new String[][]{{"rez","YangPlayer"},{"page",Integer.toString(mnogTable)}});
                break;
            case "ProfessionalPlayer":
                ClUtils.ShowNewWindow(app, ExamAct.class,new String[][]{{"rez","ProfessionalPlayer"}});
                break;
            case "ExpertPlayer":
                ClUtils.ShowNewWindow(app, ExamAct.class,new String[][]{{"rez","ExpertPlayer"}});
                break;

        }
    }

    /***
     * Получение номера массива ресурсов для грида изучения таблицы NUM
     */
    public static int GetNumResourseForLearn(int NUM)
    {
        // Maps table numbers 1 to 9 to their learn arrays. Any other number returns -1, which is
        // not a resource id, so callers must treat it as "no table".
        int Resourse = -1;
        switch (NUM) {
            case 1:
                Resourse = R.array.LearnTable1;
                break;
            case 2:
                Resourse = R.array.LearnTable2;
                break;
            case 3:
                Resourse = R.array.LearnTable3;
                break;
            case 4:
                Resourse = R.array.LearnTable4;
                break;
            case 5:
                Resourse = R.array.LearnTable5;
                break;
            case 6:
                Resourse = R.array.LearnTable6;
                break;
            case 7:
                Resourse = R.array.LearnTable7;
                break;
            case 8:
                Resourse = R.array.LearnTable8;
                break;
            case 9:
                Resourse = R.array.LearnTable9;
                break;
            default:
        }
        return Resourse;
    }

    /**
     * Получение номера массива ресурсов для грида тест таблицы NUM
    */
    public static int GetNumResourseForTest(int NUM)
    {
        // The same mapping for test arrays, also returning -1 outside 1 to 9.
        int Resourse = -1;
        switch (NUM) {
            case 1:
                Resourse = R.array.TestTable1;
                break;
            case 2:
                Resourse = R.array.TestTable2;
                break;
            case 3:
                Resourse = R.array.TestTable3;
                break;
            case 4:
                Resourse = R.array.TestTable4;
                break;
            case 5:
                Resourse = R.array.TestTable5;
                break;
            case 6:
                Resourse = R.array.TestTable6;
                break;
            case 7:
                Resourse = R.array.TestTable7;
                break;
            case 8:
                Resourse = R.array.TestTable8;
                break;
            case 9:
                Resourse = R.array.TestTable9;
                break;
            default:
        }
        return Resourse;
    }
}
