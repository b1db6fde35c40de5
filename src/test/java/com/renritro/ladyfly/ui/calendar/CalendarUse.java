/*
 * Static helpers that the calendar tests share, in three groups. Setup signs in and seeds events,
 * either into the app's Room database or onto the backend over HTTP with the saved token. Readers
 * return the app's stored events, the backend's event names and the shadow alarm manager. Screen
 * steps open the calendar and find day cells, event rows and dialogs; others hand back results and
 * drag wheels. Finders only see children a RecyclerView has laid out, so most steps scroll or idle
 * before looking. Each database helper opens its own Room handle on the "ladyfly-db" file and
 * closes it before returning.
 */
package com.renritro.ladyfly.ui.calendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renritro.ladyfly.R;
import com.renritro.ladyfly.SignedIn;
import com.renritro.ladyfly.data.entity.Event;
import com.renritro.ladyfly.data.entity.Month;
import com.renritro.ladyfly.data.model.calendar.CalendarNotificationManager;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.host.AppHost;
import com.renritro.ladyfly.utils.notification.CustomAlarmManager;
import io.reactivex.schedulers.Schedulers;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Test setup and user steps for the calendar screens: the account's events, taps, wheels, results. */
public final class CalendarUse {

    private CalendarUse() {
    }

    /** Signs in a fresh account; the calendar guide is marked seen unless the test wants it. */
    public static void signIn(boolean guideSeen) throws Exception {
        SignedIn.newAccount();
        // False marks the guide as seen; with guideSeen false the preference is left at whatever
        // default the app uses.
        if (guideSeen) prefs().saveBoolean("calendar_guide", false);
        // The alarm singletons outlive a test's App under Robolectric: start them on this App
        for (Class<?> type : new Class<?>[]{CustomAlarmManager.class, CalendarNotificationManager.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // Each class must declare a static field named instance, or getDeclaredField throws
            // NoSuchFieldException and the sign-in fails.
            instance.set(null, null);
        }
    }

    public static PreferenceManager prefs() {
        return new PreferenceManager(RuntimeEnvironment.getApplication(), new Gson());
    }

    /** The given day from today at hour:minute. */
    public static Calendar day(int fromToday, int hour, int minute) {
        // Calendar.add rolls months and years: fromToday 1 on a month's last day gives the first
        // of the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so times built here compare exactly with times
        // stored from them.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** An event the account already has on the backend (times in seconds, as the app sends them). */
    public static JsonObject seed(String name, long timeMillis, int repeat, int repeatType, int signal, int signalType)
            throws Exception {
        JsonObject event = new JsonObject();
        event.addProperty("name", name);
        // Integer division drops the milliseconds: 90500 ms is sent as 90.
        event.addProperty("notification_time", timeMillis / 1000);
        event.addProperty("repeat", repeat);
        event.addProperty("repeat_type", repeatType);
        event.addProperty("signal", signal);
        event.addProperty("signal_type", signalType);
        // Returns the backend's reply parsed as JSON, the created event as the backend holds it.
        return new Gson().fromJson(http("POST", "events", event.toString()), JsonObject.class);
    }

    /** An event made earlier on this device and not yet synced, stored as the app stores a new one. */
    public static void seedLocal(String name, long timeMillis, int repeat, int repeatType, int signal, int signalType) {
        AppDatabase db = database();
        try {
            // The Event constructor takes repeat and signal before their types, an order unlike
            // this method's parameters; Status.NEW stores it as not yet synced, and blockingGet
            // waits for the insert to finish.
            db.eventDao().create(new Event(UUID.randomUUID().toString(), null, name, timeMillis, repeat, signal,
                    repeatType, signalType, new ArrayList<>(), new ArrayList<>(), null, null, Status.NEW)).blockingGet();
        } finally {
            db.close();
        }
    }

    private static AppDatabase database() {
        // A file database under the app's own name, so the app and these helpers see the same
        // rows; main-thread queries are allowed because tests call from the test thread.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "ladyfly-db")
                .allowMainThreadQueries().build();
    }

    public static List<String> backendEventNames() throws Exception {
        List<String> names = new ArrayList<>();
        // The window runs from 0 up to a ten-digit count of seconds, so any seeded time falls
        // within it.
        for (Object e : new Gson().fromJson(http("GET", "events?start_time=0&end_time=9999999999", null), JsonArray.class)) {
            names.add(((JsonObject) e).get("name").getAsString());
        }
        return names;
    }

    public static String http(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Uses the token the app saved; before any sign-in this sends an empty bearer value.
        c.setRequestProperty("Authorization", "Bearer " + prefs().getString("token", ""));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        StringBuilder text = new StringBuilder();
        // HttpURLConnection throws on an error status when the input stream is read, so a failed
        // request fails the calling test instead of returning an error body.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            char[] buffer = new char[4096];
            // Reads in 4096-char chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) text.append(buffer, 0, n);
        }
        return text.toString();
    }

    /** The events the app keeps in its database, removed ones included. */
    public static List<Event> stored() {
        AppDatabase db = database();
        try {
            // All four statuses are asked for so that removed events show up too.
            return db.eventDao().getByAsList(Status.NEW, Status.MODIFIED, Status.SYNCHRONIZED, Status.REMOVED);
        } finally {
            db.close();
        }
    }

    public static Event stored(String name) {
        // The first stored event with that name, or null when there is none.
        for (Event e : stored()) if (e.getName().equals(name)) return e;
        return null;
    }

    public static ShadowAlarmManager alarms() {
        // The shadow lets tests inspect the alarms the app has scheduled.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** From the launcher to the calendar: the routines tab's date button. */
    public static CalendarActivity openCalendar() {
        AppHost.start(AppHost.launchIntent());
        Activity main = AppHost.next(20000);
        assertNotNull(main);
        main.findViewById(R.id.btnCalendar).performClick();
        // The cast fails if the next activity is not the calendar.
        CalendarActivity calendar = (CalendarActivity) AppHost.next(20000);
        // Gives the new screen time for its first layout before tests look for views.
        AppHost.idle(300);
        return calendar;
    }

    /** Asks the calendar's events sync once more, as the app's start does; within 2 s of the last one it is held back. */
    public static void askSync(CalendarActivity calendar) {
        try {
            // Reads the field named presenter inside the activity's presenter object and casts it
            // to CalendarPresenter.
            java.lang.reflect.Field events = calendar.presenter.getClass().getDeclaredField("presenter");
            events.setAccessible(true);
            ((com.renritro.ladyfly.data.model.calendar.CalendarPresenter) events.get(calendar.presenter)).sync()
                    .subscribeOn(Schedulers.io()).subscribe((ids, error) -> { });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a dialog this screen itself shows (other screens' dialogs may be up too) and returns it. */
    public static Dialog dialogOf(Activity activity) {
        // A one-element array, because the lambda cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        assertTrue(AppHost.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                Context owner = dialog.getContext();
                while (owner != activity && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
                // When several of this screen's dialogs are showing, the last one in the shown
                // list wins.
                if (owner == activity && dialog.isShowing()) found[0] = dialog;
            }
            return found[0] != null;
        }, 20000));
        return found[0];
    }

    /** The day's cell in the month grid, scrolled into view. */
    public static View dayCell(CalendarActivity calendar, Calendar day) {
        RecyclerView months = calendar.findViewById(R.id.calendarMonth);
        // The presenter gives the month's adapter position; scrolling it to the top and idling
        // lays out its holder, otherwise findViewHolderForAdapterPosition returns null and the
        // next step throws.
        int position = calendar.presenter.getPositionOfSelectedMonth(
                new Month(day.get(Calendar.MONTH), day.get(Calendar.YEAR)));
        ((LinearLayoutManager) months.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        AppHost.idle(200);
        RecyclerView grid = months.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemMonthList);
        return cellWithDay(grid, day);
    }

    public static View cellWithDay(RecyclerView days, Calendar day) {
        // Cells are matched by day number alone: the first laid-out child whose label equals it
        // wins, and its month is not checked.
        String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            if (number.contentEquals(((TextView) cell.findViewById(R.id.dayText)).getText())) return cell;
        }
        // Null when no laid-out cell shows that number, which the week-pager test relies on.
        return null;
    }

    public static boolean hasDot(View cell) {
        // A hidden or gone indicator both count as no dot.
        return cell.findViewById(R.id.dayEventIndicator).getVisibility() == View.VISIBLE;
    }

    /** Taps the day in the month grid and returns the names in its event list. */
    public static List<String> selectDay(CalendarActivity calendar, Calendar day) {
        dayCell(calendar, day).performClick();
        AppHost.idle(300);
        return eventNames(calendar);
    }

    public static List<String> eventNames(CalendarActivity calendar) {
        List<String> names = new ArrayList<>();
        RecyclerView list = calendar.findViewById(R.id.calendarEvents);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out rows are read, in child order.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.itemEventName)).getText().toString());
        }
        return names;
    }

    public static View eventRow(CalendarActivity calendar, String name) {
        RecyclerView list = calendar.findViewById(R.id.calendarEvents);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.itemEventName)).getText())) return row;
        }
        // The message lists the names that are on screen, so a failure shows what was there
        // instead.
        throw new AssertionError(name + " not in " + eventNames(calendar));
    }

    /** Hands a finished screen's result to the screen that started it for a result, as Android does. */
    public static void returnResult(Activity parent, Activity child) {
        // Robolectric does not deliver results itself: once the child is finishing, its result
        // code and intent go to the parent's result callback, matched by the child's starting
        // intent.
        assertTrue(AppHost.waitFor(child::isFinishing, 20000));
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle(300);
    }

    /** Drags the wheel up by the given number of items and lets go slowly. */
    public static void turn(View wheel, int items) {
        // One wheel item is taken as twice 18 sp in pixels, rounded; where 1 sp is 1.5 px that is
        // 54 px, so turning by 3 drags 162 px up.
        float item = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics()) * 2);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float to = y - items * item;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
        // The second move repeats the same point a second later, so the release follows a pause
        // rather than motion.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, x, to, 0));
        // Lets the wheel settle on its new item before the caller reads it.
        AppHost.idle(500);
    }
}
