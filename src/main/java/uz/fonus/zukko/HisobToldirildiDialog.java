/*
 * Confirms a coin top-up. It builds a message from the TANGA extra, which carries the amount as
 * text, and shows it in the balance view. It sets the Chalkboard font on every label and on the OK
 * button, which just closes the dialog.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HisobToldirildiDialog extends Activity{
    /**
     * Static, so it keeps the last built message for as long as the class stays loaded.
     */
    static String change = "temporary message :)";
    TextView tabrik;
    TextView hisob;
    TextView tanga;
    Button   okButton;
    private static HisobToldirildiDialog inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hisob_toldirildi);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Chalkboard.ttf");

        // With no TANGA extra, getStringExtra returns null and the message shows "null" in place
        // of the amount. For "150" it reads "Hisobingiz 150 tangaga to'ldirildi!".
        change = "Hisobingiz "+getIntent().getStringExtra("TANGA") + " tangaga to'ldirildi!";

        tabrik  = (TextView) findViewById(R.id.message);
        hisob   = (TextView) findViewById(R.id.hisob);
        hisob.setText(change);
        tanga   = (TextView) findViewById(R.id.tanga);
        
        tabrik.setTypeface(typeface);
        hisob.setTypeface(typeface);
        tanga.setTypeface(typeface);

        okButton = (Button) findViewById(R.id.ok);
        okButton.setTypeface(typeface);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
