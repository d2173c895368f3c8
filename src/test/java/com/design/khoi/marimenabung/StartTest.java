/*
 * Robolectric tests of the first screens: the launcher resolves to the intro slider, whose button
 * leads to the menu and which, once seen, finishes straight away and forwards to the menu on the
 * next launch; and the menu, whose titles and version text are checked and whose two cards open
 * the tabung list and the settings.
 */
package com.design.khoi.marimenabung;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.design.khoi.marimenabung.Menu.MenuActivity;
import com.design.khoi.marimenabung.Preference.TabungPreferencesActivity;
import com.design.khoi.marimenabung.slider.SliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.design.khoi.marimenabung.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is the one the package manager gives for this app's package.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void introShowsOnceThenLeadsToMenu() {
        assertEquals(SliderActivity.class.getName(), launcher().getComponent().getClassName());
        SliderActivity intro = start(SliderActivity.class, launcher());
        View screen = intro.getWindow().getDecorView();
        assertEquals("Selamat datang ke Mari Menabung. Simpan sedikit demi sedikit untuk mencapai sasaran anda.",
                text(screen, R.id.slider_desc_id));
        // The slider button must start the menu; next() asserts that.
        tap(screen, R.id.slider_button_id);
        next(intro, MenuActivity.class);

        // A second launch in the same test must finish at once and send the user to the menu.
        Activity again = start(SliderActivity.class, launcher());
        assertTrue(again.isFinishing());
        assertEquals(MenuActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuShowsVersionAndOpensTabungsAndSettings() {
        MenuActivity menu = start(MenuActivity.class, null);
        View screen = menu.getWindow().getDecorView();
        assertEquals("Tabung Saya", text(screen, R.id.title_menabung_id));
        assertEquals("Tetapan", text(screen, R.id.title_setting_id));
        assertEquals("Mari Menabung: V1.0", text(screen, R.id.textview_version_id));
        // Each next() takes one started intent, so the settings tap is checked only after the list
        // launch has been taken.
        tap(screen, R.id.tabung_one_card_view_id);
        next(menu, MainActivity.class);
        tap(screen, R.id.setting_card_view_id);
        next(menu, TabungPreferencesActivity.class);
    }
}
