/*
 * Plays levels on PlayingActivity through its public button lists and checks slots, letters, coins
 * and the screens that follow. Play.start goes through the menu, so the level comes from saved
 * preferences or the GameApplication statics. Play.tap presses letter buttons by their text. slots
 * joins the ten answer slots with "|" so one string shows which slots are filled. A right answer
 * starts a dialog for result, and handing a result back with receiveResult is what moves the game
 * on.
 */
package uz.fonus.zukko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uz.fonus.zukko.Play.slots;
import static uz.fonus.zukko.Play.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import uz.fonus.zukko.model.Letter;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    @Test
    public void levelShowsImagesSlotsAndLetters() throws Exception {
        PlayingActivity playing = Play.start().get();
        assertEquals("1-bosqich", text(playing, R.id.level_title));
        // Waits until the fourth image has a drawable, polling at most 100 times with 20 ms sleeps
        // (about two seconds). Each round idles the main looper so work posted back to it can run.
        for (int i = 0; i < 100 && playing.imageView4.getDrawable() == null; i++) {
            Thread.sleep(20);
            Play.idle(0);
        }
        assertNotNull(playing.imageView1.getDrawable());
        assertNotNull(playing.imageView4.getDrawable());
        // The first word, OLMA, has four letters, so slot index 3 is shown and index 4 onward is
        // gone.
        assertEquals(View.VISIBLE, playing.answerInputButtons.get(3).getVisibility());
        assertEquals(View.GONE, playing.answerInputButtons.get(4).getVisibility());
        assertTrue(visibleLetters(playing).containsAll(List.of("O", "L", "M", "A")));
        assertEquals(12, visibleLetters(playing).size());
    }

    @Test
    public void lettersSitOnTheButtonGrid() {
        PlayingActivity playing = Play.start().get();
        // 150 px high: 50 px cells; the buttons have 2 px margins
        Button eighth = playing.answerChoosingButtons.get(7);
        // Index 7 is the second cell of the second row, so both offsets are one 50 px cell plus
        // the 2 px margin.
        assertEquals(52, eighth.getLeft());
        assertEquals(52, eighth.getTop());
        // Clear runs from 52 to 198, three cells less the margins at each end (52 + 3·50 − 4 =
        // 198). Shuffle fills the single next cell, 202 to 248.
        assertEquals(52, playing.clearButton.getLeft());
        assertEquals(198, playing.clearButton.getRight());
        assertEquals(202, playing.shuffleButton.getLeft());
        assertEquals(248, playing.shuffleButton.getRight());
    }

    @Test
    public void rightAnswerCongratulatesAndLoadsTheNextLevel() {
        PlayingActivity playing = Play.start().get();
        Play.tap(playing, "olma");
        // Solving raises the level index from 0 to 1 and adds 10 coins to an empty balance, and
        // the coin button shows the new total at once.
        assertEquals(1, GameApplication.LEVEL);
        assertEquals(10, GameApplication.COINS);
        assertEquals("10", playing.coinsButton.getText().toString());

        // The congratulation dialog is started for result, so its intent is taken from the
        // for-result queue and built by hand.
        Intent shown = shadowOf(playing).getNextStartedActivityForResult().intent;
        TopdingizDialog dialog = Robolectric.buildActivity(TopdingizDialog.class, shown).setup().get();
        // The dialog spells the answer one letter per button: A is the fourth letter of OLMA, and
        // there is no fifth.
        assertEquals("A", text(dialog, R.id.answer_button_4));
        assertEquals(View.GONE, dialog.findViewById(R.id.answer_button_5).getVisibility());
        dialog.findViewById(R.id.next).performClick();
        assertTrue(dialog.isFinishing());

        // Feeding any result back, here a cancel, is what makes the play screen load level two
        // with ten empty slots.
        shadowOf(playing).receiveResult(shown, Activity.RESULT_CANCELED, null);
        assertEquals("2-bosqich", text(playing, R.id.level_title));
        assertEquals("|||||||||", slots(playing));
        // The second word is longer than four letters, so a fifth slot now appears.
        assertEquals(View.VISIBLE, playing.answerInputButtons.get(4).getVisibility());
    }

    @Test
    public void wrongAnswerIsPaintedAndLettersGoBack() {
        PlayingActivity playing = Play.start().get();
        // All four slots fill in the wrong order ("A|M|L|O" then six empty fields). The slots turn
        // red and the level index stays 0.
        Play.tap(playing, "amlo");
        assertEquals("A|M|L|O||||||", slots(playing));
        assertEquals(0xFFEF9A9A, slotColor(playing, 3));
        assertEquals(0, GameApplication.LEVEL);

        // Tapping a filled slot empties it, returns its letter to the grid and restores the
        // neutral slot color.
        playing.answerInputButtons.get(1).performClick();
        assertEquals("A||L|O||||||", slots(playing));
        assertTrue(visibleLetters(playing).contains("M"));
        assertEquals(0xFFECEFF1, slotColor(playing, 1));

        // Clear empties every slot and brings back all 12 letter buttons.
        playing.clearButton.performClick();
        assertEquals("|||||||||", slots(playing));
        assertEquals(12, visibleLetters(playing).size());
    }

    @Test
    public void shuffleKeepsTheWordsLettersAndTheFilledSlots() {
        PlayingActivity playing = Play.start().get();
        // One letter is placed before shuffling, to check that shuffling neither moves it nor
        // brings its button back.
        Play.tap(playing, "o");
        playing.shuffleButton.performClick();
        // Lets 300 ms of main-looper time pass so any delayed shuffle work has finished before the
        // grid is read.
        Play.idle(300);
        assertEquals("O|||||||||", slots(playing));
        assertTrue(visibleLetters(playing).containsAll(List.of("L", "M", "A")));
        // Eleven buttons, because the O already sits in a slot.
        assertEquals(11, visibleLetters(playing).size());
        Play.tap(playing, "lma");
        assertEquals(1, GameApplication.LEVEL);
    }

    @Test
    public void imageGrowsAndShrinksBack() {
        PlayingActivity playing = Play.start().get();
        // Idling 300 ms after each tap lets the grow and shrink animations end before visibilities
        // are checked.
        playing.imageView2.performClick();
        Play.idle(300);
        assertEquals(View.VISIBLE, playing.imageViewBig.getVisibility());
        assertEquals(View.GONE, playing.linearLayout.getVisibility());

        playing.imageViewBig.performClick();
        Play.idle(300);
        assertEquals(View.GONE, playing.imageViewBig.getVisibility());
        assertEquals(View.VISIBLE, playing.linearLayout.getVisibility());
    }

    @Test
    public void lastLevelEndsTheGameAndResetsProgress() {
        // Level index 11 is the twelfth level, the last one this test plays.
        Play.save(11, 70);
        PlayingActivity playing = Play.start().get();
        assertEquals("12-bosqich", text(playing, R.id.level_title));
        Play.tap(playing, "qaldirg‘och");

        Intent shown = shadowOf(playing).getNextStartedActivityForResult().intent;
        TopdingizDialog dialog = Robolectric.buildActivity(TopdingizDialog.class, shown).setup().get();
        // G‘ counts as one letter in QALDIRG‘OCH, so C and H are the ninth and tenth letters, each
        // on its own button.
        assertEquals("C", text(dialog, R.id.answer_button_9));
        assertEquals("H", text(dialog, R.id.answer_button_10));

        shadowOf(playing).receiveResult(shown, Activity.RESULT_CANCELED, null);
        // Once the dialog result comes back after the last level, the game-over screen starts and
        // level and coins are reset in memory and in preferences.
        GameOverActivity over = Play.open(GameOverActivity.class, playing).get();
        assertEquals(0, GameApplication.LEVEL);
        assertEquals(0, GameApplication.COINS);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(over).getInt("LEVEL", -1));
        over.findViewById(R.id.ok).performClick();
        assertTrue(over.isFinishing());
    }

    @Test
    public void progressSurvivesLeavingAndRestarting() {
        ActivityController<PlayingActivity> controller = Play.start();
        Play.tap(controller.get(), "olma");
        controller.get().findViewById(R.id.back_button).performClick();
        assertTrue(controller.get().isFinishing());
        // Runs the play screen through a full teardown, so nothing can depend on the instance
        // staying alive.
        controller.pause().stop().destroy();

        // Clearing the statics makes the next start depend only on what was written to
        // preferences.
        GameApplication.LEVEL = 0;
        GameApplication.COINS = 0;
        PlayingActivity playing = Play.start().get();
        // Play.main is the menu that Play.start opened, so the menu itself must also show the
        // saved level.
        assertEquals("2-bosqich", text(Play.main.get(), R.id.levelText));
        assertEquals("2-bosqich", text(playing, R.id.level_title));
        assertEquals("10", playing.coinsButton.getText().toString());
    }

    @Test
    public void textToLettersKeepsOAndGWithTheirMark() {
        List<String> symbols = new ArrayList<>();
        // "g‘o‘za" has six characters but four letters, because each mark stays joined to the
        // letter before it.
        for (Letter l : Utils.textToLetters("g‘o‘za")) {
            assertTrue(l.isRightAnswerLetter());
            symbols.add(l.getSymbol());
        }
        assertEquals(List.of("G‘", "O‘", "Z", "A"), symbols);
    }

    /**
     * Reads the solid color from the slot's GradientDrawable background, the color the
     * wrong-answer and reset checks compare.
     */
    private static int slotColor(PlayingActivity playing, int slot) {
        return ((GradientDrawable) playing.answerInputButtons.get(slot).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Lists the texts of the letter buttons still shown, in grid order. Hidden or used letters are
     * left out.
     */
    private static List<String> visibleLetters(PlayingActivity playing) {
        List<String> texts = new ArrayList<>();
        for (Button b : playing.answerChoosingButtons) {
            if (b.getVisibility() == View.VISIBLE) texts.add(b.getText().toString());
        }
        return texts;
    }
}
