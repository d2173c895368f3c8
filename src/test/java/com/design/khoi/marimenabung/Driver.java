/*
 * Static helpers let the Robolectric tests drive the app as a user would: start activities, follow
 * the intent a tap recorded, tap views, turn picker wheels, read dialogs, toasts and alerts, and
 * seed the database. Almost every action ends in idle(), so work posted to the main looper has run
 * before the test reads the screen. next() takes the intent the previous tap left on the shadow
 * activity, so it must follow that tap and is called once per launch. seed() writes through the
 * app's own database classes, so screens opened afterwards read those rows.
 */
package com.design.khoi.marimenabung;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.design.khoi.marimenabung.Database.TabungDatabaseAdapter;
import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Fragment.SecondActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: taps, wheel scrolls, and the screens that taps open.
 */
final class Driver {

    /**
     * Only static members; no instance is ever made.
     */
    private Driver() {
    }

    static void idle() {
        // Runs every task already queued on the main looper, so follow-up work posted by a click
        // or lifecycle step is done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() drives the activity through create, start, resume and makes it visible before
        // the queued work is drained.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    /** The screen that the last tap on {@code from} opened. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // reads the launch after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names first makes a tap that opened the wrong screen fail here with both
        // names shown.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The new screen is built from the very intent the tap produced, so its extras and flags
        // reach it.
        return start(expected, intent);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps a picker dialog's submit on a device whose locale writes Persian digits. */
    static void submitInPersian(View picker) {
        // The default locale is swapped to Persian only for this one tap; the finally block
        // restores it even if the tap throws, so later tests keep their locale.
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("fa"));
        try {
            tap(picker, R.id.button_submit_value_id);
        } finally {
            Locale.setDefault(device);
        }
    }

    static String text(View root, int id) {
        // The view must be a TextView (or subclass such as EditText); any other view fails the
        // cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Turns a picker's wheel to {@code value}, as a finger does: its change listener hears it. */
    static void scroll(View root, int id, int value) {
        try {
            // setValueInternal is a private NumberPicker method; passing true as its second
            // argument makes it notify the OnValueChangeListener, which the public setValue does
            // not do.
            Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            setValue.setAccessible(true);
            setValue.invoke(root.findViewById(id), value, true);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError so the test fails instead of running
            // on with the wheel unturned.
            throw new AssertionError(e);
        }
    }

    /** The content of the dialog fragment on top of the activity. */
    static View dialog(FragmentActivity activity) {
        // All fragments are scanned and the last showing DialogFragment in the manager's list is
        // kept, so with several dialogs open the one listed last wins.
        DialogFragment shown = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                shown = (DialogFragment) fragment;
            }
        }
        // Callers must have opened a dialog fragment first; the dialog's decor view holds every id
        // in its layout.
        Dialog dialog = shown.getDialog();
        return dialog.getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String alert() {
        // The latest dialog is cast to the framework android.app.AlertDialog, so only that kind of
        // alert can be read here.
        return shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Stores a tabung and its deposits; returns its id. */
    static String seed(String type, double target, double fixed, double... deposits) {
        // insertTabung returns the new row id as a long; it is turned into a String because the
        // other database calls take ids as text.
        String id = Long.toString(new TabungDatabaseAdapter(RuntimeEnvironment.getApplication())
                .insertTabung("Kasut", "Siti", type, target, fixed));
        for (double deposit : deposits) {
            // Each deposit becomes its own row with a no-op callback; with no deposits the tabung
            // starts empty.
            new TabungDatabaseTabOne(RuntimeEnvironment.getApplication()).insertCurrentData(id, deposit, value -> { });
        }
        return id;
    }

    /** The detail screen of the first tabung, opened from its card in the list. */
    static SecondActivity open() {
        // A null intent starts the list as the menu would; card 0 is the first laid-out row.
        MainActivity list = start(MainActivity.class, null);
        tap(card(list, 0));
        return next(list, SecondActivity.class);
    }

    static View card(MainActivity list, int position) {
        // getChildAt counts laid-out children, not adapter positions, and gives null when there
        // are fewer, which a test relies on for an empty list.
        return ((RecyclerView) list.findViewById(R.id.tabung_recycler_view_id)).getChildAt(position);
    }

    static View page(SecondActivity second, int position) {
        ((ViewPager) second.findViewById(R.id.view_pager_id)).setCurrentItem(position);
        idle();
        return second.getWindow().getDecorView();
    }
}
