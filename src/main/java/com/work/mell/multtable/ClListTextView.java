package com.work.mell.multtable;

import android.support.v7.app.AppCompatActivity;

/**
 * The nine rows of a learn list or a test sheet.
 */
public class ClListTextView {
    private ClListRowText[] mRows;

    public ClListTextView(int[][] rows, AppCompatActivity app, boolean task) {
        mRows = new ClListRowText[rows.length];
        for (int i = 0; i < rows.length; i++) {
            mRows[i] = new ClListRowText(rows[i], app, task);
        }
    }

    public ClListRowText getRow(int i) {
        return mRows[i];
    }

    /**
     * Loads one example a row, '/' shown as a space.
     */
    public void initList(String[] examples, int colorRes, String placeholder) {
        for (int i = 0; i < mRows.length; i++) {
            mRows[i].setText(examples[i].replace('/', ' '), colorRes, placeholder);
        }
    }

    /**
     * True once every row is solved.
     */
    public boolean checkAgreedStatus() {
        for (ClListRowText row : mRows) {
            if (!row.getStatus()) return false;
        }
        return true;
    }
}
