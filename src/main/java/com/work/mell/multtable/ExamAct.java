package com.work.mell.multtable;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.work.mell.multtable.Utils.ClUtils;

import java.util.Date;

public class ExamAct extends AppCompatActivity implements View.OnClickListener {

    protected ClBtn[] btnMas;
    protected ClListTextView[] mListMultTest;
    private Button mbtYes;
    private Button mbtNo;
    private Button mbtYesEnd;
    private Button mbtNoEnd;
    private static int colorSelectRow = R.color.colorSelectTextView;
    private static int colorUnSelectRow = R.color.colorBackGround;
    private int countList = 2;//количество списков для контрольной
    private int listActive = 0;// номер текущего спика
    private Resources mRes;
    private int NumListInResourse[];//номера массивов в ресурсе для заданий
    private String rezhim;
    static int colorFontLearnSelect = R.color.colorFontLearnSelect;//цвет текста строки для обучения
    Date tbegin;// время  начала тестирования
    String[][] masNamesForExpert;//массив строк на экспертный режим
    int activeRow = -1;
    ClInterstitial mInterstitial;
    private boolean ReclWork = false;


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (ReclWork)
            mInterstitial.showInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // не отображаем строку с названием приложения
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView comes after requestWindowFeature above, because Android rejects a window
        // feature request once content has been added.
        setContentView(R.layout.activity_exam);

        Toolbar mToolbar = findViewById(R.id.toolbarExam);
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        ClUtils.SetIncrementPreferense("CNT_SHOW_TEST",this);
        if (ClUtils.ShowRecl("EXAM",this)){
            ReclWork = true;
            mInterstitial = new ClInterstitial(this);
        }else{
            ReclWork = false;
        }

        //Извлекаем из Intent режим запуска
        rezhim = getIntent().getStringExtra("rez");

