/*
 * Dialog screen whose OK button closes it. The coin purchase screen opens it on every restart, and
 * it looks up its message view without changing it.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SMSAnswerDialog extends Activity{
    Button okButton;
    TextView message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsanswer_dialog);

        okButton = (Button)findViewById(R.id.ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        message = (TextView)findViewById(R.id.message);
    }
}
