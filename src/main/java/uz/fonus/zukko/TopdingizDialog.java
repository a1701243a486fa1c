/*
 * Shows a compact, dialog-like screen that spells the solved answer word on up to ten letter
 * buttons and picks one of three congratulation messages at random. The answer arrives as the
 * "ANSWER" intent extra and is split into letters by Utils.textToLetters. onCreate must call
 * setUpUI before filling the buttons, because setUpUI is what stores the views in the
 * answerButtons array. The next button only closes this activity.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import uz.fonus.zukko.model.Letter;

public class TopdingizDialog extends Activity
{
	TextView message;
	Button plus;
	Button keyingiBosqich;
	/**
	 * Ten fixed slots; the answer is expected to have at most ten letters, since the fill loop
	 * indexes this array directly by letter position.
	 */
	Button[] answerButtons = new Button[10];

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topdingiz);
		setUpUI();

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		Window window = getWindow();
		window.setAttributes(params);
		// With this flag, touches outside the wrap-content window go to the windows behind it
		// instead of being held by this one.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		// A two-character letter such as "O‘" takes a single button, so "o‘t" fills two buttons,
		// "O‘" and "T"; buttons past the word's length keep their layout visibility.
		List<Letter> answerLetters
				= Utils.textToLetters(getIntent().getStringExtra("ANSWER"));
		for (int i = 0; i < answerLetters.size(); i++)
		{
			answerButtons[i].setVisibility(View.VISIBLE);
			answerButtons[i].setText(answerLetters.get(i).getSymbol());
		}

		keyingiBosqich.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// The list from Arrays.asList has a fixed size, but shuffle only swaps elements, so it
		// works here.
		List<String> messages = Arrays.asList(
				getString(R.string.cong_message_0),
				getString(R.string.cong_message_1),
				getString(R.string.cong_message_2));
		// Shuffling and then taking element 0 gives each of the three messages the same chance.
		Collections.shuffle(messages);
		message.setText(messages.get(0));
	}

	void setUpUI()
	{
		Typeface chalkBoard = Typeface.createFromAsset(getAssets(), "fonts/Chalkboard.ttf");
		answerButtons[0] = (Button) findViewById(R.id.answer_button_1);
		answerButtons[1] = (Button) findViewById(R.id.answer_button_2);
		answerButtons[2] = (Button) findViewById(R.id.answer_button_3);
		answerButtons[3] = (Button) findViewById(R.id.answer_button_4);
		answerButtons[4] = (Button) findViewById(R.id.answer_button_5);
		answerButtons[5] = (Button) findViewById(R.id.answer_button_6);
		answerButtons[6] = (Button) findViewById(R.id.answer_button_7);
		answerButtons[7] = (Button) findViewById(R.id.answer_button_8);
		answerButtons[8] = (Button) findViewById(R.id.answer_button_9);
		answerButtons[9] = (Button) findViewById(R.id.answer_button_10);

		message = (TextView) findViewById(R.id.message);
		message.setTypeface(chalkBoard);
		keyingiBosqich = (Button) findViewById(R.id.next);
		keyingiBosqich.setTypeface(chalkBoard);
		plus = (Button) findViewById(R.id.plus);
	}
}
