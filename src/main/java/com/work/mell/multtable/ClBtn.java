package com.work.mell.multtable;

import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

/**
 * A keypad or factor button: the Button with the given id and the value it stands for.
 */
public class ClBtn {
    private Button mButton;
    private int mVal;

    public ClBtn(int id, int val, AppCompatActivity app) {
        mButton = app.findViewById(id);
        mVal = val;
    }

    public Button getButton() {
        return mButton;
    }

    public int getVal() {
        return mVal;
    }

    public boolean equalsRes(int viewId) {
        return mButton.getId() == viewId;
    }
}
