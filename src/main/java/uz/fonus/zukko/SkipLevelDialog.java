/*
 * Tells the player how long remains before a day-long wait ends, counted from
 * PlayingActivity.savedTime. It returns RESULT_OK to its caller when OK is tapped.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SkipLevelDialog extends Activity {
    Button okButton;
    TextView skip;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip_level);

        skip = (TextView) findViewById(R.id.message);

        long now = System.currentTimeMillis();
        long past = now - PlayingActivity.savedTime;

        // Time left of the 24-hour wait since the saved time
        long diff = DateUtils.DAY_IN_MILLIS - past;

        // The remaining time is shown only when it is positive; once 24 hours have passed, the
        // layout's message is left as is. Example: a past of 3 h 30 min gives 1,230 minutes, so
        // hours is 20, minutesOfHour is 30 and the text is "Qoldi: 20:30". Leftover seconds are
        // dropped by integer division.
        if (diff > 0){
            long minutes = diff / DateUtils.MINUTE_IN_MILLIS;
            long minutesOfHour = minutes % 60;
            long hours = minutes/60;
            String value = String.format("Qoldi: %1$d:%2$02d", hours, minutesOfHour);
            skip.setText(skip.getText().toString() + "\n" + value);
        }

        okButton = (Button) findViewById(R.id.ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The result reaches the caller only if it started this screen for a result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
