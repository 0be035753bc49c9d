/*
 * Covers the settings screen MPA, the theory page TeoryAct and the statistics row adapter. The
 * settings test checks each list preference's default against the values it offers, then shows
 * that a changed value reaches a game started afterwards. The theory tests check the page loaded
 * into the WebView and, separately, the raw-file reader, using a context whose resources return an
 * in-memory stream. The adapter test seeds one counter and checks that getView fills a new row and
 * refills a recycled one.
 */
package com.work.mell.multtable;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.work.mell.multtable.ListViewFiles.StatInfoAdapter;
import com.work.mell.multtable.ObjectClass.StatObject;
import com.work.mell.multtable.Utils.ClUtils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherScreensTest extends AppTest {

    @Test
    public void settingsOfferEveryKeyWithTheCodesDefaultAndTheGamesUseThem() {
        MainAct main = start(MainAct.class);
        select(main, R.id.buttonPre);
        MPA settings = startNext(main, MPA.class);
        // Each pair holds a preference key and its expected default. The loop also checks that
        // each default is one of the list's entry values, so the list can display it.
        String[][] lists = {{"test_pagecnt_profess", "3"}, {"test_pagecount_expert", "3"}, {"game_counts", "5"},
                {"game_count_time", "10"}, {"game_with_time_difficalty", "3"}, {"game_count_time_fortwo", "10"},
                {"game_with_timefortwo_difficalty", "3"}};
        for (String[] keyAndDefault : lists) {
            ListPreference pref = (ListPreference) settings.findPreference(keyAndDefault[0]);
            assertEquals(keyAndDefault[0], keyAndDefault[1], pref.getValue());
            assertTrue(Arrays.asList(pref.getEntryValues()).contains(keyAndDefault[1]));
        }
        // The professional page count offers exactly the nine tables, 1 to 9.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"),
                Arrays.asList(((ListPreference) settings.findPreference("test_pagecnt_profess")).getEntryValues()));
        assertFalse(((CheckBoxPreference) settings.findPreference("game_with_timefortwo_mnog")).isChecked());

        ((ListPreference) settings.findPreference("game_counts")).setValue("10");
        select(main, R.id.btGameWithPlayer);
        assertEquals("1 из 10", text(startNext(main, GameExam.class), R.id.tvGameBorderDown));
    }

    @Test
    public void theoryShowsItsPage() {
        TeoryAct teory = start(TeoryAct.class);
        assertEquals(teory.getString(R.string.str_teory), teory.getTitle());
        WebView web = teory.findViewById(R.id.webView);
        // The page is read back from the data last passed to loadDataWithBaseURL.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h2>Таблица умножения</h2>"));
        assertEquals("UTF-8", shadowOf(web).getLastLoadDataWithBaseURL().encoding);
        // Exactly one activity resolves for an explicit intent to TeoryAct, so the activity is
        // declared and reachable.
        assertEquals(1, teory.getPackageManager().queryIntentActivities(
                new android.content.Intent(teory, TeoryAct.class), 0).size());
    }

    @Test
    public void theoryReadsItsResourceAsUtf8AndClosesIt() {
        // This is a one-element array so the anonymous stream below can set the flag.
        final boolean[] closed = {false};
        Context ctx = new ContextWrapper(context()) {
            @Override
            public Resources getResources() {
                Resources res = super.getResources();
                // The real resources are wrapped so assets, metrics and configuration keep working
                // while only openRawResource is replaced.
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // The Cyrillic text is encoded as UTF-8, so it only matches if
                        // readRawTextFile decodes it as UTF-8.
                        return new ByteArrayInputStream("Таблица\n3 x 4".getBytes(Charset.forName("UTF-8"))) {
                            @Override
                            public void close() { closed[0] = true; }
                        };
                    }
                };
            }
        };
        // The expected text ends with a newline the input lacks, so each line read is appended
        // with its own break: two lines in, two newlines out.
        assertEquals("Таблица\n3 x 4\n", TeoryAct.readRawTextFile(ctx, R.raw.teory));
        // The reader must close the stream it opened.
        assertTrue(closed[0]);
    }

    @Test
    public void statInfoAdapterShowsAndReusesRows() {
        // Only the newcomer counter is set, and every other value stays unset.
        ClUtils.SetPreferens("COUNTER_TEST_U", "3", context());
        StatInfoAdapter adapter = new StatInfoAdapter(context(), R.layout.item_stat_info,
                new StatObject(context()).getListStat());
        FrameLayout parent = new FrameLayout(context());
        // Row 0 is the totals card, whose first value "3" comes from the seeded counter.
        View row = adapter.getView(0, null, parent);
        assertEquals(context().getString(R.string.stat_all), ((TextView) row.findViewById(R.id.tv_view_doc_caption)).getText());
        assertEquals(context().getString(R.string.stryyangplayer), ((TextView) row.findViewById(R.id.tv_doc_active_n1)).getText());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_doc_active_v1)).getText());
        // Passing the row as convertView must return that same view, refilled for item 2, the
        // record-time card. Its unset third value shows "-".
        assertSame(row, adapter.getView(2, row, parent));
        assertEquals(context().getString(R.string.stat_recordtime), ((TextView) row.findViewById(R.id.tv_view_doc_caption)).getText());
        assertEquals("-", ((TextView) row.findViewById(R.id.tv_doc_active_v3)).getText());
    }
}
