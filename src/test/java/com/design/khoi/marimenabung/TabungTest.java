/*
 * Robolectric tests of tabungs from end to end: creating a saving or a target from the list
 * through a config screen's RM and sen pickers and BuyingActivity, then the detail screen's pages,
 * deposits, withdrawals, running total and log. Tests either drive screens through Driver helpers
 * or seed rows with the database classes and then open a screen. They read card 0 and, in one
 * case, row id "1", so each relies on starting with no stored tabung. Refused amounts are
 * submitted under the Persian locale.
 */
package com.design.khoi.marimenabung;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.Database.TabungDatabaseAdapter;
import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Dialog.InitAddTargetSavingDialogFragment;
import com.design.khoi.marimenabung.Fragment.SecondActivity;
import com.design.khoi.marimenabung.Money.ConfigMoneyBuying;
import com.design.khoi.marimenabung.Money.ConfigMoneyBuyingTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import static com.design.khoi.marimenabung.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabungTest {

    /** Picks the amount on a config screen and sends it on to BuyingActivity. */
    private static BuyingActivity configure(MainActivity list, int button, Class<? extends androidx.fragment.app.FragmentActivity> screen,
                                            int[] rm, int[] sen) {
        // The tapped button decides the config screen, which must be of the given class.
        tap(list.findViewById(button));
        androidx.fragment.app.FragmentActivity config = next(list, screen);
        tap(config.findViewById(R.id.textView_onClick_set_RM));
        View picker = dialog(config);
        int[] rmPickers = {R.id.numberpicker_one_saving_id, R.id.numberpicker_two_saving_id,
                R.id.numberpicker_three_saving_id, R.id.numberpicker_four_saving_id};
        // rm fills the first rm.length RM pickers in order; the expected amounts show picker one
        // as the highest digit, so {0,1,2} gives 12 on the saving screen and {0,3,0,0} gives 300
        // on the target screen.
        for (int i = 0; i < rm.length; i++) {
            scroll(picker, rmPickers[i], rm[i]);
        }
        tap(picker, R.id.button_submit_value_id);
        tap(config.findViewById(R.id.textView_onClick_set_SEN));
        picker = dialog(config);
        // The two sen pickers give tens and units of sen, so {5,0} gives .50.
        scroll(picker, R.id.numberpicker_one_saving_id, sen[0]);
        scroll(picker, R.id.numberpicker_two_saving_id, sen[1]);
        tap(picker, R.id.button_submit_value_id);
        tap(config.findViewById(R.id.send_button_id));
        return next(config, BuyingActivity.class);
    }

    private static MainActivity save(BuyingActivity buying, String title, String name) {
        View screen = buying.getWindow().getDecorView();
        type(screen, R.id.buying_edittext_title_id, title);
        type(screen, R.id.buying_edittext_name_id, name);
        tap(screen, R.id.buying_save_button_id);
        // peekNextStartedActivity leaves the intent queued so next() can still take it; CLEAR_TOP
        // must be the only flag.
        Intent back = org.robolectric.Shadows.shadowOf(buying).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        return next(buying, MainActivity.class);
    }

    @Test
    public void savingCreatedFromListShowsItsFirstDeposit() {
        MainActivity list = start(MainActivity.class, null);
        BuyingActivity buying = configure(list, R.id.new_saving_button_id, ConfigMoneyBuying.class,
                new int[]{0, 1, 2}, new int[]{5, 0});
        assertEquals("$12.50", text(buying.getWindow().getDecorView(), R.id.buying_amount_id));
        list = save(buying, "Basikal", "Ali");
        assertEquals("Simpanan ditambah", toast());
        View card = card(list, 0);
        assertEquals("Basikal", text(card, R.id.title_id));
        assertEquals("Ali", text(card, R.id.name_id));
        assertEquals("$12.50", text(card, R.id.current_saving_id));
    }

    @Test
    public void listIsReadAgainWhenShownAgain() {
        // The controller is kept so the same list instance can be stopped and restarted.
        org.robolectric.android.controller.ActivityController<MainActivity> list =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        // With nothing stored the recycler has no first child.
        assertNull(card(list.get(), 0));
        seed("saving", 0, 0, 3);
        // The list must show the seeded 3 after a restart without being recreated, so it is read
        // again on return.
        list.pause().stop().restart().start().resume();
        idle();
        assertEquals("$3.00", text(card(list.get(), 0), R.id.current_saving_id));
    }

    @Test
    public void targetCreatedFromListKeepsTargetAndFixedSaving() {
        MainActivity list = start(MainActivity.class, null);
        // The target screen's four RM pickers give 300.
        BuyingActivity buying = configure(list, R.id.new_target_button_id, ConfigMoneyBuyingTarget.class,
                new int[]{0, 3, 0, 0}, new int[]{0, 0});
        View screen = buying.getWindow().getDecorView();
        tap(screen, R.id.buying_fixed_saving_id);
        View picker = dialog(buying);
        // Submitting the untouched fixed-saving picker, which is 0, must be refused with an alert.
        submitInPersian(picker);
        assertEquals("Jumlah mesti melebihi 0.00", alert());
        scroll(picker, R.id.numberpicker_one_add_fixed_saving_id, 5);
        tap(picker, R.id.button_submit_value_id);
        assertEquals("Simpanan tetap: $5.00", text(screen, R.id.buying_fixed_saving_id));
        list = save(buying, "Kasut", "Siti");
        View card = card(list, 0);
        assertEquals("Kasut", text(card, R.id.title_id));
        assertEquals("$0.00", text(card, R.id.current_saving_id));
        assertEquals("$300.00", text(card, R.id.current_target_id));
        // row::putAll copies the fetched fields; fixed_saving is stored as a double, so 5 reads
        // back as "5.0".
        HashMap<String, String> row = new HashMap<>();
        new TabungDatabaseTabOne(list).fetchSavingData("save", "1", row::putAll);
        assertEquals("5.0", row.get("fixed_saving"));
    }

    @Test
    public void targetDialogReplacesTheAmountAndRefusesZero() {
        // BuyingActivity is started straight from extras: 150 RM 50 sen, marked as a target.
        BuyingActivity buying = start(BuyingActivity.class, new Intent()
                .putExtra("rm", "150").putExtra("sen", "50").putExtra("flag_target", true));
        View screen = buying.getWindow().getDecorView();
        tap(screen, R.id.buying_target_button_id);
        // The target dialog is found through the framework FragmentManager under an empty tag.
        Dialog dialog = ((InitAddTargetSavingDialogFragment) buying.getFragmentManager().findFragmentByTag("")).getDialog();
        View picker = dialog.getWindow().getDecorView();
        submitInPersian(picker);
        assertEquals("Jumlah mesti melebihi 0.00", alert());
        assertTrue(dialog.isShowing());
        // Picking 200 replaces the 150.50 amount rather than adding to it.
        scroll(picker, R.id.numberpicker_one_add_target_saving_id, 200);
        tap(picker, R.id.button_submit_value_id);
        assertEquals("$200.00", text(screen, R.id.buying_amount_id));
        MainActivity list = save(buying, "Kasut", "Siti");
        assertEquals("$200.00", text(card(list, 0), R.id.current_target_id));
    }

    @Test
    public void detailHasTitledPagesAndSelectedPageUpdates() {
        String id = seed("target", 300, 5);
        SecondActivity second = open();
        androidx.viewpager.widget.PagerAdapter pages =
                ((androidx.viewpager.widget.ViewPager) second.findViewById(R.id.view_pager_id)).getAdapter();
        // The three pager titles are checked in page order.
        assertEquals("Simpanan semasa", pages.getPageTitle(0));
        assertEquals("Rekod", pages.getPageTitle(1));
        assertEquals("Butiran Tabung", pages.getPageTitle(2));
        // Page 2 shows the target with two decimals and no prefix.
        View screen = page(second, 2);
        assertEquals("300.00", text(screen, R.id.target_saving_info_id));
        // The target is changed in the database behind the open screen; selecting another page
        // must refresh the field to 450.00.
        new TabungDatabaseAdapter(second).updateTabungInfo(id, "Kasut", "Siti", "target", 450);
        page(second, 0);
        assertEquals("450.00", text(screen, R.id.target_saving_info_id));
    }

    @Test
    public void depositStartsAtFixedSavingAndRaisesTotal() {
        seed("target", 300, 5);
        SecondActivity second = open();
        View screen = second.getWindow().getDecorView();
        assertEquals("0.00", text(screen, R.id.current_saving_info_id));
        tap(screen, R.id.add_button_id);
        View picker = dialog(second);
        // The deposit picker opens at the tabung's fixed saving of 5.
        assertEquals(5, ((android.widget.NumberPicker) picker.findViewById(R.id.numberpicker_one_add_daily_id)).getValue());
        submitInPersian(picker);
        assertEquals("Simpanan ditambah", toast());
        tap(screen, R.id.add_button_id);
        picker = dialog(second);
        scroll(picker, R.id.numberpicker_one_add_daily_id, 20);
        tap(picker, R.id.button_submit_value_id);
        // 5 from the first deposit plus 20 gives 25.00.
        assertEquals("25.00", text(screen, R.id.current_saving_info_id));
    }

    @Test
    public void reachedTargetShowsAlertInsteadOfDepositDialog() {
        // A target of 10 already holds 10, so it is reached.
        seed("target", 10, 0, 10);
        SecondActivity second = open();
        tap(second.findViewById(R.id.add_button_id));
        assertEquals("Tahniah! Sasaran simpanan telah dicapai.", alert());
        // Every fragment must be a page fragment, proving no deposit dialog was added.
        for (androidx.fragment.app.Fragment fragment : second.getSupportFragmentManager().getFragments()) {
            assertTrue(fragment instanceof com.design.khoi.marimenabung.Fragment.Updateable
                    || fragment instanceof com.design.khoi.marimenabung.Fragment.TabungConfig);
        }
    }

    @Test
    public void withdrawalTakesFromTotalWithinItsChecks() {
        // Target 300, fixed saving 5, one deposit of 20.
        seed("target", 300, 5, 20);
        SecondActivity second = open();
        View screen = second.getWindow().getDecorView();
        tap(screen, R.id.minus_button_id);
        View picker = dialog(second);
        scroll(picker, R.id.numberpicker_one_minus_daily_id, 5);
        type(picker, R.id.edittext_sebab_keluar_duit_id, "buku");
        tap(picker, R.id.button_submit_value_id);
        assertEquals("Simpanan dikeluarkan", toast());
        // 20 less the 5 withdrawn leaves 15.00.
        assertEquals("15.00", text(screen, R.id.current_saving_info_id));

        tap(screen, R.id.minus_button_id);
        picker = dialog(second);
        // 100 exceeds the 15 held, so the withdrawal is refused with a toast.
        scroll(picker, R.id.numberpicker_one_minus_daily_id, 100);
        submitInPersian(picker);
        assertEquals("Jumlah dikeluarkan melebihi simpanan semasa", toast());
        // The reason has 33 characters, over the limit of 25; with 1 as the amount only the reason
        // check fails.
        type(picker, R.id.edittext_sebab_keluar_duit_id, "sebab yang terlalu panjang sekali");
        scroll(picker, R.id.numberpicker_one_minus_daily_id, 1);
        tap(picker, R.id.button_submit_value_id);
        assertEquals("Sebab terlalu panjang (maksimum 25 aksara)", toast());
        type(picker, R.id.edittext_sebab_keluar_duit_id, "");
        // An empty reason and 0 keep the dialog open and the total unchanged.
        scroll(picker, R.id.numberpicker_one_minus_daily_id, 0);
        tap(picker, R.id.button_submit_value_id);
        assertTrue(picker.isShown());
        assertEquals("15.00", text(screen, R.id.current_saving_info_id));
    }

    @Test
    public void totalIsDepositsLessWithdrawalsToTheSen() {
        // Two deposits, 0.7 and 0.1, on a plain saving.
        String id = seed("saving", 0, 0, 0.7, 0.1);
        TabungDatabaseTabOne tabOne = new TabungDatabaseTabOne(RuntimeEnvironment.getApplication());
        String[] total = new String[1];
        tabOne.getCurrentSaving(id, value -> total[0] = value);
        // Plain double addition of 0.7 and 0.1 gives 0.7999999999999999, so "0.8" requires the
        // total to be kept at sen precision; the callback must run before getCurrentSaving
        // returns, since the value is read right after.
        assertEquals("0.8", total[0]);
        tabOne.insertMinusCurrentSaving(id, 0.8, "semua", value -> { });
        tabOne.getCurrentSaving(id, value -> total[0] = value);
        // Withdrawing the whole 0.8 gives "0.0".
        assertEquals("0.0", total[0]);
        // A tabung with no rows also gives "0.0".
        tabOne.getCurrentSaving(seed("saving", 0, 0), value -> total[0] = value);
        assertEquals("0.0", total[0]);
    }

    @Test
    public void logListsDepositsAndWithdrawalsByDate() {
        String id = seed("saving", 0, 0, 20);
        new TabungDatabaseTabOne(RuntimeEnvironment.getApplication()).insertMinusCurrentSaving(id, 5, "buku", value -> { });
        // A deposit with an older date is written straight into saving_in so the log holds a row
        // from before today.
        try (android.database.sqlite.SQLiteDatabase db = new TabungDatabaseAdapter(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.execSQL("INSERT INTO saving_in (tabung_id, amount, date) VALUES (?, 7.5, '2025-01-02 10:00:00')", new Object[]{id});
        }
        SecondActivity second = open();
        page(second, 1);
        RecyclerView log = (RecyclerView) ((androidx.fragment.app.FragmentPagerAdapter)
                ((androidx.viewpager.widget.ViewPager) second.findViewById(R.id.view_pager_id)).getAdapter()).getItem(1).getView();
        // Three rows: the older deposit, today's deposit of 20, and the withdrawal of 5.
        assertEquals(3, log.getChildCount());
        // The older date shows day first with seconds; it comes first because it is oldest.
        assertEquals("02-01-2025 10:00:00", text(log.getChildAt(0), R.id.text_log_in_date_id));
        assertEquals("Simpan $7.50", text(log.getChildAt(0), R.id.text_log_in_desc_id));
        // Rows from today show "Today" and the hour and minute, and the test builds the same
        // prefix from the clock.
        String today = "Today " + new SimpleDateFormat("HH:mm").format(new Date());
        assertTrue(text(log.getChildAt(1), R.id.text_log_in_date_id).startsWith(today));
        assertEquals("Simpan $20.00", text(log.getChildAt(1), R.id.text_log_in_desc_id));
        assertTrue(text(log.getChildAt(2), R.id.text_log_out_date_id).startsWith(today));
        assertEquals("Keluar $5.00", text(log.getChildAt(2), R.id.text_log_out_desc_id));
        // The withdrawal row also shows its reason.
        assertEquals("buku", text(log.getChildAt(2), R.id.text_log_out_reason_id));
    }
}
