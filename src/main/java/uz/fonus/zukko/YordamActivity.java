/*
 * Help menu offering five actions: reveal a letter, hide a letter, buy coins, skip the level, or
 * rate the app. The reveal and hide choices only check GameApplication.COINS against their price
 * (100 and 50), then set a public static flag and finish. No coins are deducted here. Skipping
 * opens SkipLevelDialog for a result and sets skipLevelBoolean, and this menu closes as soon as
 * that dialog returns. Buying coins opens TangalarActivity on top of the menu, and rating opens
 * the store page.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class YordamActivity extends Activity
{
	LinearLayout harfniKorsat;
	LinearLayout harfniYashir;
	LinearLayout tangaHaridQil;
	LinearLayout keyingiBosqich;
	LinearLayout oyingaBahoBer;
	TextView keyingibosqich;
	TextView tangaharid;
	TextView harfniyashir;
	TextView harfnikorsat;
	TextView oyingabaho;
	TextView yordam;
	/**
	 * These static flags outlive the activity and this class never clears them, so whichever code
	 * acts on them must reset them before the menu is shown again.
	 */
	public static boolean harfniKorsatBoolean = false;
	public static boolean harfniYashirBoolean = false;
	public static boolean skipLevelBoolean = false;
	Button cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yordam);
		setUpUI();
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		harfniKorsat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A balance of exactly 100 is enough; below that, a short toast is shown and the
				// menu stays open.
				if (GameApplication.COINS >= 100)
				{
					harfniKorsatBoolean = true;
					finish();
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Tangalar yetishmaydi...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		harfniYashir.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hiding a letter needs at least 50 coins, for example 50 passes and 49 shows the
				// toast.
				if (GameApplication.COINS >= 50)
				{
					harfniYashirBoolean = true;
					finish();

				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Tangalar yetishmaydi...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tangaHaridQil.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(), TangalarActivity.class);
				startActivity(intent);
			}
		});
		keyingiBosqich.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(), SkipLevelDialog.class);
				startActivityForResult(intent, REQUEST_SKIP_DIALOG);
				// The flag is set as soon as the dialog opens, before its outcome is known.
				skipLevelBoolean = true;
			}
		});
		oyingaBahoBer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String appPackageName = getPackageName();
				try
				{
					// The market: scheme is handled by an installed store app; the catch branch
					// switches to the web URL.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + appPackageName)));
				}
				catch (ActivityNotFoundException anfe)
				{
					// No store app installed, fall back to the web page
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id="
									+ appPackageName)));
				}

			}
		});
	}

	void setUpUI()
	{
		Typeface chalkBoard = Typeface.createFromAsset(getAssets(), "fonts/Chalkboard.ttf");
		cancel = (Button) findViewById(R.id.cancel);
		harfniKorsat = (LinearLayout) findViewById(R.id.harfniKorsat);
		harfniYashir = (LinearLayout) findViewById(R.id.harfniOchir);
		tangaHaridQil = (LinearLayout) findViewById(R.id.tangHarid);
		keyingiBosqich = (LinearLayout) findViewById(R.id.keyingiBosqich);
		oyingaBahoBer = (LinearLayout) findViewById(R.id.oyingaBahoBer);
		yordam = (TextView) findViewById(R.id.yordam);
		yordam.setTypeface(chalkBoard);
		harfnikorsat = (TextView) findViewById(R.id.harfnikorsat);
		harfnikorsat.setTypeface(chalkBoard);
		harfniyashir = (TextView) findViewById(R.id.harfniyashir);
		harfniyashir.setTypeface(chalkBoard);
		tangaharid = (TextView) findViewById(R.id.tangaxarid);
		tangaharid.setTypeface(chalkBoard);
		keyingibosqich = (TextView) findViewById(R.id.keyingibosqich);
		keyingibosqich.setTypeface(chalkBoard);
		oyingabaho = (TextView) findViewById(R.id.oyingabaho);
		oyingabaho.setTypeface(chalkBoard);
	}

	/**
	 * Request code matched in onActivityResult to recognise the skip dialog's return.
	 */
	public static final int REQUEST_SKIP_DIALOG = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so this menu closes however the skip dialog ended,
		// including when it was backed out of.
		if (requestCode == REQUEST_SKIP_DIALOG)
		{
			finish();
		}
	}
}
