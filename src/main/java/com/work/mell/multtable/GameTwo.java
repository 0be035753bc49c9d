/*
 * Runs a timed quiz screen. One active row takes a digit from ten on-screen buttons, while a
 * background countdown drains a vertical progress bar by one tick per second. Each row that
 * reports success adds secOnOne ticks back, capped at the starting total. GameStart loads the
 * rows, fills the neighbour rows and starts a fresh ProgressTask. ChangeStatus advances rowActive
 * and, once it reaches countRow, calls GameStop and shows the win panel; if the countdown runs out
 * first, IsAll shows the lost panel instead. The remaining-tick counter is shared between the
 * worker thread and the main thread under the task's lock.
 */
package com.work.mell.multtable;

import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.work.mell.multtable.Utils.ClUtils;

import java.util.concurrent.TimeUnit;

public class GameTwo extends  AppCompatActivity 
        implements View.OnClickListener {
    private TextView mtvGameTimeGameTwo;
    private TextView mtvGameBorderGameTwo;
    /**
     * Ten digit buttons: indexes 0 to 8 carry the values 1 to 9, and index 9 carries 0.
     */
    private ClBtn[] btnMas;
    private ProgressBar mProgressBar;
    /**
     * Question texts for this round; each '/' is shown as a space.
     */
    private String[] rowNames;
    /**
     * Index of the active row, from 0 up to countRow; the value countRow marks the round as
     * finished.
     */
    private int rowActive;
    private Button mbtNoEndGameGameTwo;
    private Button mbtYesEndGameGameTwo;
    private Button mbtTextGameEndGameTwo;
    private ClListRowText row;
    /**
     * Five neighbour rows. Slots 0 to 2 show upcoming items, with the nearest in slot 2, and slots
     * 3 and 4 show the two previous ones.
     */
    private ClListRowText[] DisabledText;
    private int countRow = 0;
    /**
     * Seconds added back per solved row; multiplied by countRow it also gives the full length of
     * the timer.
     */
    private int secOnOne;
    /**
     * True when the preference game_with_timefortwo_mnog is set. The round is then fixed at 9
     * rows, read from a resource array chosen by an intent extra.
     */
    private boolean rezhim_game;
    /**
     * Set when an interstitial goes with this screen; mInterstitial is created only in that case.
     */
    private boolean ReclWork=false;

    private ProgressTask PT; 
    ClInterstitial mInterstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_two);
        // Counts this screen's opening and decides once, here, whether an interstitial is shown on
        // destroy.
        ClUtils.SetIncrementPreferense("CNT_SHOW_GAMES_TIME",this);
        if(ClUtils.ShowRecl("GAME_TIME",this)){
            ReclWork=true;
            mInterstitial = new ClInterstitial(this);
        }else{
            ReclWork=false;
        }
        rezhim_game = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("game_with_timefortwo_mnog",false);
        // Both preferences are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException.
        secOnOne=Integer.parseInt(ClUtils.GetPrefString("game_with_time_difficalty","3",this));
        PT= new ProgressTask(); //Создание отдельного потока
        countRow=Integer.parseInt(ClUtils.GetPrefString("game_count_time", "10",this));
        // The fixed mode overrides the configured row count with 9.
        if(rezhim_game){
            countRow=9;
        }
        
        InitElem();
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.verticalprogressbar));

        GameStart();
    }

    /**
     * Starts or restarts a round. It is called from onCreate and from the Yes button of the end
     * panel, so it resets the clock text, the panels and the row index before starting a new
     * timer.
     */
    private void GameStart(){
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.verticalprogressbar));
        mtvGameTimeGameTwo.setText(ClUtils.getTimeStringFormat(0L));
        ClUtils.setVisibiliryLinerLayout(R.id.llButGameTwo,View.VISIBLE,this);
        ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameGameTwo,View.GONE,this);

        if(!rezhim_game) {
            rowNames=ClUtils.GetNamesForGame(countRow,this);
        }else{
            // The extra key_for_game_two must be present and numeric, otherwise parseInt throws;
            // the number picks the string array through GetNumResourseForTest.
            rowNames=getResources().getStringArray(ClUtils.GetNumResourseForTest(Integer.parseInt(getIntent().getStringExtra("key_for_game_two"))));
        }

        rowActive=0;
        setTextToRows(rowNames[rowActive]);
        mtvGameBorderGameTwo.setText(((rowActive+1)+" "+getString(R.string.str_for) +" "+countRow));

        setDisabledT();

        // A new task is created each time because an AsyncTask instance can be executed only once.
        PT=new ProgressTask(); //Создание отдельного потока
        // For example, 10 rows at 3 seconds each give a 30-tick timer.
        PT.init(countRow*secOnOne); //Инициализация
        PT.execute(); //Запуск потока
        
    }
    
    /**
     * Adds secOnOne ticks to the remaining time as the bonus for a solved row.
     */
    private void setProgressValueDec(){
        PT.decCounter(secOnOne);
    }
    
    /**
     * cancel(true) interrupts the sleeping worker. The cancelled task then runs onCancelled
     * instead of onPostExecute, so the lost panel does not appear after a win.
     */
    private void GameStop(){
       PT.cancel(true);

    }

    /**
     * Countdown on a worker thread: counter holds the remaining ticks and counterTime the elapsed
     * seconds shown as the game clock.
     */
    class ProgressTask extends AsyncTask<Void,Integer,Void> {
        private int maxCounter;
        private int counter = 0;
        private long counterTime=0L;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress runs from maxCounter down to 0, so the bar starts full.
            mProgressBar.setMax(maxCounter); //Получить финальное значение
            mProgressBar.setProgress(maxCounter); //Получить начальное значение
        }

        /**
         * Must be called before execute, since onPreExecute and doInBackground both read
         * maxCounter.
         */
        public  void init(int maxCounter) {
            this.maxCounter=maxCounter;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                counter=maxCounter;
                // Each pass sleeps one second, then takes one tick. With no bonuses, a 30-tick
                // timer ends after 31 passes, when counter falls to -1.
                while (counter>=0)
                {
                    setWait(counter);
                    // Locked like decCounter, so a bonus given on the main thread is not lost.
                    synchronized (this) { counter--; }
                    publishProgress(counter);
                    // Cancellation is checked once per tick; an interrupt during the sleep leaves
                    // the loop through the catch instead.
                    if(isCancelled()){
                       return null; 
                    }
                }
            } catch (InterruptedException e) 
            {
                e.printStackTrace();
            }
            return null;
        }
        /**
         * Called on the main thread while doInBackground counts down; the shared lock stops the
         * add and the decrement from losing each other. Example: 25 plus 3 with maxCounter 30
         * gives 28, but 29 plus 3 is capped at 30.
         */
        public synchronized void decCounter(int otherCounter){ //Координация потоков
            counter+=otherCounter;
            if(counter>maxCounter)
                counter=maxCounter;
        }
        @Override
        protected void onPostExecute (Void v)
        {
            // Runs only when the countdown ran out without being cancelled, so running out of time
            // is the lost case.
            super.onPostExecute(v);
            mProgressBar.setProgress(0);
            IsAll(1);
        }
        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
            mProgressBar.setProgress(values[0]);
            // maxCounter/3 is integer division, so for 30 ticks the second drawable is used from
            // value 9 down.
            if(values[0]<Math.round(maxCounter/3)){
                mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.verticalprogressbar2));
            }else{
                mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.verticalprogressbar));
            }
            
            // counterTime is advanced by the worker and only read here for display.
            mtvGameTimeGameTwo.setText(ClUtils.getTimeStringFormat(counterTime));
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
            mProgressBar.setProgress(0);
        }

        /**
         * Blocks for one second and counts that second into the elapsed time.
         */
        private  void  setWait(int i) throws InterruptedException {
            TimeUnit.SECONDS.sleep(1);
            counterTime++;
        }



    }

    /**
     * Replaces the digit buttons with the end panel showing the lost message; its Yes and No
     * buttons restart the round or close the screen.
     */
    public void IsAll(int i) {

        ClUtils.setVisibiliryLinerLayout(R.id.llButGameTwo,View.GONE,this);
        ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameGameTwo,View.VISIBLE,this);

        mbtTextGameEndGameTwo.setText( getString(R.string.str_youlost)+" "+getString(R.string.str_newgamenew));

        
    }

    /**
     * Passes the button's digit to the active row, then lets ChangeStatus check the row.
     */
    private void DoClickButton(int idBut) {
        int val=btnMas[idBut].getVal();
        row.setVal(val);
        ChangeStatus();
    }

    @Override
    public void onClick(View v) {
        // Digit buttons are matched first by view id, so only other views reach the switch below.
        for(int i=0;i<10;i++){
            if(btnMas[i].equalsRes(v.getId())){
                DoClickButton(i);
                return;
            }
        }

        switch (v.getId()) {
            case R.id.btNoEndGameGameTwo: 
                // Closing the screen leads to onDestroy, which cancels the timer.
                finish();
                break;
            case R.id.btYesEndGameGameTwo:
                GameStart();
                break;
            default:
                break;
        }
    }


    /**
     * Redraws the neighbour rows around rowActive, and the bounds checks leave slots empty near
     * either end. Example: at rowActive 0, slots 2, 1 and 0 get rows 1, 2 and 3, while slots 3 and
     * 4 stay clear.
     */
    private void setDisabledT(){
        

        for(int i=0;i<5;i++){
            DisabledText[i].setTextClear();
        } 
        
        if(rowActive+1<rowNames.length)
            DisabledText[2].setOnlyText(rowNames[rowActive+1].replace('/',' '),"z",false);
        if(rowActive+2<rowNames.length)
            DisabledText[1].setOnlyText(rowNames[rowActive+2].replace('/',' '),"z",false);
        if(rowActive+3<rowNames.length)
            DisabledText[0].setOnlyText(rowNames[rowActive+3].replace('/',' '),"z",false);
        if(rowActive-1>=0)
            DisabledText[3].setOnlyText(rowNames[rowActive-1].replace('/',' '),"z",true);
        if(rowActive-2>=0)
            DisabledText[4].setOnlyText(rowNames[rowActive-2].replace('/',' '),"z",true);

    }

    /**
     * Advances only when row.getStatus() is true; otherwise only the end check below runs.
     */
    protected void ChangeStatus() {
        if (row.getStatus()) {
            //Увеличить счетчик
            setProgressValueDec();
            // rowActive stops at countRow, and at that value no row text is set, since the row
            // indexes used run from 0 to countRow - 1.
            if(rowActive!=countRow) {
                rowActive++;
                if(rowActive!=countRow) {
                    setTextToRows(rowNames[rowActive]);
                    mtvGameBorderGameTwo.setText( ((rowActive+1)+" "+getString(R.string.str_for)+" "+countRow));
                }
            }
            setDisabledT();

        }
        // Reaching countRow ends the round as a win, and the timer is cancelled before the end
        // panel is shown.
        if(rowActive==countRow){
            //Тесты закончились
            GameStop();
            
            ClUtils.setVisibiliryLinerLayout(R.id.llButGameTwo,View.GONE,this);
            ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameGameTwo,View.VISIBLE,this);
            mbtTextGameEndGameTwo.setText(getString(R.string.str_youwin)+" "+ getString(R.string.str_newgamenew));
        }

    }

    /**
     * Clears the right-hand image so that nothing from the previous row stays in it.
     */
    private void setTextToRows(String text) {
        row.setText(text.replace('/',' '),R.color.colorFontLearnSelect,"z");
        row.getImageViewRight().setImageDrawable(null);
    }

    /**
     * Binds the views once per activity. onClick scans exactly ten entries of btnMas, so the array
     * must keep all ten buttons.
     */
    private void InitElem(){
        int[] rowMas = {R.id.tvGameLeftGameTwo, R.id.tvGameRightGameTwo, R.id.imageViewRightGameTwo};
        row=new ClListRowText(rowMas,this,true);

        btnMas = new ClBtn[10];
        btnMas[0] = new ClBtn(R.id.btGame1GameTwo, 1, this);
        btnMas[0].getButton().setOnClickListener(this);
        btnMas[1] = new ClBtn(R.id.btGame2GameTwo, 2, this);
        btnMas[1].getButton().setOnClickListener(this);
        btnMas[2] = new ClBtn(R.id.btGame3GameTwo, 3, this);
        btnMas[2].getButton().setOnClickListener(this);
        btnMas[3] = new ClBtn(R.id.btGame4GameTwo, 4, this);
        btnMas[3].getButton().setOnClickListener(this);

        btnMas[4] = new ClBtn(R.id.btGame5GameTwo, 5, this);
        btnMas[4].getButton().setOnClickListener(this);
        btnMas[5] = new ClBtn(R.id.btGame6GameTwo, 6, this);
        btnMas[5].getButton().setOnClickListener(this);
        btnMas[6] = new ClBtn(R.id.btGame7GameTwo, 7, this);
        btnMas[6].getButton().setOnClickListener(this);
        btnMas[7] = new ClBtn(R.id.btGame8GameTwo, 8, this);
        btnMas[7].getButton().setOnClickListener(this);

        btnMas[8] = new ClBtn(R.id.btGame9GameTwo, 9, this);
        btnMas[8].getButton().setOnClickListener(this);
        btnMas[9] = new ClBtn(R.id.btGame0GameTwo, 0, this);
        btnMas[9].getButton().setOnClickListener(this);

        mProgressBar=findViewById(R.id.progressBar);
        mtvGameBorderGameTwo=findViewById(R.id.tvGameBorderGameTwo);

        mbtNoEndGameGameTwo=findViewById(R.id.btNoEndGameGameTwo);
        mbtNoEndGameGameTwo.setOnClickListener(this);
        mbtYesEndGameGameTwo=findViewById(R.id.btYesEndGameGameTwo);
        mbtYesEndGameGameTwo.setOnClickListener(this);
        mbtTextGameEndGameTwo=findViewById(R.id.btTextGameEndGameTwo);
        
        DisabledText=new ClListRowText[5];
        DisabledText[0]=new ClListRowText(new int[]{R.id.tvGameTwoLeftDis1, R.id.tvGameTwoRightDis1, R.id.ImageGameTwoDis1}, this, true);
        DisabledText[1]=new ClListRowText(new int[]{R.id.tvGameTwoLeftDis2, R.id.tvGameTwoRightDis2, R.id.ImageGameTwoDis2}, this, true);
        DisabledText[2]=new ClListRowText(new int[]{R.id.tvGameTwoLeftDis3, R.id.tvGameTwoRightDis3, R.id.ImageGameTwoDis3}, this, true);
        DisabledText[3]=new ClListRowText(new int[]{R.id.tvGameTwoLeftDis4, R.id.tvGameTwoRightDis4, R.id.ImageGameTwoDis4}, this, true);
        DisabledText[4]=new ClListRowText(new int[]{R.id.tvGameTwoLeftDis5, R.id.tvGameTwoRightDis5, R.id.ImageGameTwoDis5}, this, true);
        mtvGameTimeGameTwo=findViewById(R.id.tvGameTimeGameTwo);
    }

    /**
     * These lifecycle methods only call through to the superclass, so the timer keeps running
     * while the screen is paused or stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Cancels the timer so it stops updating the views of a destroyed screen, then shows the
     * interstitial if onCreate prepared one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PT.cancel(true);
        if(ReclWork) {
            mInterstitial.showInterstitial();
        }
    }
}
