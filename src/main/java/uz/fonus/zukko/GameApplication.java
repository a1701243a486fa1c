/*
 * Holds game progress in static fields that every activity reads and writes directly. It writes
 * level and coins to the default shared preferences under the keys that other screens load at
 * start.
 */
package uz.fonus.zukko;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GameApplication extends Application {
    public static int LEVEL = 0;
    public static int COINS = 0;
    public static boolean SENT = false;

    public void saveCurrents() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt("LEVEL", LEVEL).putInt("COINS", COINS).apply();
    }

}
