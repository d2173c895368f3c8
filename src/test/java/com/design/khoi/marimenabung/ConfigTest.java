/*
 * Robolectric tests that drive the settings page, index 2 of SecondActivity, through the Driver
 * helpers. They check both what the screen shows and what the database holds. They cover editing
 * the title, the length, no-change and target checks, a type change from saving to target, and
 * deleting after a confirm. Expected texts are the Malay strings.
 */
package com.design.khoi.marimenabung;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Fragment.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import static com.design.khoi.marimenabung.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * fetchSavingData calls back only when the row exists, so a deleted tabung gives an empty map.
     */
    private static HashMap<String, String> stored(String id) {
        HashMap<String, String> row = new HashMap<>();
        new TabungDatabaseTabOne(org.robolectric.RuntimeEnvironment.getApplication()).fetchSavingData("save", id, row::putAll);
        return row;
    }

    /**
     * Returns the picker unsubmitted so each test chooses how to submit it.
     */
    private static View pickTarget(SecondActivity second, View screen, int target) {
        tap(screen, R.id.tabung_edittext_target_id);
        View picker = dialog(second);
        scroll(picker, R.id.numberpicker_one_update_target_id, target);
        return picker;
    }

    @Test
    public void editStoresNewTitleShownInList() {
        seed("saving", 0, 0, 15);
        SecondActivity second = open();
        View screen = page(second, 2);
        assertEquals("Kasut", text(screen, R.id.tabung_edittext_title_id));
        // The first tap switches to edit mode, which relabels the button "Hantar", and the next
        // tap submits.
        tap(screen, R.id.tabung_button_submit_edit_id);
        assertEquals("Hantar", text(screen, R.id.tabung_button_submit_edit_id));
        type(screen, R.id.tabung_edittext_title_id, "Motor");
        tap(screen, R.id.tabung_button_submit_edit_id);
        assertEquals("Tabung dikemas kini", toast());
        assertEquals("Ubah", text(screen, R.id.tabung_button_submit_edit_id));
        // A freshly started MainActivity shows the new title on its first card.
        assertEquals("Motor", text(card(start(MainActivity.class, null), 0), R.id.title_id));
    }

    @Test
    public void editChecksLengthChangeAndTargetAboveTotal() {
        String id = seed("saving", 0, 0, 15);
        SecondActivity second = open();
        View screen = page(second, 2);
        tap(screen, R.id.tabung_button_submit_edit_id);
        // Submitting with nothing changed gives only a toast.
        tap(screen, R.id.tabung_button_submit_edit_id);
        assertEquals("Tiada perubahan", toast());

        tap(screen, R.id.tabung_button_submit_edit_id);
        // "Basikal Baru1" has 13 characters, one over the title limit of 12, so the alert shows
        // and the stored title stays.
        type(screen, R.id.tabung_edittext_title_id, "Basikal Baru1");
        tap(screen, R.id.tabung_button_submit_edit_id);
        assertEquals("Tujuan maksimum 12 aksara dan nama maksimum 9 aksara", alert());
        assertEquals("Kasut", stored(id).get("title"));

        // The title goes back to a valid value so that only the target check can fail next.
        type(screen, R.id.tabung_edittext_title_id, "Kasut");
        ((Spinner) screen.findViewById(R.id.tabung_spinner_type_id)).setSelection(1);
        idle();
        // A target of 10 is refused with the alert, and the stored type stays "saving".
        submitInPersian(pickTarget(second, screen, 10));
        tap(screen, R.id.tabung_button_submit_edit_id);
        assertEquals("Sasaran baru mesti melebihi simpanan semasa", alert());
        assertEquals("saving", stored(id).get("type"));

        // A target of 50 passes: the field shows it formatted, and the row becomes a target with
        // "50.0", which is Double.toString's text.
        tap(pickTarget(second, screen, 50), R.id.button_submit_value_id);
        assertEquals("$50.00", text(screen, R.id.tabung_edittext_target_id));
        tap(screen, R.id.tabung_button_submit_edit_id);
        assertEquals("target", stored(id).get("type"));
        assertEquals("50.0", stored(id).get("target_saving"));
    }

    @Test
    public void deleteAsksThenRemovesTabungAndEntries() {
        String id = seed("saving", 0, 0, 15);
        SecondActivity second = open();
        View screen = page(second, 2);
        tap(screen, R.id.tabung_button_delete_tabung_id);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Padam tabung ini dan semua rekodnya?", shadowOf(confirm).getMessage().toString());
        // Cancelling leaves the row in place.
        tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Kasut", stored(id).get("title"));

        tap(screen, R.id.tabung_button_delete_tabung_id);
        confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Tabung dipadam", toast());
        Intent list = shadowOf(second).peekNextStartedActivity();
        // Leaving after the delete clears the task, so Back can't return to the removed tabung.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, list.getFlags());
        MainActivity main = next(second, MainActivity.class);
        // The list is empty, and both the row and its entries are gone.
        assertNull(card(main, 0));
        assertTrue(stored(id).isEmpty());
        assertTrue(new TabungDatabaseTabOne(main).fetchLog(id).isEmpty());
    }
}
