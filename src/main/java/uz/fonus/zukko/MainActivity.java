/*
 * Runs the start menu. It loads saved level and coins from the default preferences into the shared
 * static fields. It shows Continue only when a level has been reached, and sends Restart either to
 * a confirm screen or straight to a new game. It publishes itself through a static instance so the
 * SMS receiver can save progress and open the top-up dialog, and it writes progress back on every
 * resume and stop.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity {
    /**
     * Set in onStart and never cleared, so it stays null until the first start and afterwards
     * points at the most recently started menu.
     */
    private static MainActivity inst;

    @Override
    protected void onStart() {
        super.onStart();
        inst = this;
    }
    public static MainActivity instance() {
        return inst;
    }
    /**
     * Passes the amount as text under TANGA, which the dialog reads to build its message. Started
     * from an Activity, so no new-task flag is needed.
     */
    public void startDialog(String s){
        Intent intent=new Intent(getApplicationContext(),HisobToldirildiDialog.class);
        intent.putExtra("TANGA",s);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Both default to 0, so a first launch starts at level 0 with no coins and hides Continue.
        GameApplication.LEVEL  = preferences.getInt("LEVEL", 0);
        GameApplication.COINS  = preferences.getInt("COINS",0);

        // Writing the just-read values back makes both keys exist in storage from the first launch
        // on.
        saveCurrents();

        // onResume repeats this visibility rule because the level can change while other screens
        // are on top.
        if (GameApplication.LEVEL == 0) {
            findViewById(R.id.buttonContinue).setVisibility(View.GONE);
        }
        else{
            Button buttonRestart = (Button)findViewById(R.id.buttonRestart);
            findViewById(R.id.buttonContinue).setVisibility(View.VISIBLE);
            buttonRestart.setText("Yangi o‘yin");
        }

        findViewById(R.id.buttonContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PlayingActivity.class));
            }
        });

        findViewById(R.id.buttonRestart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any progress routes through the confirm screen, which resets it; at level 0
                // there is nothing to lose, so the game opens directly.
                if (GameApplication.LEVEL > 0)
                    startActivity(new Intent(getApplicationContext(), AlertActivity.class));
                else
                    startActivity(new Intent(getApplicationContext(), PlayingActivity.class));
            }
        });

        findViewById(R.id.buttonAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                Log.d("DEBUG", "About is clicked!!!");
            }
        });
    
    }

    /**
     * Passes LEVEL + 1, so a stored level 0 is shown as 1 through the level_status format.
     */
    private void invalidateLevelText() {
        ((TextView)findViewById(R.id.levelText)).setText(getString(R.string.level_status, GameApplication.LEVEL + 1));
    }


    public void saveCurrents() {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt("LEVEL",GameApplication.LEVEL).putInt("COINS",GameApplication.COINS).apply();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on stop keeps storage in step with the static fields, which other screens and the
        // SMS receiver may have changed.
        saveCurrents();
    }

    @Override
    protected void onResume() {
        super.onResume();

        invalidateLevelText();

        if (GameApplication.LEVEL == 0) {
            findViewById(R.id.buttonContinue).setVisibility(View.GONE);
        }
        else{
            Button buttonRestart = (Button)findViewById(R.id.buttonRestart);
            findViewById(R.id.buttonContinue).setVisibility(View.VISIBLE);
            buttonRestart.setText("Yangi o‘yin");
        }
        saveCurrents();
    }
}
