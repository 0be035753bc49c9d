/*
 * Runs a two-player game screen where the players enter digits on one shared ten-key pad and each
 * side has its own countdown. onCreate reads the row count and per-answer seconds from
 * preferences, hands the views to the ControlGameForTwo controller through initElem, and then
 * GameStart resets the layout, gives the controller fresh row names and launches a
 * ProgressForTwoTask. The task ticks once a second on a background thread, drains both sides'
 * counters together and publishes them to the two progress bars. Each correct digit entry credits
 * seconds back to the side that was active. A round ends when a counter drops below zero, which
 * reaches IsAll, or when the controller reports status 1 after a click, which cancels the task.
 */
package com.work.mell.multtable;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.work.mell.multtable.ControllersClass.ControlGameForTwo;
import com.work.mell.multtable.Utils.ClUtils;

import java.util.concurrent.TimeUnit;

public class GameForTwo extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created only when onCreate sets ReclWork, and shown from onDestroy.
     */
    ClInterstitial mInterstitial;
    private boolean ReclWork = false;

    private ControlGameForTwo CC; //Контроллер класс
    /**
     * Read from preferences in onCreate, passed to the controller, and multiplied by secOnOne to
     * size each side's time budget.
     */
    private int countRow; //Количество строк в игре
    /**
     * Seconds credited per correct entry, and also the per-row factor of the budget: 10 rows × 3
     * seconds gives 30 seconds per side.
     */
    private int secOnOne; //Количество секунд приращения
    /**
     * Indexes 0–8 hold digits 1–9 and index 9 holds 0, so an index is not the digit it stands for.
     */
    private ClBtn[] btnMas; // массив кнопок
    /**
     * Replaced by a new instance on each GameStart, since an AsyncTask can be executed only once.
     */
    private ProgressForTwoTask PT;
    //Элементы программы
    TextView mtvGameTimeGameTwoLeft;
    ImageButton mGameForTwoimageButtonLeft, mGameForTwoimageButtonRight;
    ProgressBar mGameForTwoProgressBarLeft, mGameForTwoProgressBarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_for_two);
        ClUtils.SetIncrementPreferense("CNT_SHOW_GAMES_FOR_TWO", this);
        if (ClUtils.ShowRecl("GAME_FOR_TWO", this)) {
            ReclWork = true;
            mInterstitial = new ClInterstitial(this);
        } else ReclWork = false;
        // Preferences hold these values as strings, so a stored value that is not an integer makes
        // parseInt throw here and onCreate fails.
        countRow = Integer.parseInt(ClUtils.GetPrefString("game_count_time_fortwo", "10", this));
        secOnOne = Integer.parseInt(ClUtils.GetPrefString("game_with_timefortwo_difficalty", "3", this));
        CC = new ControlGameForTwo(this, this, countRow, 3);
        // Must run after the controller exists, since it hands views to it, and before GameStart,
        // which uses the progress bars looked up here.
        initElem();
        GameStart();
    }

    private void GameStart() {
        // The left bar starts with the active drawable and the right bar with the plain one; later
        // ticks restyle them through setProgressBarStyle.
        mGameForTwoProgressBarLeft.setProgressDrawable(getResources().getDrawable(R.drawable.verticalprogressbaractive));
        mGameForTwoProgressBarRight.setProgressDrawable(getResources().getDrawable(R.drawable.verticalprogressbar));
        ClUtils.setVisibiliryLinerLayout(R.id.llButGameForTwo, View.VISIBLE, this);
        ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameGameForTwo, View.GONE, this);
        // Each side gets its own GetNamesForGame result for the same row count.
        CC.setRowNames(ClUtils.GetNamesForGame(countRow, this), ClUtils.GetNamesForGame(countRow, this));
        CC.gameStart();
        PT = new ProgressForTwoTask();
        // init must come before execute, because onPreExecute reads maxCounter to fill both bars.
        PT.init(countRow * secOnOne);
        PT.execute();
    }

    private void DoClickButton(int ost) {
        int val = btnMas[ost].getVal();
        // Read before setValueInActiveRow, so the bonus goes to the side that was active when the
        // digit was pressed, whatever that call changes.
        int ActiveTwoSide = CC.getActiveLeftRight();
        boolean rez = CC.setValueInActiveRow(val);
        // Only a true result credits time; the task adds secOnOne seconds to that side, capped at
        // the starting budget.
        if (rez) PT.decCounter(secOnOne,ActiveTwoSide);
    }

    @Override
    public void onClick(View v) {

        // Digit buttons are checked first, and a match returns early, so the dialog switch below
        // is reached only for other views.
        for (int pos = 0; pos < 10; pos++) {
            if (btnMas[pos].equalsRes(v.getId())){
                DoClickButton(pos);
                //проверяем если последняя цифра то закрываем игру
                if (CC.getStatusGame() == 1) GameStop();
                return;
            }
        }

        switch (v.getId()) {
            case R.id.btNoEndGameGameForTwo:
                finish();
                break;
            case R.id.btYesEndGameGameForTwo:
                // Starts a new round with a new task, reset layouts and new row names.
                GameStart();
                break;

        }

    }

    private void GameStop() {
        // cancel(true) interrupts the sleeping background thread, and the InterruptedException
        // from setWait is caught in doInBackground. The framework then calls onCancelled instead
        // of onPostExecute, so IsAll is not reached from this path.
        PT.cancel(true);
    }

    /**
     * Reached from onPostExecute when a side's time runs out. The task has already finished by
     * then, so the cancel in GameStop does nothing, and the controller then ends the game.
     */
    public void IsAll(int performedProperly) {
        GameStop();
        CC.endGame();
    }

    public void initElem() {

        mtvGameTimeGameTwoLeft = findViewById(R.id.tvGameTimeGameTwoLeft);
        TextView mtvGameBorderGameTwoLeft = findViewById(R.id.tvGameBorderGameTwoLeft);
        TextView mtvGameBorderGameTwoRight = findViewById(R.id.tvGameBorderGameTwoRight);
        CC.setBorderElem(mtvGameTimeGameTwoLeft, mtvGameBorderGameTwoLeft, mtvGameBorderGameTwoRight);

        mGameForTwoimageButtonLeft = findViewById(R.id.GameForTwoimageButtonleft);
        mGameForTwoimageButtonRight = findViewById(R.id.GameForTwoimageButtonRight);

        //Инициализация двух таблиц по 3 действия
        TextView tvGameForTwoLeft1x1Left = findViewById(R.id.tvGameTwoLeftDis1Left);
        TextView tvGameForTwoLeft1x1Right = findViewById(R.id.tvGameTwoRightDis1Left);
        TextView tvGameForTwoLeft2x2Left = findViewById(R.id.tvGameTwoLeftDis2Left);
        TextView tvGameForTwoLeft2x2Right = findViewById(R.id.tvGameTwoRightDis2Left);
        TextView tvGameForTwoLeft3x3Left = findViewById(R.id.tvGameTwoLeftDis3Left);
        TextView tvGameForTwoLeft3x3Right = findViewById(R.id.tvGameTwoRightDis3Left);

        TextView tvGameForTwoRight1x1Left = findViewById(R.id.tvGameTwoLeftDis1Right);
        TextView tvGameForTwoRight1x1Right = findViewById(R.id.tvGameTwoRightDis1Right);
        TextView tvGameForTwoRight2x2Left = findViewById(R.id.tvGameTwoLeftDis2Right);
        TextView tvGameForTwoRight2x2Right = findViewById(R.id.tvGameTwoRightDis2Right);
        TextView tvGameForTwoRight3x3Left = findViewById(R.id.tvGameTwoLeftDis3Right);
        TextView tvGameForTwoRight3x3Right = findViewById(R.id.tvGameTwoRightDis3Right);

        mGameForTwoProgressBarLeft = findViewById(R.id.GameForTwoProgressBarLeft);
        mGameForTwoProgressBarRight = findViewById(R.id.GameForTwoProgressBarRight);

        // The sixteen views are passed by position, with the right image button before the left
        // one, so the argument order must stay as it is.
        CC.setGraphicElem(tvGameForTwoLeft1x1Left, tvGameForTwoLeft1x1Right,
                tvGameForTwoLeft2x2Left, tvGameForTwoLeft2x2Right,
                tvGameForTwoLeft3x3Left, tvGameForTwoLeft3x3Right,
                tvGameForTwoRight1x1Left, tvGameForTwoRight1x1Right,
                tvGameForTwoRight2x2Left, tvGameForTwoRight2x2Right,
                tvGameForTwoRight3x3Left, tvGameForTwoRight3x3Right,
                mGameForTwoProgressBarLeft, mGameForTwoProgressBarRight,
                mGameForTwoimageButtonRight, mGameForTwoimageButtonLeft);

        //Инициализация верхней строки
        int[] mTop = {R.id.tvGameLeftGameTwoCenter, R.id.tvGameRightGameTwoCenter, R.id.imageViewRightGameTwoLeft};
        // The top row and the Left, Right and Dis4 rows built below all reach the controller
        // together through setRowText.
        ClListRowText Top = new ClListRowText(mTop, this, true);

        // The size of 10 matches the loop bound in onClick.
        btnMas = new ClBtn[10];
        btnMas[0] = new ClBtn(R.id.btGame1GameForTwo, 1, this);
        btnMas[0].getButton().setOnClickListener(this);

        btnMas[1] = new ClBtn(R.id.btGame2GameForTwo, 2, this);
        btnMas[1].getButton().setOnClickListener(this);

        btnMas[2] = new ClBtn(R.id.btGame3GameForTwo, 3, this);
        btnMas[2].getButton().setOnClickListener(this);

        btnMas[3] = new ClBtn(R.id.btGame4GameForTwo, 4, this);
        btnMas[3].getButton().setOnClickListener(this);

        btnMas[4] = new ClBtn(R.id.btGame5GameForTwo, 5, this);
        btnMas[4].getButton().setOnClickListener(this);

        btnMas[5] = new ClBtn(R.id.btGame6GameForTwo, 6, this);
        btnMas[5].getButton().setOnClickListener(this);

        btnMas[6] = new ClBtn(R.id.btGame7GameForTwo, 7, this);
        btnMas[6].getButton().setOnClickListener(this);

        btnMas[7] = new ClBtn(R.id.btGame8GameForTwo, 8, this);
        btnMas[7].getButton().setOnClickListener(this);

        btnMas[8] = new ClBtn(R.id.btGame9GameForTwo, 9, this);
        btnMas[8].getButton().setOnClickListener(this);

        btnMas[9] = new ClBtn(R.id.btGame0GameForTwo, 0, this);
        btnMas[9].getButton().setOnClickListener(this);


        //Инициализация строк и диалоговых окон
        ClListRowText[] Left = {
                new ClListRowText(new int[]{R.id.tvGameTwoLeftDis1Left, R.id.tvGameTwoRightDis1Left, R.id.ImageGameTwoDis1Left}, this, true),
                new ClListRowText(new int[]{R.id.tvGameTwoLeftDis2Left, R.id.tvGameTwoRightDis2Left, R.id.ImageGameToDis2Left}, this, true),
                new ClListRowText(new int[]{R.id.tvGameTwoLeftDis3Left, R.id.tvGameTwoRightDis3Left, R.id.ImageGameTwoDis3Left}, this, true)};

        ClListRowText[] Right = {
                new ClListRowText(new int[]{R.id.tvGameTwoLeftDis1Right, R.id.tvGameTwoRightDis1Right, R.id.ImageGameTwoDis1Right}, this, true),
                new ClListRowText(new int[]{R.id.tvGameTwoLeftDis2Right, R.id.tvGameTwoRightDis2Right, R.id.ImageGameToDis2Right}, this, true),
                new ClListRowText(new int[]{R.id.tvGameTwoLeftDis3Right, R.id.tvGameTwoRightDis3Right, R.id.ImageGameTwoDis3Right}, this, true)};

        ClListRowText[] Dis4 = {new ClListRowText(new int[]{R.id.tvGameForTwoDis4CenterLeft, R.id.tvGameForTwoDis4CenterRight, R.id.ImageGameForTwoDis4}, this, true)};

        CC.setRowText(Top, Left, Right, Dis4);

        TextView mtvGameEndGameForTwo = findViewById(R.id.btTextGameEndGameForTwo);
        CC.setEndGameElem(mtvGameEndGameForTwo);

        Button mbtNoEndGameGameForTwo = findViewById(R.id.btNoEndGameGameForTwo);
        mbtNoEndGameGameForTwo.setOnClickListener(this);

        Button mbtYesEndGameGameForTwo = findViewById(R.id.btYesEndGameGameForTwo);
        mbtYesEndGameGameForTwo.setOnClickListener(this);
    }

    /**
     * Passes the right image button's press straight to the controller; the left handler below
     * does the same with doLeft.
     */
    public void GameForTwoimageButtonRightOnClick(View view) {
        CC.doRight();
    }

    public void GameForTwoimageButtonleftOnClick(View view) {
        CC.doLeft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so that the task no longer publishes to the views of a destroyed
        // activity.
        PT.cancel(true);
        // The ad is shown on leaving the screen, and only if onCreate enabled ads for this visit.
        if (ReclWork) mInterstitial.showInterstitial();
    }


    /**
     * One instance runs per round; its counters are changed both by the background loop and by
     * decCounter on the main thread.
     */
    private class ProgressForTwoTask extends AsyncTask<Void, Integer, Void> {

        /**
         * Seconds elapsed since this task started; it is shown as the game time and is never
         * reset, since each round uses a new task.
         */
        private long counterTime = 0;
        private int counterLeft = 0;
        private int counterRight = 0;
        /**
         * The starting and maximum seconds per side, set by init.
         */
        private int maxCounter;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both bars start full at the same budget.
            mGameForTwoProgressBarLeft.setMax(maxCounter);
            mGameForTwoProgressBarLeft.setProgress(maxCounter);
            mGameForTwoProgressBarRight.setMax(maxCounter);
            mGameForTwoProgressBarRight.setProgress(maxCounter);
            }

        public void init(int seconds) {
            maxCounter = seconds;

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                counterLeft = maxCounter;
                counterRight = maxCounter;
                // Each tick drains both sides at once. With maxCounter 30 and no bonuses, both
                // counters reach 0 after 30 ticks, the 31st tick takes them to -1 and the loop
                // ends, so a round lasts about 31 seconds.
                while ((counterLeft >= 0) && (counterRight >= 0)) {
                    setWait();
                    // Locked like decCounter, so a bonus given on the main thread is not lost.
                    synchronized (this) {
                        counterLeft--;
                        counterRight--;
                    }
                    // values[0] is the left side and values[1] the right; the last values sent can
                    // be -1 before onPostExecute zeroes the bars.
                    publishProgress(counterLeft,counterRight);
                    // A cancel during the sleep arrives as an interrupt; this check catches a
                    // cancel that lands between ticks.
                    if (isCancelled()) return null; // прерываем поток, если пришла такая команда
                }
            } catch (InterruptedException e) {
                // An interrupt ends the loop early, and the method then returns null like a normal
                // finish.
                e.printStackTrace();
            }
            return null;
        }

        // side: 1 - левая сторона, 2 - правая сторона
        public synchronized void decCounter(int sec,int side){
            if (side == 1) {
                counterLeft = counterLeft + sec;
                if (counterLeft>maxCounter) counterLeft = maxCounter;
            }
            if (side == 2) {
                counterRight = counterRight + sec;
                if (counterRight>maxCounter) counterRight = maxCounter;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs only when the loop ended without cancellation, that is, after one side fell
            // below zero.
            mGameForTwoProgressBarLeft.setProgress(0);
            mGameForTwoProgressBarRight.setProgress(0);
            IsAll(1);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            mGameForTwoProgressBarLeft.setProgress(values[0]);
            mGameForTwoProgressBarRight.setProgress(values[1]);
            // Lets the controller restyle the bars after every tick.
            CC.setProgressBarStyle();
            // Shows the elapsed seconds of counterTime, not either side's remaining time.
            mtvGameTimeGameTwoLeft.setText(ClUtils.getTimeStringFormat(counterTime));
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Zeroes the bars without calling IsAll, so ending the game here is left to the
            // caller.
            mGameForTwoProgressBarLeft.setProgress(0);
            mGameForTwoProgressBarRight.setProgress(0);
        }

        private void setWait() throws InterruptedException {
            // The one-second sleep is the tick; an interrupt throws here before counterTime is
            // incremented.
            TimeUnit.SECONDS.sleep(1);
            counterTime++;
        }

    }
}