        mRes = getResources();
        //подключаем клик для кнопки Yes
        mbtYes = findViewById(R.id.btYes);
        mbtYes.setOnClickListener(this);
        mbtNo = findViewById(R.id.btNo);
        mbtNo.setOnClickListener(this);
        //подключаем клик для кнопки YesEnd
        mbtYesEnd = findViewById(R.id.btYesEnd);
        mbtYesEnd.setOnClickListener(this);
        mbtNoEnd = findViewById(R.id.btNoEnd);
        mbtNoEnd.setOnClickListener(this);
        // The "rez" extra must be present, since equals is called on it directly. Only
        // "YangPlayer", "ProfessionalPlayer" and "ExpertPlayer" allocate mListMultTest.
        if (rezhim.equals("YangPlayer")) {
            //Молодой игрок
            this.countList = 1;
            this.mListMultTest = new ClListTextView[this.countList];
            NumListInResourse = new int[this.countList];
            // Young mode has one fixed sheet, whose number comes from the "page" extra. That extra
            // must be a decimal string, or parseInt throws.
            this.NumListInResourse[0] = Integer.parseInt(getIntent().getStringExtra("page"));
            //назначаем  заголовок пользователю
            this.setTitle(getResources().getText(R.string.mnu_task)+" ("+getResources().getText(R.string.stryyangplayer)+")");
        } else if (rezhim.equals("ProfessionalPlayer")) {
            //Профессиональный игрок
            this.countList = Integer.parseInt(ClUtils.GetPrefString("test_pagecnt_profess", "3", this));
            // The sheet count comes from preferences and defaults to "3". The sheet numbers
            // themselves are chosen in NewGameStart, so each restart gets new ones.
            this.mListMultTest = new ClListTextView[this.countList];
            //назначаем  заголовок пользователю
            this.setTitle(getResources().getText(R.string.mnu_task)+" ("+getResources().getText(R.string.strprofessionalplayer)+")");
        } else if (rezhim.equals("ExpertPlayer")) {
            //Экспертрый режим
            this.countList = Integer.parseInt(ClUtils.GetPrefString("test_pagecount_expert", "3", this));
            this.mListMultTest = new ClListTextView[this.countList];
            //назначаем  заголовок пользователю
            this.setTitle(getResources().getText(R.string.mnu_task)+" ("+getResources().getText(R.string.strexpertplayer)+")");
        }
        // Запускаем игру
        NewGameStart();
    }

    //процедура для нового старта теста
    private void NewGameStart() {

        // A restart always goes back to the first sheet and restarts the clock. The source arrays
        // must be filled before InitList reads them below.
        listActive = 0;
        //Запомнил время старта
        tbegin = new Date();

        //инициализация элементов формы
        if (!rezhim.equals("YangPlayer")) {
            //определяем массив какие строки подставить в тест
            if (rezhim.equals("ProfessionalPlayer")) {
                //Для профессионального режима: выбираем номера страниц заданий
                NumListInResourse = ClUtils.RandPages(countList);
            } else if (rezhim.equals("ExpertPlayer")) {
                //Для экспертного режима
                //получаем строки для контрольной
                masNamesForExpert = ClUtils.GetNamesForExpert(countList, this);
            }
        }


        // Buttons are rebuilt on every start, so their listeners are set again here.
        this.InitElem();

        //Инициализация списка в форме
        InitList(this.listActive);

        //назначаем активной строку
        this.activeRow = 0;
        // If row 0 is already complete, DoClickRow moves the highlight to the first incomplete
        // row.
        this.DoClickRow(this.activeRow);

        //делаем видимыми элементы
        ClUtils.setVisibiliryLinerLayout(R.id.llEnd, View.GONE, this);
        // Reset all panels so that a restart from the end screen shows the sheet and the keypad
        // again.
        ClUtils.setVisibiliryLinerLayout(R.id.llListT, View.VISIBLE, this);
        ClUtils.setVisibiliryLinerLayout(R.id.llButMainT, View.VISIBLE, this);
        ClUtils.setVisibiliryLinerLayout(R.id.llDialog, View.GONE, this);
        ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndTest, View.GONE, this);
    }

    //Метод для инициализации всех необходимых для работы с пром элементов
    protected void InitElem() {

        //Инициализация массива цифровых кнопок 0-9
        this.btnMas = new ClBtn[10];
        // The array index is not the digit. Slots 0..8 hold digits 1..9 and slot 9 holds 0, so the
        // entered value must come from getVal.
        this.btnMas[0] = new ClBtn(R.id.bt1T, 1, this);
        this.btnMas[0].getButton().setOnClickListener(this);
        this.btnMas[1] = new ClBtn(R.id.bt2T, 2, this);
        this.btnMas[1].getButton().setOnClickListener(this);

        this.btnMas[2] = new ClBtn(R.id.bt3T, 3, this);
        this.btnMas[2].getButton().setOnClickListener(this);
        this.btnMas[3] = new ClBtn(R.id.bt4T, 4, this);
        this.btnMas[3].getButton().setOnClickListener(this);
        this.btnMas[4] = new ClBtn(R.id.bt5T, 5, this);
        this.btnMas[4].getButton().setOnClickListener(this);

        this.btnMas[5] = new ClBtn(R.id.bt6T, 6, this);
        this.btnMas[5].getButton().setOnClickListener(this);
        this.btnMas[6] = new ClBtn(R.id.bt7T, 7, this);
        this.btnMas[6].getButton().setOnClickListener(this);
        this.btnMas[7] = new ClBtn(R.id.bt8T, 8, this);
        this.btnMas[7].getButton().setOnClickListener(this);

        this.btnMas[8] = new ClBtn(R.id.bt9T, 9, this);
        this.btnMas[8].getButton().setOnClickListener(this);

        this.btnMas[9] = new ClBtn(R.id.bt0T, 0, this);
        this.btnMas[9].getButton().setOnClickListener(this);


    }

    //Метод для ициализации списка
    protected void InitList(int id_list) {

        //для каждой строки: левый текст, правый текст, картинка
        int rowMas[][] = {
                {R.id.tv1Left, R.id.tv1right, R.id.imageView1},
                {R.id.tv2Left, R.id.tv2right, R.id.imageView2},
                {R.id.tv3Left, R.id.tv3right, R.id.imageView3},
                {R.id.tv4Left, R.id.tv4right, R.id.imageView4},
                {R.id.tv5Left, R.id.tv5right, R.id.imageView5},
                {R.id.tv6Left, R.id.tv6right, R.id.imageView6},
                {R.id.tv7Left, R.id.tv7right, R.id.imageView7},
                {R.id.tv8Left, R.id.tv8right, R.id.imageView8},
                {R.id.tv9Left, R.id.tv9right, R.id.imageView9}
        };
        // Each call replaces any list stored at this index. Names are read by listActive, not
        // id_list, and every caller passes listActive, so the two match.
        this.mListMultTest[id_list] = new ClListTextView(rowMas, this, true);
        //подключаем клик к записям списка
        for (int i = 0; i < 9; i++) {
            this.mListMultTest[id_list].getRow(i).getTextViewRight().setOnClickListener(this);
            this.mListMultTest[id_list].getRow(i).getTextViewLeft().setOnClickListener(this);
        }

        String[] rowNames;

        //Узнаем  строки из resourse
        if (!rezhim.equals("ExpertPlayer")) {
            //Для не эекспертного режима
            rowNames = mRes.getStringArray(ClUtils.GetNumResourseForTest(NumListInResourse[listActive]));
        } else {
            //Массив строчек берем из сгенерированного ранее masNamesForExpert
            rowNames = new String[9];
            // Every expert entry must hold at least 9 names; only the first 9 are copied, one per
            // row.
            System.arraycopy(masNamesForExpert[listActive], 0, rowNames, 0, 9);
        }
        this.mListMultTest[id_list].initList(rowNames, colorFontLearnSelect, "z");
    }

    //метод выделения нужной строки
    protected void DoClickRow(int pos) {
        //сбрасываем цвета всех записей
        for (int i = 0; i < 9; i++) {
            // Clear the highlight from all nine rows before choosing one to mark.
            this.mListMultTest[listActive].getRow(i).getTextViewRight().setBackgroundResource(colorUnSelectRow);
        }
        // A row whose status is true cannot be selected. The highlight jumps to the first row with
        // status false instead. If no such row exists, nothing is highlighted and activeRow keeps
        // pos.
        if (this.mListMultTest[listActive].getRow(pos).getStatus()) {
            //Select 1-st row from UnSelect
            for (int i = 0; i < 9; i++)
                if (!this.mListMultTest[listActive].getRow(i).getStatus()) {
                    this.mListMultTest[listActive].getRow(i).getTextViewRight().setBackgroundResource(colorSelectRow);
                    pos = i;
                    break;
                }
        } else {
            //Select click row
            this.mListMultTest[listActive].getRow(pos).getTextViewRight().setBackgroundResource(colorSelectRow);
        }
        this.activeRow = pos;
    }


    //метод нажатие на кнопку set of bottoms
    protected void DoClickButton(int id) {
        //надо отметить что ввели actual value
        int val = this.btnMas[id].getVal();
        // Set the value before DoClickRow, so the row's new status decides where the highlight
        // goes next.
        this.mListMultTest[listActive].getRow(this.activeRow).setVal(val);
        //Для активной записи записываем значение кнопки и меняем состояние

        //Выделяем после
        DoClickRow(this.activeRow);
        //Проверяем состояние листа
        DoNextList();
    }

    //обработчик нажатий
    @Override
    public void onClick(View v) {
        // This switch handles only the dialog buttons. Every click, these included, still runs the
        // row and digit checks below, and only a matching id there acts.
        switch (v.getId()) {
            case R.id.btYes:
                //переход к следующему листу контрольной
                if (listActive + 1 != countList) {
                    listActive++;
                    this.InitList(listActive);

                    // Select row 0 of the new sheet, or its first incomplete row.
                    this.DoClickRow(0);
                    //Убираем диалоговое
                    ClUtils.setVisibiliryLinerLayout(R.id.llDialog, View.GONE, this);
                    //Показываем список и общие кнопки
                    ClUtils.setVisibiliryLinerLayout(R.id.llButMainT, View.VISIBLE, this);
                } else {
                    //Финиш Контрольной
                    //Убираем все другое и делаем видимым экран с поздравлениями
                    ClUtils.setVisibiliryLinerLayout(R.id.llEnd, View.VISIBLE, this);
                    ClUtils.setVisibiliryLinerLayout(R.id.llListT, View.GONE, this);
                    ClUtils.setVisibiliryLinerLayout(R.id.llButMainT, View.GONE, this);
                    ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndTest, View.VISIBLE, this);
                    ClUtils.setVisibiliryLinerLayout(R.id.llDialog, View.GONE, this);
                    //Выводим количество решённых листов
                    TextView tv = findViewById(R.id.decideTask);
                    tv.setText(Integer.toString(countList));
                    //Заносим в поле время
                    Date tend = new Date();
                    // The time runs from tbegin, set in NewGameStart, so time spent on the dialogs
                    // between sheets is included.
                    long distime = ClUtils.CalcDistanseTime(tbegin, tend);
                    String outTime = ClUtils.FormatDistanseTime(distime,this);
                    tv = findViewById(R.id.testtimedecide);
                    tv.setText(outTime);
                    //записываем данные в преференчис в разрезе режимов
                    saveRez(rezhim, distime);
                }
                break;
            case R.id.btNo:
                //Exit
                finish();
                break;
            case R.id.btYesEnd:
                NewGameStart();
                break;
            case R.id.btNoEnd:
                finish();
                break;
        }
        int i;
        //проверяем на строку списка
        for (i = 0; i < 9; i++) {

            // Rows are checked before digit buttons; a row click only moves the highlight.
            if (this.mListMultTest[listActive].getRow(i).equalsRes(v.getId())) {
                this.DoClickRow(i);
                return;
            }
        }
        //если не нашли строку списка то смотрим по кнопкам
        for (i = 0; i < 10; i++) {
            if (this.btnMas[i].equalsRes(v.getId())) {
                this.DoClickButton(i);
                return;
            }
        }
    }

    //Проверка заполнения циферками табл умножения списка
    protected void DoNextList() {

        String ss;
        //Если все введено правильно выводим сообщение и даем возможность продолжить либо закончить
        if (this.mListMultTest[listActive].checkAgreedStatus()) {
            ss = getString(R.string.str_task)+" " +Integer.toString(listActive + 1)+" " + getString(R.string.str_for)+" "+ Integer.toString(countList) + " " + getString(R.string.str_deside) + ". " + getString(R.string.str_contin);
            Button x = findViewById(R.id.btMessageT);
            x.setText(ss);
            ClUtils.setVisibiliryLinerLayout(R.id.llButMainT, View.GONE, this);
            ClUtils.setVisibiliryLinerLayout(R.id.llDialog, View.VISIBLE, this);
        }
    }

    //Метод для записи результатов теста в Shared Preference
    protected void saveRez(String rez, long time) {
        long timeRec;
        String COUNTER_TEST = "";
        String TIME_TEST = "";
        String TIME_RECORD_TEST = "";
        //Определение через режим соответствующих ключей в секции Preferences
        if (rez.equals("YangPlayer")) {
            // Each mode keeps its own counter, total time and record under keys ending in _U, _P
            // or _E.
            COUNTER_TEST = "COUNTER_TEST_U";
            TIME_TEST = "TIME_TEST_U";
            TIME_RECORD_TEST = "TIME_RECORD_TEST_U";
        } else if (rez.equals("ProfessionalPlayer")) {
            COUNTER_TEST = "COUNTER_TEST_P";
            TIME_TEST = "TIME_TEST_P";
            TIME_RECORD_TEST = "TIME_RECORD_TEST_P";
        } else if (rez.equals("ExpertPlayer")) {
            COUNTER_TEST = "COUNTER_TEST_E";
            TIME_TEST = "TIME_TEST_E";
            TIME_RECORD_TEST = "TIME_RECORD_TEST_E";
        }

        //Увеличиваем счетчик пройденых для существующего режима
        int cnt = Integer.parseInt(ClUtils.GetPreferens(COUNTER_TEST, this));
        cnt++;
        ClUtils.SetPreferens(COUNTER_TEST, Integer.toString(cnt), this);
        //Увеличиваем общее время + текущее

        long ttime = Long.parseLong(ClUtils.GetPreferens(TIME_TEST, this));
        // Total time accumulates across runs. For example, a stored 300 plus a run of 80 gives
        // 380.
        ttime = ttime + time;
        ClUtils.SetPreferens(TIME_TEST, String.valueOf(ttime), this);
        //Дополнительно сохраняем рекорд времени среди проходения
        timeRec = Long.parseLong(ClUtils.GetPreferens(TIME_RECORD_TEST, this));
        // A stored record of 0 means no record yet, so the first result is saved without a toast.
        // After that, only a strictly smaller time replaces the record and shows the toast. For
        // example, record 95 and time 80 saves 80; time 95 changes nothing.
        if ((timeRec > time) || (timeRec == 0)) {
            ClUtils.SetPreferens(TIME_RECORD_TEST, String.valueOf(time), this);
            if (timeRec != 0)
                Toast.makeText(ExamAct.this, getString(R.string.str_newrecord), Toast.LENGTH_SHORT).show();
        }
    }
}
