/*
 * Fetches today's newsletters from the backend for today's date in dd/MM/yyyy form. It then opens
 * the mailing screen from the routines tab and checks that the rows show the same titles. Tapping
 * the first row must open DailyMailingDetailActivity with that item's title and content.
 */
package com.renritro.ladyfly.ui.dailyMailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.dailyMailing.dailyMailingDetail.DailyMailingDetailActivity;
import com.renritro.ladyfly.ui.notes.NotesListsSupport;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's mailing from the routines tab, and one item's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DailyMailingActivityTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void showsTodaysItemsAndOpensOne() throws Exception {
        SignedIn.newAccount();
        // The date uses the JVM's default time zone; day 5 of month 3 is written as 05/03/
        // followed by the four-digit year.
        JsonArray today = (JsonArray) NotesListsSupport.call("GET",
                "daily_newsletters?date=" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), null);
        List<String> titles = new ArrayList<>();
        for (JsonElement item : today) titles.add(item.getAsJsonObject().get("title").getAsString());

        Activity main = NotesListsSupport.startOnTab(R.id.navigation_routines);
        main.findViewById(R.id.btnMailing).performClick();
        Activity mailing = AppHost.next(5000);
        RecyclerView list = mailing.findViewById(R.id.list);
        // The list fills after the screen appears, so the titles are polled for up to 10 s.
        assertTrue(AppHost.waitFor(() -> NotesListsSupport.rowsAre(list, R.id.tvTitle, titles), 10000));
        AppHost.screenshot(mailing, "daily-mailing");

        // The view holder for position 0 exists only because the wait above saw the rows laid out.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppHost.next(5000);
        assertEquals(DailyMailingDetailActivity.class, detail.getClass());
        assertEquals(titles.get(0), ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(today.get(0).getAsJsonObject().get("content").getAsString(),
                ((TextView) detail.findViewById(R.id.tvText)).getText().toString());
        AppHost.screenshot(detail, "daily-mailing-detail");
    }
}
