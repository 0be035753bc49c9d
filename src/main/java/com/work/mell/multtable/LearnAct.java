/*
 * Shows nine text rows filled from a string resource array, chosen by which of nine numbered
 * buttons is pressed, and gives that button the active background. InitElem binds the buttons and
 * rows and preselects the first button. DoAnimation then starts an animation on every button and
 * on each row's left text. onClick routes each button press through DoClickButtonDigit. An
 * interstitial may be shown when the screen is destroyed.
 */
package com.work.mell.multtable;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.work.mell.multtable.Utils.ClUtils;

public class LearnAct extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared resource ids: the active button color, the inactive button background drawable and
     * the text color for loaded rows.
     */
    static int colorBtnactive = R.color.colorBtnLearnActive;
    static int colorBtninactive = R.drawable.gradient;
    static int colorFontLearnSelect = R.color.colorFontLearnSelect;
    protected ClListTextView mListMult;
    protected  ClBtn[] btnMas;
    private Resources mRes;
    private boolean ReclWork=false;
    /**
     * Created only when ShowRecl allows it, so each use is guarded by ReclWork.
     */
    ClInterstitial mInterstitial;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ReclWork) {
            mInterstitial.showInterstitial();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_learn);
        Toolbar toolbar = findViewById(R.id.toolbarLearn);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the up button is set only when a bar exists.
        if(ab!=null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
        ClUtils.SetIncrementPreferense("CNT_SHOW_LEARN",this);
        if(ClUtils.ShowRecl("LEARN",this)){
            ReclWork=true;
            mInterstitial = new ClInterstitial(this);
        }else{
            ReclWork=false;
        }
        mRes=getResources();
        InitElem();
        DoAnimation();
    }

    protected void InitElem(){
        btnMas = new ClBtn[9];

        btnMas[0]=new ClBtn(R.id.bt1,1,this);
        btnMas[0].getButton().setOnClickListener(this);
        btnMas[1]=new ClBtn(R.id.bt2,2,this);
        btnMas[1].getButton().setOnClickListener(this);
        btnMas[2]=new ClBtn(R.id.bt3,3,this);
        btnMas[2].getButton().setOnClickListener(this);
        btnMas[3]=new ClBtn(R.id.bt4,4,this);
        btnMas[3].getButton().setOnClickListener(this);
        btnMas[4]=new ClBtn(R.id.bt5,5,this);
        btnMas[4].getButton().setOnClickListener(this);
        btnMas[5]=new ClBtn(R.id.bt6,6,this);
        btnMas[5].getButton().setOnClickListener(this);
        btnMas[6]=new ClBtn(R.id.bt7,7,this);
        btnMas[6].getButton().setOnClickListener(this);
        btnMas[7]=new ClBtn(R.id.bt8,8,this);
        btnMas[7].getButton().setOnClickListener(this);
        btnMas[8]=new ClBtn(R.id.bt9,9,this);
        btnMas[8].getButton().setOnClickListener(this);
        int[][] rowFields = {{R.id.tv1}, {R.id.tv2}, {R.id.tv3}, {R.id.tv4}, {R.id.tv5}, {R.id.tv6}, {R.id.tv7}, {R.id.tv8},
                {R.id.tv9}};
        mListMult = new ClListTextView(rowFields, this, false);

        // Preselects index 0, which has the value 1, so the list is filled before the first press.
        DoClickButtonDigit(0);

    }

    /**
     * Must run after InitElem, since it reads btnMas and the rows of mListMult.
     */
    protected void DoAnimation()
    {
        for(int j=0;j<9;j++)
        {
            btnMas[j].getButton().startAnimation(new ViewAnimation());
        }

        for(int i=0;i<9;i++)
        {
            mListMult.getRow(i).getTextViewLeft().startAnimation(new ViewAnimation());
        }
    }

    /**
     * Loads the rows for button i, then resets every other button's background before marking i,
     * so exactly one of the nine looks active.
     */
    protected void DoClickButtonDigit(int i){
        LoadInToList(i);
        for(int j=0;j<9;j++){
            if(j!=i){
                btnMas[j].getButton().setBackgroundResource(colorBtninactive);
            }
        }
        btnMas[i].getButton().setBackgroundResource(colorBtnactive);
    }
    private void LoadInToList(int i){
        // The button's value, not its index, selects the resource; index 0 maps to the value 1.
        String[] res=mRes.getStringArray(ClUtils.GetNumResourseForLearn(btnMas[i].getVal()));
        mListMult.initList(res,colorFontLearnSelect,"");
    }


    @Override
    public void onClick(View v) {
        // Views other than the nine buttons are ignored.
        for(int i=0;i<9;i++){
            if(btnMas[i].equalsRes(v.getId())){
                DoClickButtonDigit(i);
                break;
            }
        }

    }
}
