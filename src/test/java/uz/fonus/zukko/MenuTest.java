/*
 * Drives the main menu under Robolectric and checks what it shows and which screen each button
 * starts. Each test builds the menu, taps a button, then hands the intent the menu recorded to
 * Play.open. Play.open fails unless that intent targets the expected class, and it then builds the
 * started screen so its texts can be checked. Saved progress comes from Play.save, which writes
 * the LEVEL and COINS preferences before the menu is built.
 */
package uz.fonus.zukko;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uz.fonus.zukko.Play.text;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void firstRunHidesContinueAndStartsAtLevelOne() {
        // No Play.save here, so the menu reads an empty save and must treat the player as new.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.buttonContinue).getVisibility());
        assertEquals("Boshlash", text(main, R.id.buttonRestart));
        assertEquals("1-bosqich", text(main, R.id.levelText));

        main.findViewById(R.id.buttonRestart).performClick();
        // Play.open takes the intent the menu just started, so the level title shows which level
        // the play screen was actually given.
        assertEquals("1-bosqich", text(Play.open(PlayingActivity.class, main).get(), R.id.level_title));
    }

    @Test
    public void savedProgressContinuesOrRestartsAfterTheQuestion() {
        // The stored level is an index from zero, shown one higher: 3 becomes "4-bosqich" on the
        // menu and on the play screen.
        Play.save(3, 40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttonContinue).getVisibility());
        assertEquals("Yangi o‘yin", text(main, R.id.buttonRestart));
        assertEquals("4-bosqich", text(main, R.id.levelText));

        main.findViewById(R.id.buttonContinue).performClick();
        assertEquals("4-bosqich", text(Play.open(PlayingActivity.class, main).get(), R.id.level_title));

        main.findViewById(R.id.buttonRestart).performClick();
        // With saved progress, restarting does not go straight to play; it first opens a
        // confirmation screen.
        AlertActivity alert = Play.open(AlertActivity.class, main).get();
        alert.findViewById(R.id.nextOK).performClick();
        assertTrue(alert.isFinishing());
        // Confirming must also rewrite the saved LEVEL to 0. The -1 default makes a missing key
        // fail rather than pass.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(alert).getInt("LEVEL", -1));
        // After confirming, the play screen is started by the confirmation screen, not by the
        // menu, so its intent is read from alert.
        assertEquals("1-bosqich", text(Play.open(PlayingActivity.class, alert).get(), R.id.level_title));
    }

    @Test
    public void aboutOpensPagesAndMail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonAbout).performClick();
        AboutActivity about = Play.open(AboutActivity.class, main).get();

        about.findViewById(R.id.fb).performClick();
        // getNextStartedActivity removes each intent it returns, so every tap is checked against
        // its own intent.
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/examplestudio", page.getDataString());
        about.findViewById(R.id.insta).performClick();
        assertEquals("https://www.instagram.com/examplestudio",
                shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.fonusUzText).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"contact@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        about.findViewById(R.id.cancel).performClick();
        assertTrue(about.isFinishing());
    }
}
