/*
 * Tests the help menu, where coins buy a placed letter or a hidden wrong letter, a level can be
 * skipped once a day, or the store opens. Each test seeds coins with Play.save, opens the play
 * screen, then help() stops it behind the help screen. After an action, back() restarts and
 * resumes the same play screen so it can pick up the change before slots and coins are read. That
 * means each test has to call help() before back().
 */
package uz.fonus.zukko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uz.fonus.zukko.Play.slots;
import static uz.fonus.zukko.Play.text;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YordamTest {
    /**
     * Kept across help() and back() so both work on the same play-screen instance that each test
     * sets up.
     */
    private ActivityController<PlayingActivity> playing;

    /** Opens the help menu from the play screen, which stops behind it. */
    private YordamActivity help() {
        playing.get().findViewById(R.id.yordam_button).performClick();
        // Pausing and stopping the play screen mirrors it going behind help, so that back() can
        // restart it as Android would.
        playing.pause().stop();
        return Play.open(YordamActivity.class, playing.get()).get();
    }

    private void back() {
        // Restart then resume lets the play screen apply what help changed.
        playing.restart().resume();
    }

    @Test
    public void showingALetterPlacesAHintThatClearKeeps() {
        // Showing a letter takes the whole 100-coin balance, leaving 0.
        Play.save(0, 100);
        playing = Play.start();
        YordamActivity help = help();
        help.findViewById(R.id.harfniKorsat).performClick();
        assertTrue(help.isFinishing());
        back();
        // The hint fills the first slot with O, the word's first letter. Clear leaves it in place,
        // unlike a tapped letter.
        assertEquals("O|||||||||", slots(playing.get()));
        assertEquals(0, GameApplication.COINS);
        assertEquals("0", playing.get().coinsButton.getText().toString());
        playing.get().clearButton.performClick();
        assertEquals("O|||||||||", slots(playing.get()));
    }

    @Test
    public void showingALetterWithEverySlotFullKeepsTheGameRunning() {
        Play.save(0, 100);
        playing = Play.start();
        // Every slot already holds a wrong answer; showing a letter must leave them and the level
        // as they were.
        Play.tap(playing.get(), "amlo");
        help().findViewById(R.id.harfniKorsat).performClick();
        back();
        assertEquals("A|M|L|O||||||", slots(playing.get()));
        assertEquals(0, GameApplication.LEVEL);
    }

    @Test
    public void helpIsRefusedWithoutEnoughCoins() {
        // 40 coins is too few for either action. Both show the same toast, help stays open and the
        // balance is untouched.
        Play.save(0, 40);
        playing = Play.start();
        YordamActivity help = help();
        help.findViewById(R.id.harfniKorsat).performClick();
        assertEquals("Tangalar yetishmaydi...", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        help.findViewById(R.id.harfniOchir).performClick();
        assertEquals("Tangalar yetishmaydi...", ShadowToast.getTextOfLatestToast());
        assertFalse(help.isFinishing());
        help.findViewById(R.id.cancel).performClick();
        back();
        assertEquals("|||||||||", slots(playing.get()));
        assertEquals(40, GameApplication.COINS);
    }

    @Test
    public void hidingALetterHidesOneThatIsNotInTheWord() {
        Play.save(0, 50);
        playing = Play.start();
        // Hiding a letter costs the full 50 coins, and exactly one button disappears.
        help().findViewById(R.id.harfniOchir).performClick();
        back();
        int hidden = 0;
        for (Button b : playing.get().answerChoosingButtons) {
            if (b.getVisibility() != View.VISIBLE) hidden++;
        }
        assertEquals(1, hidden);
        assertEquals(0, GameApplication.COINS);
        // The word can still be typed, so the hidden button was not one of O, L, M or A.
        Play.tap(playing.get(), "olma");
        assertEquals(1, GameApplication.LEVEL);
    }

    @Test
    public void aLevelIsSkippedOnceADay() {
        playing = Play.start();
        YordamActivity help = help();
        help.findViewById(R.id.keyingiBosqich).performClick();
        // The skip dialog is started for result from help. An OK result is what closes help and
        // moves the play screen on one level.
        Intent skip = shadowOf(help).getNextStartedActivityForResult().intent;
        SkipLevelDialog dialog = Robolectric.buildActivity(SkipLevelDialog.class, skip).setup().get();
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(dialog.isFinishing());
        shadowOf(help).receiveResult(skip, Activity.RESULT_OK, null);
        assertTrue(help.isFinishing());
        back();
        assertEquals("2-bosqich", text(playing.get(), R.id.level_title));
        // The skip time is saved in preferences and must fall within the last minute.
        long saved = PreferenceManager.getDefaultSharedPreferences(help).getLong("SAVED_TIME", 0);
        assertTrue(System.currentTimeMillis() - saved < 60000);

        help = help();
        help.findViewById(R.id.keyingiBosqich).performClick();
        skip = shadowOf(help).getNextStartedActivityForResult().intent;
        dialog = Robolectric.buildActivity(SkipLevelDialog.class, skip).setup().get();
        // A second skip the same day shows the time left until the next one, ending in 23:59.
        assertTrue(text(dialog, R.id.message).endsWith("\nQoldi: 23:59"));
        // Even with an OK result, the level stays at two.
        shadowOf(help).receiveResult(skip, Activity.RESULT_OK, null);
        back();
        assertEquals("2-bosqich", text(playing.get(), R.id.level_title));
    }

    @Test
    public void ratingOpensTheStore() {
        playing = Play.start();
        YordamActivity help = help();
        help.findViewById(R.id.oyingaBahoBer).performClick();
        Intent store = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=uz.fonus.zukko", store.getDataString());
    }
}
