/*
 * Runs a two-sided round in which the player works through countRow rows on a left column and a
 * right column, entering a value into one active row at a time and switching sides on request. The
 * host builds the object, passes in views, row objects and row names through the set methods, and
 * then calls gameStart. Each value goes through setValueInActiveRow into ChangeStatus.
 * ChangeStatus advances the active side's counter, refreshes the preview rows and the "n of
 * countRow" labels, switches sides automatically when one side is done, and shows the win dialog
 * when both are done. doLeft and doRight switch sides, and endGame shows the lost dialog.
 */
package com.work.mell.multtable.ControllersClass;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.work.mell.multtable.ClListRowText;
import com.work.mell.multtable.R;
import com.work.mell.multtable.Utils.ClUtils;

public class ControlGameForTwo {



    private AppCompatActivity app;
    /**
     * Used for every string, color and drawable lookup in this class.
     */
    private Context context;

    public int getActiveLeftRight() {
        return activeLeftRight;
    }

    /**
     * Number of upper preview entries that setDisabledT clears before refilling; the refill itself
     * always writes indices 0 to 2.
     */
    private int countDisableRowUp;

    /**
     * Filled by setRowText. The two upper arrays show each side's next pending rows, and the lower
     * array shows the last completed row.
     */
    private ClListRowText[] DisabledTextUpLeft; // 3 values
    private ClListRowText[] DisabledTextUpRight; //3 values
    private ClListRowText[] DisabledTextDown; //1 value
    /**
     * A single shared row object. The current row of whichever side is active is written into it,
     * so only one row takes input at a time.
     */
    private ClListRowText row;

    private String[] rowNamesLeft;
    private String[] rowNamesRight;

    /**
     * The active side's counter is one more than the index of its current row. The inactive side's
     * counter equals the rows it has completed, because switching away decrements it. A finished
     * side holds countRow + 1. Right after gameStart, left is 1 (showing rowNamesLeft[0]) and
     * right is 0.
     */
    private int numberRowActiveLeft;
    private int numberRowActiveRight;

    private int activeLeftRight; //1 - Left; 2 - Right

    /**
     * Rows per side. Each names array must hold at least this many entries, because rows up to
     * index countRow - 1 are loaded.
     */
    private int countRow;

    /**
     * These flags let the automatic switch after a side finishes happen at most once per side in
     * each game; gameStart clears them.
     */
    private boolean isAutoReverseLeft;
    private boolean isAutoReverseRight;

    private TextView mtvGameTimeGameTwo;
    private TextView mtvGameBorderGameTwoLeft;
    private TextView mtvGameBorderGameTwoRight;

    private TextView mtvGameTwoLeftDis1Left;
    private TextView mtvGameTwoRightDis1Left;
    private TextView mtvGameTwoLeftDis2Left;
    private TextView mtvGameTwoRightDis2Left;
    private TextView mtvGameTwoLeftDis3Left;
    private TextView mtvGameTwoRightDis3Left;
    private TextView mtvGameTwoLeftDis1Right;
    private TextView mtvGameTwoRightDis1Right;
    private TextView mtvGameTwoLeftDis2Right;
    private TextView mtvGameTwoRightDis2Right;
    private TextView mtvGameTwoLeftDis3Right;
    private TextView mtvGameTwoRightDis3Right;
    private ProgressBar mGameForTwoProgressBarLeft;
    private ProgressBar mGameForTwoProgressBarRight;
    private ImageButton mGameForTwoimageButtonRight;
    private ImageButton mGameForTwoimageButtonLeft;

    /**
     * Receives either the win text or the lost text together with the new-game text.
     */
    TextView mbtTextGameEndGameForTwo;

    /**
     * Side and index of the most recently completed row, shown in the lower preview. Both fields
     * stay -1 until the first row is completed.
     */
    private TLastRez lastRez;

    private class TLastRez {
        public int activeLR; //1 - Left; 2 - Right
        public int numrow;

        public TLastRez() {
            activeLR = -1;
            numrow = -1;
        }
    }

