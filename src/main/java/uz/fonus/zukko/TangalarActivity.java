/*
 * Coin purchase screen. Each of four buttons opens a messaging app addressed to its short number
 * with ZUKKO prefilled, and records the tap time in a static field. When the screen returns after
 * being stopped, such as on coming back from the messaging app, it opens SMSAnswerDialog. The SMS
 * receiver, not this screen, credits the coins when a reply arrives.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TangalarActivity extends Activity {
    TextView xarid;
    TextView smsorqali;
    Button cancel;

    /**
     * Short numbers the purchase SMS goes to. They match the receiver's sender numbers in the same
     * order, so button1 to button4 lead to the 150, 350, 800 and 2000 coin replies.
     */
    String qisqaRaqam1="7375";
    String qisqaRaqam2="6365";
    String qisqaRaqam3="1315";
    String qisqaRaqam4="8385";
    /**
     * Time of the last purchase tap in milliseconds since the epoch; it is 0 until a button is
     * tapped in this process.
     */
    public static long current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tangalar);
        setUpUI();

        cancel= (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveCurrents();
    }

    /**
     * Called with the tapped view and picks the short number by the view's id; an id outside the
     * four cases does nothing.
     */
    public void onClickForTangaButton(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.button1: {
                Uri uri = Uri.parse("smsto:" + qisqaRaqam1);
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to that number.
                // The sms_body extra only prefills the text; the user must still send it.
                Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
                current=System.currentTimeMillis();
                intent.putExtra("sms_body", "ZUKKO");
                startActivity(intent);
                break;
            }
            case R.id.button2: {

                Uri uri = Uri.parse("smsto:" + qisqaRaqam2);
                Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
                current=System.currentTimeMillis();
                intent.putExtra("sms_body", "ZUKKO");
                startActivity(intent);

                break;
            }
            case R.id.button3: {
                Uri uri = Uri.parse("smsto:" + qisqaRaqam3);
                Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
                current=System.currentTimeMillis();
                intent.putExtra("sms_body", "ZUKKO");
                startActivity(intent);
                break;
            }
            case R.id.button4: {
                Uri uri = Uri.parse("smsto:" + qisqaRaqam4);
                Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
                current=System.currentTimeMillis();
                intent.putExtra("sms_body", "ZUKKO");
                startActivity(intent);
                break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        saveCurrents();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startActivity(new Intent(getApplicationContext(),SMSAnswerDialog.class));
        saveCurrents();
    }

    public void saveCurrents() {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt("LEVEL",GameApplication.LEVEL).putInt("COINS",GameApplication.COINS);
    }



    /**
     * Applies the Chalkboard font to the two heading texts. It must run after setContentView, or
     * findViewById returns null.
     */
    void setUpUI() {
        final Typeface chalkBoard = Typeface.createFromAsset(getAssets(), "fonts/Chalkboard.ttf");
        xarid=(TextView)findViewById(R.id.xarid);
        xarid.setTypeface(chalkBoard);
    smsorqali=(TextView)findViewById(R.id.smsorqali);
        smsorqali.setTypeface(chalkBoard);
    }
}
