package uz.fonus.zukko;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.StringJoiner;

import uz.fonus.zukko.model.Letter;

/**
 * Test helpers: saved progress, the screens started as the app starts them, and taps.
 */
final class Play {
    static ActivityController<MainActivity> main;

    static void save(int level, int coins) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("LEVEL", level).putInt("COINS", coins).commit();
    }

    /** Opens the menu, then the play screen through Continue or, at level 0, the restart button. */
    static ActivityController<PlayingActivity> start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View cont = main.get().findViewById(R.id.buttonContinue);
        (cont.getVisibility() == View.VISIBLE ? cont : main.get().findViewById(R.id.buttonRestart))
                .performClick();
        main.pause().stop();
        return open(PlayingActivity.class, main.get());
    }

    /** Builds the activity that {@code from} started last, checking that it is of that class. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps, for each letter of the word, a visible letter button that shows it. */
    static void tap(PlayingActivity playing, String word) {
        for (Letter letter : Utils.textToLetters(word)) {
            Button found = null;
            for (Button b : playing.answerChoosingButtons) {
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(letter.getSymbol())) found = b;
            }
            found.performClick();
        }
    }

    static String slots(PlayingActivity playing) {
        StringJoiner s = new StringJoiner("|");
        for (Button b : playing.answerInputButtons) s.add(b.getText());
        return s.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