    /**
     * Set to 0 by gameStart and to 1 only when ChangeStatus sees both sides finished.
     */
    private int statusGame;

    /**
     * Only stores its arguments. All set methods must run before gameStart, which uses the row,
     * names, border views and progress bars.
     */
    public ControlGameForTwo(Context c, AppCompatActivity appCompatActivity, int countRowForOneDouble, int countDisableRowUpAdapter) {
        context = c;
        app = appCompatActivity;

        countRow = countRowForOneDouble;
        countDisableRowUp = countDisableRowUpAdapter;

    }

    public void setRowText(ClListRowText rowClObj, ClListRowText[] disableTLTextUpL, ClListRowText[] disableTLTextUpR, ClListRowText[] disableTLTextD) {
        row = rowClObj;
        DisabledTextUpLeft = disableTLTextUpL;
        DisabledTextUpRight = disableTLTextUpR;
        DisabledTextDown = disableTLTextD;
    }

    public void setRowNames(String[] names1, String[]names2) {
        rowNamesLeft = names1;
        rowNamesRight = names2;
    }

    public void setBorderElem(TextView m1, TextView m2, TextView m3) {
        mtvGameTimeGameTwo = m1;
        mtvGameBorderGameTwoLeft = m2;
        mtvGameBorderGameTwoRight = m3;
    }

    public void setEndGameElem(TextView m1) {
        mbtTextGameEndGameForTwo = m1;
    }

    /**
     * Fills one side's upper preview with the rows after position numActiveRow, the nearest at
     * index 2 and farther ones at indices 1 and 0. Entries past the end of the names array stay
     * cleared. For the active side this skips the current row; for the inactive side it starts at
     * its next pending row. With a counter of 2 and five names, indices 2, 1 and 0 get names 2, 3
     * and 4.
     */
    private void setDisabledT(ClListRowText[] DisabledT, int numActiveRow, String[] rowNames) {
        //DisabledTextUp
        for (int i=0; i<countDisableRowUp; i++) {
            DisabledT[i].setTextClear();
        }

        if (numActiveRow < rowNames.length) {
            // Slashes in row names are shown as spaces here and in every other place a name is
            // displayed.
            DisabledT[2].setOnlyText(rowNames[numActiveRow].replace('/',' '), "z", false);
        }
        if ((numActiveRow+1) < rowNames.length) {
            DisabledT[1].setOnlyText(rowNames[numActiveRow+1].replace('/',' '), "z", false);
        }
        if ((numActiveRow+2) < rowNames.length) {
            DisabledT[0].setOnlyText(rowNames[numActiveRow+2].replace('/',' '), "z", false);
        }

        //DisableTextDown
        if (lastRez.numrow >= 0) {
            if (lastRez.activeLR == 1) {
                DisabledTextDown[0].setOnlyText(rowNamesLeft[lastRez.numrow].replace('/',' '), "z", true);
            }
            if (lastRez.activeLR == 2) {
                DisabledTextDown[0].setOnlyText(rowNamesRight[lastRez.numrow].replace('/',' '), "z", true);
            }

        } else {
            DisabledTextDown[0].setTextClear();
        }
    }

    /**
     * Stores val in the shared row and returns the row's status as read before ChangeStatus, which
     * may load the next row into that same object.
     */
    public boolean setValueInActiveRow(int val) {
        row.setVal(val);

        boolean currentStatus = row.getStatus();

        ChangeStatus();

        return currentStatus;
    }

    /**
     * Setting the active side to 2 and the right counter to 1 first lets doLeft pass its guard and
     * then revert right to 0. Play therefore starts on rowNamesLeft[0] with left 1 and right 0.
     * This method creates lastRez, which setDisabledT and ChangeStatus both read, so it must run
     * before any value is entered.
     */
    public void gameStart() {
        statusGame = 0;
        activeLeftRight = 2;
        numberRowActiveLeft = 0;
        numberRowActiveRight = 1;

        isAutoReverseLeft = false;
        isAutoReverseRight = false;

        lastRez = new TLastRez();

        // With max 0 the threshold in setProgressBarStyle is 0, so no progress falls under it;
        // this class never raises max again.
        mGameForTwoProgressBarLeft.setMax(0); //reset
        mGameForTwoProgressBarRight.setMax(0);

        doLeft(); //start on the left

        mtvGameTimeGameTwo.setText(ClUtils.getTimeStringFormat(0L));

        setBorderValue();
    }

