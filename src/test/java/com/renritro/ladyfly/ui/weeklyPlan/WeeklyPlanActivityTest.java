/*
 * Checks the weekly plan end to end against the backend. A plan entry for today's weekday is set
 * on the server before the app starts. The test then checks that the routines tab button shows
 * that text and opens a seven-row weekly list. Tomorrow's row is edited and today's row is
 * emptied. Only the non-empty edit may reach the server.
 */
package com.renritro.ladyfly.ui.weeklyPlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.ui.routines.RoutineServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeeklyPlanActivityTest {

    /**
     * Day titles indexed by the weekday number RoutineServer.today() returns, so DAYS[today] is
     * the title of today's entry.
     */
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void dailyAndWeeklyPlan() throws Exception {
        SignedIn.newAccount();
        int today = RoutineServer.today();
        // The entry is stored on the server before launch, so the app can only show it by fetching
        // it.
        RoutineServer.call("PATCH", "weekly_plans", update(DAYS[today], "Water the plants"));
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        // The launch shows a dialog that would sit over the activity; it is dismissed before any
        // view is touched.
        ShadowDialog.getLatestDialog().dismiss();

        // the routines tab shows today's plan; its button opens the weekly plan
        TextView daily = main.findViewById(R.id.btnWeeklyPlan);
        assertTrue(AppHost.waitFor(() -> "Water the plants".equals(daily.getText().toString()), 20000));
        daily.performClick();
        Activity weekly = AppHost.next(20000);
        RecyclerView list = weekly.findViewById(R.id.list);
        // Both counts are awaited because text() uses findViewHolderForAdapterPosition, which
        // returns null for a row that is not yet laid out.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() == 7, 20000));
        AppHost.screenshot(weekly, "weekly-plan");
        assertEquals("Water the plants", text(list, today).getText().toString());

        // tomorrow's new text is sent; today's emptied text is not
        int tomorrow = (today + 1) % 7;
        EditText next = text(list, tomorrow);
        // Each row is edited in the order tap, type, Done; the Done action is what the test
        // expects to submit the text.
        next.performClick();
        next.setText("Mop the floor");
        next.onEditorAction(EditorInfo.IME_ACTION_DONE);
        EditText current = text(list, today);
        current.performClick();
        current.setText("");
        current.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppHost.waitFor(() -> "Mop the floor".equals(serverPlan(tomorrow)), 20000));
        // The wait gives any request carrying today's empty text time to arrive before the
        // server's value is checked.
        AppHost.idle(500);
        assertEquals("Water the plants", serverPlan(today));
    }

    /**
     * Returns the editable text of the row at that adapter position; it fails if the row has no
     * laid-out holder.
     */
    private static EditText text(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.etText);
    }

    /**
     * Builds a PATCH body of the form {"weekly_plan": [{"title": title, "content": content}]}
     * holding a single day.
     */
    private static JsonObject update(String title, String content) {
        JsonObject day = new JsonObject();
        day.addProperty("title", title);
        day.addProperty("content", content);
        JsonArray days = new JsonArray();
        days.add(day);
        JsonObject body = new JsonObject();
        body.add("weekly_plan", days);
        return body;
    }

    /**
     * Reads the whole plan and indexes it by weekday, so it relies on the server listing the days
     * in DAYS order.
     */
    private static String serverPlan(int day) {
        return RoutineServer.call("GET", "weekly_plans", null).getAsJsonArray().get(day).getAsJsonObject()
            .get("content").getAsString();
    }
}
