package com.renritro.ladyfly;

import android.app.Activity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import com.renritro.ladyfly.host.AppHost;
import org.robolectric.shadows.ShadowToast;

/** Test setup: what a user does on a screen (type into a field, leave it, tap) and the field errors and toasts shown. */
public final class UserInput {

    private UserInput() {
    }

    /** Focuses the field, clears it and types the text key by key (as a keyboard does, which also hides a shown error). */
    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        // Clearing first means the typed text replaces what the field held instead of adding to
        // it.
        field.setText("");
        // Each character becomes key down and up events sent to the focused field, so the field's
        // key and text listeners run.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    /** Moves the focus from the field to another one, so the first loses it. */
    public static void leave(Activity activity, int id, int nextId) {
        // Focusing the field first makes the second request a real focus loss, even if focus
        // started elsewhere.
        activity.findViewById(id).requestFocus();
        activity.findViewById(nextId).requestFocus();
        // A short idle lets the work triggered by the focus change run before the caller checks.
        AppHost.idle(100);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The click listener runs without any touch events.
        view.performClick();
        AppHost.idle(100);
    }

    /** The error the field shows, or null. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Waits for the field to show an error and returns it (null if none came). */
    public static String awaitError(Activity activity, int id) {
        // Waits up to 10 s. After a timeout the second read returns null.
        AppHost.waitFor(() -> error(activity, id) != null, 10000);
        return error(activity, id);
    }

    /** True when a shown TextView of the activity's window has this text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // isShown is false when the view or any ancestor is not visible, so text in a hidden
        // branch never counts.
        if (!view.isShown()) return false;
        // Only the whole text matches: "Save" does not match "Save all". contentEquals also
        // compares styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits for a toast and returns its text (null if none came). */
    public static String awaitToast() {
        // Any toast already shown in this test ends the wait at once.
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }
}
