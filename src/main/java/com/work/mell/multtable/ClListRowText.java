package com.work.mell.multtable;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One example row. A task row (ids: left TextView, right TextView, ImageView) shows the question up
 * to "=" on the left and takes the answer digit by digit on the right; a learn row (one TextView)
 * shows the whole line.
 */
public class ClListRowText {
    private TextView mTextViewLeft;
    private TextView mTextViewRight;
    private ImageView mImageViewRight;
    private boolean mTask;
    private String mAnswer = "";
    private String mTyped = "";
    private String mPlaceholder = "";
    private boolean mStatus = false;

    public ClListRowText(int[] ids, AppCompatActivity app, boolean task) {
        mTask = task;
        mTextViewLeft = app.findViewById(ids[0]);
        if (task) {
            mTextViewRight = app.findViewById(ids[1]);
            mImageViewRight = app.findViewById(ids[2]);
        }
    }

    /**
     * Shows a new example, e.g. "7 x 8 = 56": the left view gets "7 x 8 =", the right view the
     * placeholder, and 56 is kept as the answer.
     */
    public void setText(String example, int colorRes, String placeholder) {
        int color = mTextViewLeft.getResources().getColor(colorRes);
        mTextViewLeft.setTextColor(color);
        mStatus = false;
        if (!mTask) {
            mTextViewLeft.setText(example);
            return;
        }
        int eq = example.indexOf('=');
        mAnswer = example.substring(eq + 1).trim();
        mPlaceholder = placeholder;
        mTyped = "";
        mTextViewLeft.setText(example.substring(0, eq + 1));
        mTextViewRight.setTextColor(color);
        mTextViewRight.setText(placeholder);
        mImageViewRight.setImageDrawable(null);
    }

    /**
     * Types one digit. A full correct answer solves the row; a full wrong one shows the wrong mark
     * and clears the typing.
     */
    public void setVal(int digit) {
        if (mStatus) return;
        mTyped = mTyped + digit;
        mTextViewRight.setText(mTyped);
        if (mTyped.length() < mAnswer.length()) return;
        if (mTyped.equals(mAnswer)) {
            mStatus = true;
            mImageViewRight.setImageResource(R.drawable.mark_right);
        } else {
            mTyped = "";
            mTextViewRight.setText(mPlaceholder);
            mImageViewRight.setImageResource(R.drawable.mark_wrong);
        }
    }

    public boolean getStatus() {
        return mStatus;
    }

    /**
     * Shows an example without checking it: the answer when solved, else the placeholder.
     */
    public void setOnlyText(String example, String placeholder, boolean solved) {
        int eq = example.indexOf('=');
        mTextViewLeft.setText(example.substring(0, eq + 1));
        mTextViewRight.setText(solved ? example.substring(eq + 1).trim() : placeholder);
    }

    public void setTextClear() {
        mTextViewLeft.setText("");
        mTextViewRight.setText("");
        mImageViewRight.setImageDrawable(null);
    }

    public TextView getTextViewLeft() {
        return mTextViewLeft;
    }

    public TextView getTextViewRight() {
        return mTextViewRight;
    }

    public ImageView getImageViewRight() {
        return mImageViewRight;
    }

    public boolean equalsRes(int id) {
        return mTextViewLeft.getId() == id || (mTask && mTextViewRight.getId() == id);
    }
}
