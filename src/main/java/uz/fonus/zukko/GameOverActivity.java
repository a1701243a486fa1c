/*
 * Shown when a game ends, as a content-height window that lets outside touches reach the screen
 * behind. It resets level and coins to zero at once and stores them, then stores them again when
 * closed by OK or back.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class GameOverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        // --- Wrap the window height and let touches outside pass through

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window's bounds to the windows behind
        // it instead of consuming them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        // The reset happens on creation, so progress is lost even if the player leaves without
        // tapping anything.
        GameApplication.LEVEL = 0;
        GameApplication.COINS = 0;
        saveCurrents();

        final Button OK = (Button) findViewById(R.id.ok);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                saveCurrents();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the later finish adds nothing, and
        // the save still runs.
        super.onBackPressed();
        finish();
        saveCurrents();
    }

    void saveCurrents(){
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt("LEVEL",GameApplication.LEVEL).putInt("COINS",GameApplication.COINS).apply();
    }
}
