/*
 * Checks the learning screen. Picking a table button fills the nine rows with that table, gives
 * the button the active colour and leaves the others on the gradient. Every button and row
 * animates to full size. An interstitial is made for every second learn screen, counted under
 * CNT_SHOW_LEARN.
 */
package com.work.mell.multtable;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Transformation;

import com.work.mell.multtable.Utils.ClUtils;

import org.junit.Test;

import adnetwork.AdNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LearnActTest extends AppTest {

    private static String row(LearnAct learn, int i) {
        return text(learn, learn.getResources().getIdentifier("tv" + i, "id", learn.getPackageName()));
    }

    @Test
    public void learnShowsTheChosenTableAndHighlightsItsButton() {
        MainAct main = start(MainAct.class);
        select(main, R.id.btLearn);
        LearnAct learn = startNext(main, LearnAct.class);
        // Before any button is clicked the screen shows the 1 table.
        assertEquals("1 x 1 = 1", row(learn, 1));
        click(learn, R.id.bt7);
        assertEquals("7 x 1 = 7", row(learn, 1));
        assertEquals("7 x 9 = 63", row(learn, 9));
        int active = learn.getResources().getColor(R.color.colorBtnLearnActive);
        // The chosen button gets a plain active colour, while the others keep the gradient
        // drawable.
        assertEquals(active, ((ColorDrawable) learn.findViewById(R.id.bt7).getBackground()).getColor());
        assertEquals(R.drawable.gradient, shadowOf(learn.findViewById(R.id.bt1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void learnAnimatesEveryButtonAndRowToFullSize() {
        LearnAct learn = start(LearnAct.class);
        for (int i = 1; i <= 9; i++) {
            for (String name : new String[]{"bt" + i, "tv" + i}) {
                View view = learn.findViewById(learn.getResources().getIdentifier(name, "id", learn.getPackageName()));
                ViewAnimation animation = (ViewAnimation) view.getAnimation();
                // The animation is set up for a 100 by 40 view in a 300 by 600 parent and started
                // at time 0, then read at 1000 ms; entries 0 and 4 of the matrix are the x and y
                // scale, and both must be exactly 1.
                animation.initialize(100, 40, 300, 600);
                animation.setStartTime(0);
                Transformation t = new Transformation();
                animation.getTransformation(1000, t);
                float[] m = new float[9];
                t.getMatrix().getValues(m);
                assertEquals(name, 1f, m[0], 0f);
                assertEquals(name, 1f, m[4], 0f);
            }
        }
    }

    @Test
    public void everySecondLearnScreenShowsAnInterstitialWhenClosed() {
        // Fills the ad network so interstitials load and can be shown.
        AdNetwork.fill(true);
        // The first learn screen gets no interstitial, while the second one does.
        assertNull(start(LearnAct.class).mInterstitial);
        LearnAct second = start(LearnAct.class);
        assertNotNull(second.mInterstitial);
        int shown = AdNetwork.shown;
        // Closing the screens directly lets the second one show its ad; when closeScreens runs
        // again after the test, the list is already empty.
        closeScreens();
        assertEquals(shown + 1, AdNetwork.shown);
        assertEquals("2", ClUtils.GetPreferens("CNT_SHOW_LEARN", context()));
    }
}
