/*
 * Confirms starting over. Tapping OK wipes the in-memory level and coins, stores the zero level,
 * and opens a fresh game screen.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

public class AlertActivity extends Activity {
    public static boolean FLAG=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);

        final Button OK = (Button) findViewById(R.id.nextOK);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only schedules this dialog to close, so the reset and the new game screen
                // still run after it.
                finish();
                resetLevel();
                startActivity(new Intent(getApplicationContext(), PlayingActivity.class));
            }
        });
    }

    /**
     * COINS is zeroed in memory, but only LEVEL is written here; stored coins change on the next
     * call that writes both keys.
     */
    private void resetLevel() {
        GameApplication.LEVEL=0;
        GameApplication.COINS=0;
        SharedPreferences preference=PreferenceManager.getDefaultSharedPreferences(this);
        preference.edit().putInt("LEVEL", GameApplication.LEVEL).apply();
    }
}
