/*
 * Shows the about screen in the Chalkboard font and wires four tap targets. Cancel closes the
 * screen. The two social buttons open public profile pages through ACTION_VIEW intents built by
 * the static helpers. The developer text opens a send chooser prefilled as a plain-text email with
 * a fixed recipient and subject.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends Activity {
    TextView zukkoHaqida;
    Button   facebook;
    Button   instagram;
    Button   cancel;
    TextView mgameDev;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_perfect);
        // --- Asset related stuff
        final Typeface chalkBoard = Typeface.createFromAsset(getAssets(), "fonts/Chalkboard.ttf");
        zukkoHaqida = (TextView) findViewById(R.id.zukkohaqida);
        zukkoHaqida.setTypeface(chalkBoard);
        facebook = (Button) findViewById(R.id.fb);
        instagram = (Button) findViewById(R.id.insta);
        cancel = (Button) findViewById(R.id.cancel);
        mgameDev = (TextView) findViewById(R.id.fonusUzText);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system resolves the https URI to any app registered to view such links.
                startActivity(getOpenFacebookIntent());
            }
        });
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getOpenInstaIntent());
            }
        });
        mgameDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain lets the system offer any app that shares plain
                // text, not only mail apps. EXTRA_EMAIL must be a String array, even for a single
                // recipient.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@studio.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Zukko o'yini haqida");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                startActivity(emailIntent);
            }
        });

    }

    /**
     * Static and needs no context, so any screen can reuse it; each call builds a new Intent.
     */
    public static Intent getOpenFacebookIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestudio"));
    }

    public static Intent getOpenInstaIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplestudio"));
    }
}
