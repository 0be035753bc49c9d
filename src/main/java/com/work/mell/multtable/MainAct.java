/*
 * Main screen, with a navigation drawer whose items open the learning screen, the tests and the
 * games. It also holds a RecyclerView of statistics cards, rebuilt from StatObject in every
 * onStart so that it reflects results saved by other screens. Two games are gated by preference
 * flags; until a flag reads "1", its item opens a reward-video dialog instead, given the flag key
 * and the navigation view. onStart also calls setStatusOpenCloseGame with the navigation view. The
 * drawer opens by itself while APP_FIRST_OPEN contains "0".
 */
package com.work.mell.multtable;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.work.mell.multtable.ListViewFiles.RVAdapterCard;
import com.work.mell.multtable.ObjectClass.StatObject;
import com.work.mell.multtable.Utils.ClUtils;
import com.work.mell.multtable.Utils.LoaderRewardItems;
import com.work.mell.multtable.Utils.ParamForLoader;

import java.util.List;

public class MainAct extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private int rezhim_gametwo = 2;
    NavigationView navigationView;
    LoaderRewardItems LI;
    ParamForLoader PFL;
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ClUtils.SetIncrementPreferense("CNT_SHOW_APPLICATION", this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The flag is set to "1" straight after, so the drawer opens by itself on only that one
        // launch.
        if (ClUtils.GetPreferens(ClUtils.APP_FIRST_OPEN, this).contains("0")) {
            drawer.openDrawer(Gravity.START);
            ClUtils.SetPreferens(ClUtils.APP_FIRST_OPEN,"1", this);

        }
        rv = findViewById(R.id.rvStatCards);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        // Fixed-size hint: changes to the adapter do not resize the RecyclerView itself.
        rv.setHasFixedSize(true);
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A single pair, "key" and "1", handed to ShowNewWindow for the screens opened here.
        String[][] str = new String[1][2];
        str[0][0] = "key";
        str[0][1] = "1";

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.btLearn) {
            ClUtils.ShowNewWindow(this, LearnAct.class, str);
        } else if (id == R.id.btYangPlayer1) {
            ClUtils.changeListNum(this);
        } else if (id == R.id.btProfessionalPlayer2) {
            ClUtils.BeginTest(this, "ProfessionalPlayer", 0);
        } else if (id == R.id.btExpertPlayer3) {
            ClUtils.BeginTest(this, "ExpertPlayer", 0);
        } else if (id == R.id.btGameWithPlayer) {
            ClUtils.ShowNewWindow(this, GameExam.class, str);
        } else if (id == R.id.btGameWithTime) {
            // GameTwo reads the same game_with_timefortwo_mnog preference to choose its fixed
            // nine-row mode. Here it decides whether GameTwo opens directly or through
            // changeListNumForGameTwo.
            if (ClUtils.GetPreferens(ClUtils.GAME_TWO_IS_OPENED, this).equals("1")) {
                boolean rez = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("game_with_timefortwo_mnog", false);
                if (!rez) {
                    ClUtils.ShowNewWindow(this, GameTwo.class, str);
                } else {
                    ClUtils.changeListNumForGameTwo(this);
                }
            } else {

                // The message joins the two counts from ClUtils between resource texts; the flag
                // key and navigationView are passed along with it.
                ClUtils.showRewardVideoDialogAndReward(this,
                        getString(R.string.str_rewarddialog_title),
                        getString(R.string.str_rewarddialog_message1) +
                                " " + Integer.toString(ClUtils.cntProfessionalGameTwo) + " " +
                                getString(R.string.str_rewarddialog_message2) + " " +
                                Integer.toString(ClUtils.cntExpertGameTwo) + " " +
                                getString(R.string.str_rewarddialog_message3),
                        getString(R.string.str_rewarddialog_positivebutton),
                        ClUtils.GAME_TWO_IS_OPENED,
                        getString(R.string.str_gametime),
                        navigationView);
            }
        } else if (id == R.id.btGameForTwo) {

            if (ClUtils.GetPreferens(ClUtils.GAME_FOR_TWO_IS_OPENED, this).equals("1")) {
                ClUtils.ShowNewWindow(this, GameForTwo.class, str);
            } else {

                // Same gate as the timed game, but using the counts and flag key of the game for
                // two.
                ClUtils.showRewardVideoDialogAndReward(this,
                        getString(R.string.str_rewarddialog_title),
                        getString(R.string.str_rewarddialog_message1) +
                                " " + Integer.toString(ClUtils.cntProfessionalGameForTwo) + " " +
                                getString(R.string.str_rewarddialog_message2) + " " +
                                Integer.toString(ClUtils.cntExpertGameForTwo) + " " +
                                getString(R.string.str_rewarddialog_message3),
                        getString(R.string.str_rewarddialog_positivebutton),
                        ClUtils.GAME_FOR_TWO_IS_OPENED,
                        getString(R.string.str_gamefortwo),
                        navigationView);
            }


        } else if (id == R.id.buttonPre) {
            // Opens MPA as a plain intent, without the key pair.
            Intent intent = new Intent(this, MPA.class);
            startActivity(intent);
        } else if (id == R.id.buttonRate) {
            ClUtils.showRateDialogAndRate(this);
        }

        // Every item closes the drawer, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Runs on each return to this screen, so a new adapter picks up statistics written in the
     * meantime.
     */
    @Override
    protected void onStart() {
        super.onStart();
        StatObject SO = new StatObject(this);
        List<StatObject.Stat> lS=SO.getListStat();
        RVAdapterCard adapter = new RVAdapterCard(lS);
        rv.setAdapter(adapter);

        ClUtils.setStatusOpenCloseGame(this, navigationView);

    }


    /**
     * Has the View-parameter form used for click handlers named in layouts. It resets the
     * counters, times and records for the U, P and E suffixes to "0" and leaves other stored keys
     * as they are.
     */
    public void cliclclearprogress(View v){
        ClUtils.SetPreferens("COUNTER_TEST_U","0",this);
        ClUtils.SetPreferens("COUNTER_TEST_P","0",this);
        ClUtils.SetPreferens("COUNTER_TEST_E","0",this);

        ClUtils.SetPreferens("TIME_TEST_U","0",this);
        ClUtils.SetPreferens("TIME_TEST_P","0",this);
        ClUtils.SetPreferens("TIME_TEST_E","0",this);

        ClUtils.SetPreferens("TIME_RECORD_TEST_U","0",this);
        ClUtils.SetPreferens("TIME_RECORD_TEST_P","0",this);
        ClUtils.SetPreferens("TIME_RECORD_TEST_E","0",this);

    }

}
