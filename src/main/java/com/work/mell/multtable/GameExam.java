/*
 * Runs a two-player multiplication race on one screen, with a lower and an upper answer row, each
 * with its own ten-key pad. onCreate reads the round count, then InitRow and InitElem bind the
 * views, and newGame fills rowNames and shows the first task to both players. Each digit press
 * goes through onClick to DoClickButton, which writes the digit into that player's row and calls
 * ChangeStatus to score the round and move on. When every round is used up, both pads are hidden
 * and end dialogs show each player's result, whose Yes and No buttons restart the game or close
 * the activity.
 */
package com.work.mell.multtable;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.work.mell.multtable.Utils.ClUtils;

public class GameExam extends AppCompatActivity implements View.OnClickListener {


    /**
     * Both rows always show the same task text, and each player answers only into their own row.
     */
    private ClListRowText rowUp, rowDown;
    protected ClBtn[] btnMasUp;
    protected ClBtn[] btnMasDown;
    private TextView mtvGameBorderDown;
    private TextView mtvGameBorderUp;
    private TextView mtvGameScoresDown;
    private TextView mtvGameScoresUp;
    /**
     * Holds countRow task strings from ClUtils.GetNamesForGame, indexed by rowActive.
     */
    private String[] rowNames;
    /**
     * Per-player round scores, reset by newGame and raised by ChangeStatus.
     */
    private int PlayerUp;
    private int PlayerDown;
    private Button mbtYesEndGameDown;
    private Button mbtNoEndGameDown;
    private Button mbtTextGameEndDown;
    private Button mbtYesEndGameUp;
    private Button mbtNoEndGameUp;
    private Button mbtTextGameEndUp;
    private int countRow = 0;
    /**
     * Index of the current round, from 0 up to countRow; reaching countRow means the game is over.
     */
    private int rowActive;
    ClInterstitial mInterstitial;
    private boolean ReclWork = false;


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // mInterstitial is only created when ReclWork was set in onCreate, so this guard keeps a
        // null field from being used.
        if (ReclWork)
            mInterstitial.showInterstitial();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // не отображаем строку с названием приложения
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_exam);

        ClUtils.SetIncrementPreferense("CNT_SHOW_GAMES",this);
        if (ClUtils.ShowRecl("GAME",this)){
            ReclWork = true;
            mInterstitial = new ClInterstitial(this);
        }else{
            ReclWork = false;
        }

        // The setting is stored as a string and parsed here, so a non-numeric value makes parseInt
        // throw; a stored 0 falls back to 5 rounds.
        countRow = Integer.parseInt(ClUtils.GetPrefString("game_counts", "5",this));
        if (countRow==0)
            countRow = 5;

        // This order is required: newGame writes into the text views and rows that InitRow and
        // InitElem look up, which would still be null if newGame ran first.
        this.InitRow();
        this.InitElem();
        this.newGame();
    }

    protected void InitRow() {
        //для каждой строки: левый текст, правый текст, картинка
        int rowMas[] = {R.id.tvGameLeftDown, R.id.tvGameRightDown, R.id.imageViewRightDown};
        int rowMas2[] = {R.id.tvGameLeftUp, R.id.tvGameRightUp, R.id.imageViewRightUp};

        rowDown = new ClListRowText(rowMas, this, true);
        rowUp = new ClListRowText(rowMas2, this, true);
    }

    /**
     * Shows the same task on both rows, with every '/' turned into a space, and clears each row's
     * right-hand image left over from the last round.
     */
    private void setTextToRows(String text) {
        rowDown.setText(text.replace('/',' '), ExamAct.colorFontLearnSelect, "z");
        rowDown.getImageViewRight().setImageDrawable(null);
        rowUp.setText(text.replace('/',' '), ExamAct.colorFontLearnSelect, "z");
        rowUp.getImageViewRight().setImageDrawable(null);
    }

    /**
     * The digit comes from the pressed ClBtn's own value, not from id, since index 9 holds 0; a
     * pad number other than 1 or 2 updates no row but still runs ChangeStatus.
     */
    protected void DoClickButton(int id, int i) {
        //i -- 1=Down line 2=Up line
        //надо отметить что ввели actual value
        int val;
        if (i==1){
            //Нажатии был на нижней клавиатуре
            val = this.btnMasDown[id].getVal();
            rowDown.setVal(val);
        }else if (i==2){
            val = this.btnMasUp[id].getVal();
            rowUp.setVal(val);
        }
        this.ChangeStatus();
    }

    //Общий метод для запуска игры
    protected void newGame() {

        PlayerDown = 0;
        PlayerUp = 0;

        // The task list is built anew for each game, so a restart does not reuse the previous
        // game's tasks.
        rowNames = ClUtils.GetNamesForGame(countRow,this);

        rowActive = 0;

        this.setTextToRows(rowNames[rowActive]);

        // Example: with countRow 5 and rowActive 0, both counters read "1 <str_for> 5".
        mtvGameBorderDown.setText((rowActive+1)+" "+getString(R.string.str_for)+" "+countRow);
        mtvGameBorderUp.setText((rowActive+1)+" "+getString(R.string.str_for)+" "+countRow);
        mtvGameScoresDown.setText(Integer.toString(PlayerDown));
        mtvGameScoresUp.setText(Integer.toString(PlayerUp));

        // Brings back both keypads and hides the end dialogs that ChangeStatus showed at the end
        // of the last game.
        ClUtils.setVisibiliryLinerLayout(R.id.llButGameDown, View.VISIBLE, this);
        ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameDown, View.GONE, this);
        ClUtils.setVisibiliryLinerLayout(R.id.llButGameUp, View.VISIBLE, this);
        ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameUp, View.GONE, this);

    }

    /**
     * flgSuccess records who solved the round: 0 for nobody, 1 for the lower player, 2 for the
     * upper player.
     */
    protected void ChangeStatus() {

        int flgSuccess = 0;


        // The lower row is checked first, so if both rows report a true status at once, only the
        // lower player scores.
        if (rowDown.getStatus()) {
            // This guard stops any more points from being counted once rowActive has reached
            // countRow.
            if (rowActive != countRow)
            {
                flgSuccess = 1;
                PlayerDown++;
            }

        } else if ((rowUp.getStatus()))
        {
            if (rowActive != countRow)
            {
                flgSuccess = 2;
                PlayerUp++;
            }
        }

        if (flgSuccess > 0) {
            mtvGameScoresDown.setText(Integer.toString(PlayerDown));
            mtvGameScoresUp.setText(Integer.toString(PlayerUp));
            // A solved round always advances, whoever solved it; the next task is loaded only
            // while rounds remain.
            rowActive++;
            if (rowActive != countRow) {
                this.setTextToRows(rowNames[rowActive]);
                mtvGameBorderDown.setText((rowActive+1)+" "+getString(R.string.str_for)+" "+countRow);
                mtvGameBorderUp.setText((rowActive+1)+" "+getString(R.string.str_for)+" "+countRow);
            }
        }

        // Example: with countRow 5, solving the round at rowActive 4 raises it to 5, skips loading
        // a next task, and this end branch runs.
        if (rowActive == countRow) {
            // закончилась игра
            ClUtils.setVisibiliryLinerLayout(R.id.llButGameDown, View.GONE, this);
            ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameDown, View.VISIBLE, this);
            ClUtils.setVisibiliryLinerLayout(R.id.llButGameUp, View.GONE, this);
            ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameUp, View.VISIBLE, this);
            String downText,upText;
            // Each side gets its own message: a 3 to 2 score shows the lower player the win text
            // and the upper player the loss text, and equal scores give both the game-over text.
            if (PlayerDown > PlayerUp) {
                downText = getString(R.string.str_youwin) + " " + getString(R.string.str_newgame);
                upText = getString(R.string.str_youlost) + " " + getString(R.string.str_newgame);
            } else if (PlayerDown < PlayerUp) {
                downText = getString(R.string.str_youlost) + " " + getString(R.string.str_newgame);
                upText = getString(R.string.str_youwin) + " " + getString(R.string.str_newgame);
            } else {
                downText = getString(R.string.str_gameover) + " " + getString(R.string.str_newgame);
                upText = getString(R.string.str_gameover) + " " + getString(R.string.str_newgame);
            }
            mbtTextGameEndDown.setText(downText);
            mbtTextGameEndUp.setText(upText);
        }
    }

    //обработчик нажатий
    @Override
    public void onClick(View v) {

        int i;
        //смотрим по кнопкам нижней панели
        for (i = 0; i < 10; i++) {
            if (this.btnMasDown[i].equalsRes(v.getId())) {
                //Произведено нажатие кнопки набора
                //1 -- идентификатор нажатой клавиатуры
                this.DoClickButton(i,1);
                return;
            }
        }
        //смотрим по кнопкам верхней панели
        for (i = 0; i < 10; i++) {
            if (this.btnMasUp[i].equalsRes(v.getId())) {
                //Произведено нажатие кнопки набора
                //2 -- идентификатор нажатой клавиатуры
                this.DoClickButton(i,2);
                return;
            }
        }
        // Either player's end dialog works the same way: Yes starts a new game and No closes the
        // activity.
        switch (v.getId()) {
            case R.id.btYesEndGameDown:
                //старт новой игры
                newGame();
                break;
            case R.id.btNoEndGameDown:
                // Exit кнопка No
                finish();
                break;
            case R.id.btYesEndGameUp:
                newGame();
                break;
            case R.id.btNoEndGameUp:
                finish();
                break;
        }
    }

    //метод инициализации элементов
    protected void InitElem(){
        //Инициализация массивов кнопок нижнией цифровой панели
        this.btnMasDown = new ClBtn[10];
        // Indexes 0 to 8 hold digits 1 to 9 and index 9 holds 0, matching the keypad layout; the
        // upper pad uses the same mapping.
        this.btnMasDown[0] = new ClBtn(R.id.btGame1Down, 1, this);
        this.btnMasDown[0].getButton().setOnClickListener(this);
        this.btnMasDown[1] = new ClBtn(R.id.btGame2Down, 2, this);
        this.btnMasDown[1].getButton().setOnClickListener(this);
        this.btnMasDown[2] = new ClBtn(R.id.btGame3Down, 3, this);
        this.btnMasDown[2].getButton().setOnClickListener(this);
        this.btnMasDown[3] = new ClBtn(R.id.btGame4Down, 4, this);
        this.btnMasDown[3].getButton().setOnClickListener(this);
        this.btnMasDown[4] = new ClBtn(R.id.btGame5Down, 5, this);
        this.btnMasDown[4].getButton().setOnClickListener(this);
        this.btnMasDown[5] = new ClBtn(R.id.btGame6Down, 6, this);
        this.btnMasDown[5].getButton().setOnClickListener(this);
        this.btnMasDown[6] = new ClBtn(R.id.btGame7Down, 7, this);
        this.btnMasDown[6].getButton().setOnClickListener(this);
        this.btnMasDown[7] = new ClBtn(R.id.btGame8Down, 8, this);
        this.btnMasDown[7].getButton().setOnClickListener(this);
        this.btnMasDown[8] = new ClBtn(R.id.btGame9Down, 9, this);
        this.btnMasDown[8].getButton().setOnClickListener(this);
        this.btnMasDown[9] = new ClBtn(R.id.btGame0Down, 0, this);
        this.btnMasDown[9].getButton().setOnClickListener(this);

        //Инициализация массив кнопок верхней цифровой панели
        this.btnMasUp = new ClBtn[10];
        this.btnMasUp[0] = new ClBtn(R.id.btGame1Up, 1, this);
        this.btnMasUp[0].getButton().setOnClickListener(this);
        this.btnMasUp[1] = new ClBtn(R.id.btGame2Up, 2, this);
        this.btnMasUp[1].getButton().setOnClickListener(this);
        this.btnMasUp[2] = new ClBtn(R.id.btGame3Up, 3, this);
        this.btnMasUp[2].getButton().setOnClickListener(this);
        this.btnMasUp[3] = new ClBtn(R.id.btGame4Up, 4, this);
        this.btnMasUp[3].getButton().setOnClickListener(this);
        this.btnMasUp[4] = new ClBtn(R.id.btGame5Up, 5, this);
        this.btnMasUp[4].getButton().setOnClickListener(this);
        this.btnMasUp[5] = new ClBtn(R.id.btGame6Up, 6, this);
        this.btnMasUp[5].getButton().setOnClickListener(this);
        this.btnMasUp[6] = new ClBtn(R.id.btGame7Up, 7, this);
        this.btnMasUp[6].getButton().setOnClickListener(this);
        this.btnMasUp[7] = new ClBtn(R.id.btGame8Up, 8, this);
        this.btnMasUp[7].getButton().setOnClickListener(this);
        this.btnMasUp[8] = new ClBtn(R.id.btGame9Up, 9, this);
        this.btnMasUp[8].getButton().setOnClickListener(this);
        this.btnMasUp[9] = new ClBtn(R.id.btGame0Up, 0, this);
        this.btnMasUp[9].getButton().setOnClickListener(this);

        // These round counters and score views must be bound here before newGame first writes to
        // them.
        mtvGameBorderDown = findViewById(R.id.tvGameBorderDown);
        mtvGameBorderUp = findViewById(R.id.tvGameBorderUp);
        mtvGameScoresDown = findViewById(R.id.tvGameScoresDown);
        mtvGameScoresUp = findViewById(R.id.tvGameScoresUp);

        mbtYesEndGameDown = findViewById(R.id.btYesEndGameDown);
        mbtYesEndGameDown.setOnClickListener(this);
        mbtNoEndGameDown  = findViewById(R.id.btNoEndGameDown);
        mbtNoEndGameDown.setOnClickListener(this);
        // The result-text button gets no click listener, so it only shows the message set by
        // ChangeStatus.
        mbtTextGameEndDown = findViewById(R.id.btTextGameEndDown);

        mbtYesEndGameUp = findViewById(R.id.btYesEndGameUp);
        mbtYesEndGameUp.setOnClickListener(this);
        mbtNoEndGameUp  = findViewById(R.id.btNoEndGameUp);
        mbtNoEndGameUp.setOnClickListener(this);
        mbtTextGameEndUp = findViewById(R.id.btTextGameEndUp);
    }
}