    /**
     * Advances only when the shared row reports status true, but the border labels are refreshed
     * in every case. Example with countRow 10 and a left counter of 1: lastRez gets left row 0,
     * the counter becomes 2, and rowNamesLeft[1] is loaded.
     */
    protected  void ChangeStatus() {
        int i = 0;

        if (row.getStatus()) {
            if (activeLeftRight == 1) {
                i = numberRowActiveLeft;
            } else {
                i = numberRowActiveRight;
            }

            lastRez.activeLR = activeLeftRight;
            lastRez.numrow = i - 1;

            i++;

            if (activeLeftRight == 1) {
                numberRowActiveLeft = i;
            } else {
                numberRowActiveRight = i;
            }

            // A next row is loaded only while one remains. Once i - 1 equals countRow, the side is
            // done and its counter stays at countRow + 1.
            if ((i-1) < countRow) {
                if (activeLeftRight == 1) {
                    setTextToActiveRow(rowNamesLeft[i - 1]);
                } else {
                    setTextToActiveRow(rowNamesRight[i - 1]);
                }

                setDisabledT(DisabledTextUpLeft, numberRowActiveLeft, rowNamesLeft);
                setDisabledT(DisabledTextUpRight, numberRowActiveRight, rowNamesRight);
            }

            // When the left side has just finished and the right still has rows, switch to the
            // right side once. doRight leaves the finished left counter alone because it exceeds
            // countRow.
            if ((numberRowActiveLeft-1) == countRow && !isAutoReverseLeft ) {
                if ((numberRowActiveRight-1) < countRow) {
                    doRight();
                    isAutoReverseLeft = true;
                }
            }

            // This mirrors the previous block for a finished right side.
            if ((numberRowActiveRight-1) == countRow && !isAutoReverseRight ) {
                if ((numberRowActiveLeft-1) < countRow) {
                    doLeft();
                    isAutoReverseRight = true;
                }
            }

            // Both counters at countRow + 1 means every row on both sides is complete, which is
            // the only path that sets statusGame to 1.
            if ( (numberRowActiveLeft-1) == countRow && (numberRowActiveRight-1) == countRow ) {
                statusGame = 1;
                ClUtils.setVisibiliryLinerLayout(R.id.llButGameForTwo, View.GONE, app);
                ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameGameForTwo, View.VISIBLE, app);

                mbtTextGameEndGameForTwo.setText(context.getString(R.string.str_youwin) +
                        " " + context.getString(R.string.str_newgamenew));

                endGameGraphics();

            }
        }
        setBorderValue();
    }

    public int getStatusGame() {
        return statusGame;
    }

    private void setTextToActiveRow(String s) {
        row.setText(s.replace('/',' '), R.color.colorFontLearnSelect, "z");
        row.getImageViewRight().setImageDrawable(null);
    }

    /**
     * Each label shows that side's counter, clamped to countRow. A finished side with 10 rows
     * holds 11 and shows 10, then the str_for text, then 10.
     */
    private void setBorderValue() {
        int loop1 = (numberRowActiveLeft> countRow) ? countRow : numberRowActiveLeft;
        int loop2 = (numberRowActiveRight> countRow) ? countRow : numberRowActiveRight;


        mtvGameBorderGameTwoLeft.setText(Integer.toString(loop1) + " " + context.getString(R.string.str_for) + " " + Integer.toString(countRow));
        mtvGameBorderGameTwoRight.setText(Integer.toString(loop2) + " " + context.getString(R.string.str_for) + " " + Integer.toString(countRow));
    }

    /**
     * Shows the same end dialog as a win, but with the lost text.
     */
    public void endGame() {
        ClUtils.setVisibiliryLinerLayout(R.id.llButGameForTwo, View.GONE,app);
        ClUtils.setVisibiliryLinerLayout(R.id.llDialogEndGameGameForTwo, View.VISIBLE,app);

        mbtTextGameEndGameForTwo.setText(context.getString(R.string.str_youlost) +
                " " + context.getString(R.string.str_newgamenew));

        endGameGraphics();

    }

    /**
     * Raising both counters to countRow + 1 makes doLeft and doRight return false from here on and
     * keeps both labels at countRow.
     */
    private void endGameGraphics() {
        mGameForTwoimageButtonLeft.setBackgroundResource(R.drawable.ic_action_left_black);
        mGameForTwoimageButtonRight.setBackgroundResource(R.drawable.ic_action_right_black);

        mGameForTwoProgressBarLeft.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbar));
        mGameForTwoProgressBarRight.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbar));

        numberRowActiveLeft = countRow + 1;
        numberRowActiveRight = countRow + 1;
    }

    /**
     * Returns false when the left side is already active or finished. Otherwise it moves the left
     * counter on to its next row and takes back the right side's increment for its unfinished row,
     * so the right counter again counts completed rows.
     */
    public boolean doLeft() {
        if (activeLeftRight == 1) {
            return false;
        }

        if (numberRowActiveLeft<=countRow) {
            activeLeftRight = 1;

            numberRowActiveLeft++;
            setTextToActiveRow(rowNamesLeft[numberRowActiveLeft - 1]);

            if (numberRowActiveRight<=countRow) {
                numberRowActiveRight--; //revert
            }

            setDisabledT(DisabledTextUpLeft, numberRowActiveLeft, rowNamesLeft);
            setDisabledT(DisabledTextUpRight, numberRowActiveRight, rowNamesRight);

            setBorderValue();

            doLeftGraphic();

            return true;

        } else {
            return false;
        }
    }

    /**
     * This is the mirror of doLeft. It refuses when the right side is already active or finished.
     */
    public boolean doRight() {
        if (activeLeftRight == 2) {
            return false;
        }

        if (numberRowActiveRight<=countRow) {
            activeLeftRight = 2;

            numberRowActiveRight++;
            setTextToActiveRow(rowNamesRight[numberRowActiveRight - 1]);

            if (numberRowActiveLeft<=countRow) {
                numberRowActiveLeft--; //revert
            }

            setDisabledT(DisabledTextUpLeft, numberRowActiveLeft, rowNamesLeft);
            setDisabledT(DisabledTextUpRight, numberRowActiveRight, rowNamesRight);

            setBorderValue();

            doRightGraphic();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Each group of six text views is recolored together when sides switch. These views must be
     * set before gameStart.
     */
    public void setGraphicElem(TextView m1Left, TextView m2Left, TextView m3Left, TextView m4Left, TextView m5Left, TextView m6Left,
                               TextView m1Right, TextView m2Right, TextView m3Right, TextView m4Right, TextView m5Right, TextView m6Right,
                               ProgressBar prgLeft, ProgressBar prgRight, ImageButton imgBtRight, ImageButton imgBtLeft) {
        mtvGameTwoLeftDis1Left = m1Left;
        mtvGameTwoRightDis1Left = m2Left;
        mtvGameTwoLeftDis2Left = m3Left;
        mtvGameTwoRightDis2Left = m4Left;
        mtvGameTwoLeftDis3Left = m5Left;
        mtvGameTwoRightDis3Left = m6Left;
        mtvGameTwoLeftDis1Right = m1Right;
        mtvGameTwoRightDis1Right = m2Right;
        mtvGameTwoLeftDis2Right = m3Right;
        mtvGameTwoRightDis2Right = m4Right;
        mtvGameTwoLeftDis3Right = m5Right;
        mtvGameTwoRightDis3Right = m6Right;
        mGameForTwoProgressBarLeft = prgLeft;
        mGameForTwoProgressBarRight = prgRight;
        mGameForTwoimageButtonRight = imgBtRight;
        mGameForTwoimageButtonLeft = imgBtLeft;
    }

    /**
     * Draws the right side as active: right labels turn black and left labels turn grey. The left
     * button gets the arrow icon unless the left side is finished, in which case it gets the same
     * icon as the active button.
     */
    private void doRightGraphic() {
        mGameForTwoimageButtonRight.setBackgroundResource(R.drawable.ic_action_right_black);
        mGameForTwoimageButtonLeft.setBackgroundResource(R.mipmap.ic_left_arrow);

        mtvGameTwoLeftDis1Left.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoRightDis1Left.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoLeftDis2Left.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoRightDis2Left.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoLeftDis3Left.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoRightDis3Left.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));

        mtvGameTwoLeftDis1Right.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoRightDis1Right.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoLeftDis2Right.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoRightDis2Right.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoLeftDis3Right.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoRightDis3Right.setTextColor(context.getResources().getColor(R.color.colorBlack));

        setProgressBarStyle();

        if (numberRowActiveLeft > countRow) {
            mGameForTwoimageButtonLeft.setBackgroundResource(R.drawable.ic_action_left_black);

        }
    }

    /**
     * This is the mirror of doRightGraphic, with the left side active.
     */
    private void doLeftGraphic() {

        mGameForTwoimageButtonLeft.setBackgroundResource(R.drawable.ic_action_left_black);
        mGameForTwoimageButtonRight.setBackgroundResource(R.mipmap.ic_right_arrow);

        mtvGameTwoLeftDis1Left.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoRightDis1Left.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoLeftDis2Left.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoRightDis2Left.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoLeftDis3Left.setTextColor(context.getResources().getColor(R.color.colorBlack));
        mtvGameTwoRightDis3Left.setTextColor(context.getResources().getColor(R.color.colorBlack));

        mtvGameTwoLeftDis1Right.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoRightDis1Right.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoLeftDis2Right.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoRightDis2Right.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoLeftDis3Right.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));
        mtvGameTwoRightDis3Right.setTextColor(context.getResources().getColor(R.color.colorDisabledTextView));

        setProgressBarStyle();

        if (numberRowActiveRight > countRow) {
            mGameForTwoimageButtonRight.setBackgroundResource(R.drawable.ic_action_right_black);

        }
    }

    /**
     * Chooses each bar's drawable from two things: whether its side is active, and whether its
     * progress is below a third of the maximum, which is read from the left bar for both bars.
     * With max 90 the threshold is 30, so an active left bar at 20 gets
     * verticalprogressbar2active.
     */
    public void setProgressBarStyle() {
        int valLeft = mGameForTwoProgressBarLeft.getProgress();
        int valRight = mGameForTwoProgressBarRight.getProgress();
        int max = mGameForTwoProgressBarLeft.getMax();

        if (activeLeftRight == 1) {
            // max/3 is integer division, so the threshold is truncated before rounding; max 10
            // gives 3.
            if (valLeft < Math.round(max/3)) {
                mGameForTwoProgressBarLeft.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbar2active));

            } else {
                mGameForTwoProgressBarLeft.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbaractive));
            }

        } else {
            if (valLeft < Math.round(max/3)) {
                mGameForTwoProgressBarLeft.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbar2));

            } else {
                mGameForTwoProgressBarLeft.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbar));
            }
        }

        if (activeLeftRight == 2) {
            if (valRight < Math.round(max/3)) {
                mGameForTwoProgressBarRight.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbar2active));

            } else {
                mGameForTwoProgressBarRight.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbaractive));
            }
        } else {
            if (valRight < Math.round(max/3)) {
                mGameForTwoProgressBarRight.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbar2));

            } else {
                mGameForTwoProgressBarRight.setProgressDrawable(context.getResources().getDrawable(R.drawable.verticalprogressbar));
            }
        }
    }
}
