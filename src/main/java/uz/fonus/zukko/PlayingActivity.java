/*
 * Runs one level of a picture word puzzle at a time. Progress (LEVEL, COINS, SAVED_TIME) comes
 * from the default SharedPreferences and level data from the levels.json asset, parsed by Gson;
 * setLevel then shows four shuffled images, one answer slot per letter and 12 letter buttons. The
 * Letter objects in choosingLetters hold the state, and invalidateLettersUI redraws every slot and
 * letter button from them; the tap handlers read the slot texts it writes to find free slots and
 * build the guessed word. A full, correct guess raises LEVEL and COINS and opens a dialog whose
 * result loads the next level. Help actions chosen in YordamActivity arrive as static flags that
 * onResume applies, and tapping any image zooms it with a scale animation.
 */
package uz.fonus.zukko;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import uz.fonus.zukko.model.Game;
import uz.fonus.zukko.model.Letter;
import uz.fonus.zukko.model.Level;

public class PlayingActivity extends Activity {

    /**
     * Created on first use by getGson and reused for later parses.
     */
    private Gson gson;
    TextView levelTitle;
    Button coinsButton;
    Button shuffleButton;
    Button yordamButton;
    Button clearButton;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageViewBig;
    /**
     * shuffleLetters sets this to true when it starts the swap animations, and it is cleared when
     * the first of them ends. While it is true the shuffle button ignores taps, so a second
     * shuffle cannot start before the end handler has replaced choosingLetters.
     */
    private boolean isButtonsAnimating = false;
    /**
     * Static reference to the most recently started instance, written in onStart. It is null until
     * the first onStart and is not cleared when the activity stops.
     */
    private static PlayingActivity ins;

    @Override
    protected void onStart() {
        super.onStart();
        ins = this;
    }

    /**
     * Returns the activity stored by onStart, or null if none has started yet.
     */
    public static PlayingActivity instance(){
        return ins;
    }
    /**
     * Opens HisobToldirildiDialog and passes m unchanged under the extra key "TANGA".
     */
    public void startDialog(String m){
        Intent intent = new Intent(getApplicationContext(), HisobToldirildiDialog.class);
        intent.putExtra("TANGA", m);
        startActivity(intent);
    }
    LinearLayout linearLayout;
    View backButton;
    Level gameLevel;
    private Game game;
    /**
     * Pool of 27 symbols that supplies decoy letters and shuffle replacements. Arrays.asList gives
     * a fixed-size list whose elements can still be reordered, so Collections.shuffle in
     * shuffleLetters reorders it in place and the first entries become fresh random picks.
     */
    List<String> letters = Arrays.asList(new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "X", "Y", "Z", "O\u2018", "G\u2018"});

    /**
     * The 10 slot buttons in layout order. A slot's position in this list is the answerIndex
     * stored in a Letter. setLevel shows only the first answerLetters.size() slots, so the code
     * relies on answers of at most 10 letters.
     */
    List<Button> answerInputButtons;
    /**
     * The 12 letter buttons. choosingLetters.get(i) is drawn on button i, and shuffleLetters sets
     * each Letter's buttonIndex to its list position so the two agree.
     */
    List<Button> answerChoosingButtons;
    /**
     * Letters of the current level's answer in word order; answerLetters.get(j) is the symbol that
     * slot j must hold, which the reveal help in onResume reads.
     */
    List<Letter> answerLetters;
    /**
     * The letters on the 12 buttons: the answer letters plus decoys, each carrying flags for being
     * in a slot, hidden or a hint. setLevel sets this to null so that the next shuffleLetters
     * builds a fresh set.
     */
    List<Letter> choosingLetters;

    /**
     * Holds the shrink animation built when the big image is tapped. onResume attaches it to
     * imageViewBig again after a correct revealed answer.
     */
    ScaleAnimation scaleAnimation;
    /**
     * True from the start to the end of either zoom animation. Both image click handlers ignore
     * taps while it is set, so a tap during a running zoom has no effect.
     */
    boolean animationOnProgress = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        // The order matters. The image loader must be initialised before setLevel asks it to
        // display the level images, and setUpUI must find the views before initializeLevelAndCoins
        // touches coinsButton and the button lists.
        initImageLoader();
        setUpUI();
        initializeLevelAndCoins();
        // Sets the coin text again from the value initializeLevelAndCoins has just loaded.
        coinsButton.setText(GameApplication.COINS + "");

        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shuffleLetters replaces choosingLetters only when its animation ends, so a tap
                // during the animation is dropped.
                if (!isButtonsAnimating) {
                    shuffleLetters();
                    // When the set is built for the first time, shuffleLetters has already
                    // redrawn. On a reshuffle this redraw shows the old arrangement until the
                    // animation end handler redraws again.
                    invalidateLettersUI();
                }

            }
        });

        yordamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Help choices made there come back as static flags on YordamActivity, which
                // onResume applies when this activity returns to the front.
                Intent intent = new Intent(getApplicationContext(), YordamActivity.class);
                startActivity(intent);


            }
        });


        coinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), TangalarActivity.class);
                startActivity(intent);
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only isInAnswerBox is cleared, so hint letters stay in their slots and hidden
                // letters stay hidden; the redraw then empties the other slots.
                clearAnswerInputButtons();
                invalidateLettersUI();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishing runs onPause and onStop, and both call saveCurrents.
                finish();
            }
        });

        // shrinks the big image back into the small image it came from
        imageViewBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (!animationOnProgress) {
                    // The grow animation set this layout to GONE when it ended, so it is shown
                    // again before the shrink to put the small images back under the big one.
                    final View m = findViewById(R.id.linearLayout);
                    m.setVisibility(View.VISIBLE);

                    // The listener runs once, just before the next frame, when view sizes are
                    // known. It removes itself first so that later frames do not start another
                    // shrink.
                    imageViewBig.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    imageViewBig.getViewTreeObserver().removeOnPreDrawListener(this);
                                    Drawable im = imageViewBig.getDrawable();
                                    boolean isXRight = false;
                                    boolean isYBottom = false;
                                    // The source of the big image is found by comparing its
                                    // drawable with each small image's drawable. imageView1 is the
                                    // fallback, and a later match overrides an earlier one.
                                    View smallThatBecameBig = imageView1;
                                    if (im.equals(imageView2.getDrawable())) {
                                        isXRight = true;
                                        smallThatBecameBig = imageView2;
                                    }
                                    if (im.equals(imageView3.getDrawable())) {
                                        isYBottom = true;
                                        smallThatBecameBig = imageView3;
                                    }
                                    if (im.equals(imageView4.getDrawable())) {
                                        isYBottom = true;
                                        isXRight = true;
                                        smallThatBecameBig = imageView4;
                                    }
                                    // The end scale is small size over big size, and the pivot is
                                    // the big image's corner on the same side as the small image.
                                    // For example, a 200x150 imageView2 and a 400x300 big image
                                    // give scaleX 0.5, scaleY 0.5 and pivot (400, 0), so the image
                                    // shrinks toward the top right corner.
                                    final int smalledWidth = smallThatBecameBig.getWidth();
                                    final int smalledHeight = smallThatBecameBig.getHeight();
                                    final float largerWidth = imageViewBig.getWidth();
                                    final float largerHeight = imageViewBig.getHeight();
                                    // Dividing an int by a float gives a float ratio, so a small
                                    // view narrower than the big one yields a fraction instead of
                                    // 0.
                                    float scaleY = smalledHeight / largerHeight;
                                    float scaleX = smalledWidth / largerWidth;
                                    int px = (isXRight ? imageViewBig.getWidth() : 0);
                                    int py = (isYBottom ? imageViewBig.getHeight() : 0);

                                    // Scales from full size down to the small image's size around
                                    // the absolute pivot px, py.
                                    scaleAnimation = new ScaleAnimation(1,
                                            scaleX, 1, scaleY, Animation.ABSOLUTE, px, Animation.ABSOLUTE, py);
                                    scaleAnimation.setDuration(250);
                                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            animationOnProgress = true;
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            animationOnProgress = false;
                                            // Hiding the big image at the end leaves only the four
                                            // small images. The animation does not keep its end
                                            // state, so without this the full-size image would
                                            // show again.
                                            imageViewBig.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });

                                    // setAnimation attaches the animation so that it plays when
                                    // the view is drawn, which happens right after this pre-draw
                                    // callback.
                                    imageViewBig.setAnimation(scaleAnimation);

                                    // Returning true lets the current frame draw.
                                    return true;
                                }
                            });

                }
            }
        });
    }



    /**
     * Resets the zoom state for a new level: the big image becomes INVISIBLE and the four small
     * images are shown.
     */
    void makeImageViewBigToItsInitialSize(){
        imageViewBig.setVisibility(View.INVISIBLE);
        View m = findViewById(R.id.linearLayout);
        m.setVisibility(View.VISIBLE);
    }

    /**
     * Sends every letter that is neither hidden nor a hint back to the letter buttons by clearing
     * isInAnswerBox. answerIndex is left as it was, and each use of answerIndex in this class
     * checks isInAnswerBox first.
     */
    private void clearAnswerInputButtons() {
        for (Letter l : choosingLetters) {

            if (!l.isHidden() && !l.isHint)
                l.setIsInAnswerBox(false);
        }
    }

    /**
     * Enlarges a tapped small image. The big view takes the tapped image's drawable and grows from
     * that image's size to full size, pivoting on the corner that matches the image's quadrant.
     * Taps are ignored while a zoom animation runs.
     */
    public void onClickForAnyImageView(View view) {
        if (!animationOnProgress) {

            Drawable drawable = ((ImageView) view).getDrawable();
            imageViewBig.setVisibility(View.VISIBLE);
            imageViewBig.setImageDrawable(drawable);

            final int id = view.getId();
            // imageView2 and imageView4 are on the right, and imageView3 and imageView4 are at the
            // bottom; these flags choose the pivot corner.
            final boolean isXRight = (id == R.id.imageView2 || id == R.id.imageView4);
            final boolean isYBottom = (id == R.id.imageView3 || id == R.id.imageView4);
            // Waits for the next pre-draw so that imageViewBig, just made VISIBLE, has a measured
            // size. The listener removes itself so it runs once.
            view.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            view.getViewTreeObserver().removeOnPreDrawListener(this);

                            // Example: a 180x180 imageView4 and a 360x360 big image give a start
                            // scale of 0.5 on both axes and pivot (360, 360), so the big image
                            // grows out of the bottom right corner.
                            final int smalledWidth = view.getWidth();
                            final int smalledHeight = view.getHeight();
                            final float largerWidth = imageViewBig.getWidth();
                            final float largerHeight = imageViewBig.getHeight();
                            float scaleY = smalledHeight / largerHeight;
                            float scaleX = smalledWidth / largerWidth;
                            int px = (isXRight ? imageViewBig.getWidth() : 0);
                            int py = (isYBottom ? imageViewBig.getHeight() : 0);

                            // Runs from the small size up to scale 1, the opposite of the shrink
                            // that runs when the big image is clicked.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(scaleX, 1,
                                    scaleY, 1, Animation.ABSOLUTE, px, Animation.ABSOLUTE, py);
                            scaleAnimation.setDuration(250);
                            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    animationOnProgress = true;
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The small images are hidden once the big image covers them;
                                    // the shrink handler shows them again.
                                    linearLayout.setVisibility(View.GONE);
                                    animationOnProgress = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });


                            imageViewBig.setAnimation(scaleAnimation);

                            return true;
                        }
                    });
        }
    }


    /**
     * Loads saved progress, parses all levels and shows the saved level. Each saved value defaults
     * to 0 when absent, so a first run starts at level index 0 with no coins.
     */
    void initializeLevelAndCoins() {

// get from sharedpreferences the level and inits it
        SharedPreferences currents = PreferenceManager.getDefaultSharedPreferences(this);
        GameApplication.LEVEL = currents.getInt("LEVEL", 0);
        GameApplication.COINS = currents.getInt("COINS", 0);
        // savedTime is the static time of the last level skip, which onResume compares with the
        // current time.
        savedTime = currents.getLong("SAVED_TIME"  ,0);


// get all stages from local json file and parse it
        String levelsJson = getStringFromAssets("levels.json");
        // The whole asset is parsed into one Game that holds every level; setLevel reads from it
        // by index.
        game = getGson().fromJson(levelsJson, Game.class);


        coinsButton.setText(String.valueOf(GameApplication.COINS));

        setLevel(GameApplication.LEVEL);


    }

    /**
     * Shows level index i, titled i + 1. When i is past the last level it opens GameOverActivity
     * instead and leaves the current views as they are.
     */
    private void setLevel(int i) {


        makeImageViewBigToItsInitialSize();
        int levelSize = game.getLevels().size();


        if (i < levelSize) {

//        ///////// here we set the Level for render views
            gameLevel = game.getLevels().get(i);


            levelTitle.setText((i + 1) + "-bosqich");
            List<String> levelImages = gameLevel.getImages();
            // The level's own image list is shuffled in place, so the four images appear in a new
            // order each time a level loads. The level needs at least four images.
            Collections.shuffle(levelImages);
            ImageLoader.getInstance().displayImage("assets://" + levelImages.get(0), imageView1);
            ImageLoader.getInstance().displayImage("assets://" + levelImages.get(1), imageView2);
            ImageLoader.getInstance().displayImage("assets://" + levelImages.get(2), imageView3);
            ImageLoader.getInstance().displayImage("assets://" + levelImages.get(3), imageView4);

            answerLetters = Utils.textToLetters(gameLevel.getAnswer());//this is ANSER DATA
            for (Letter letter : answerLetters) {
                Log.d("LETTER: ", letter.getSymbol());
            }
            // Example: a 6-letter answer shows slots 0 to 5 and makes slots 6 to 9 GONE.
            for (int j = 0; j < answerInputButtons.size(); j++) {
                Button butt = answerInputButtons.get(j);
                butt.setVisibility(j < answerLetters.size() ? View.VISIBLE : View.GONE);
            }

            // Drops the previous level's letters so that shuffleLetters builds a new set from
            // answerLetters.
            choosingLetters = null;

            shuffleLetters();
        } else {
            Intent intent = new Intent(getApplicationContext(), GameOverActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds all button state from choosingLetters. Every slot is first emptied. Then each
     * placed letter writes its symbol into slot answerIndex and hides its own button, hidden
     * letters hide their button, and free letters show their symbol. onClickForLetterButton reads
     * the slot texts written here to find a free slot and assemble the guess.
     */
    private void invalidateLettersUI() {
        for (Button button : answerInputButtons) {
            button.setText("");
            button.setBackgroundResource(R.drawable.button_answer_theme);
        }

        Log.d("DEBUG", "Choosing letter: " + choosingLetters.size() + "     ");

        // Letter i is drawn on letter button i, so choosingLetters must not be longer than the 12
        // buttons.
        for (int i = 0; i < choosingLetters.size(); i++) {
            Letter letter = choosingLetters.get(i);
            Button letterButton = answerChoosingButtons.get(i);
            if (letter.isInAnswerBox()) {
                Button answerButton = answerInputButtons.get(letter.getAnswerIndex());
                answerButton.setBackgroundResource(R.drawable.answer_button_with_letter_theme);
                answerButton.setText(letter.getSymbol());
                letterButton.setVisibility(View.INVISIBLE);

            } else if (letter.isHidden()) {
                letterButton.setVisibility(View.INVISIBLE);

            } else {
                letterButton.setVisibility(View.VISIBLE);
                letterButton.setText(letter.getSymbol());

            }

        }
    }

    /**
     * Persists the three progress values with apply, which writes asynchronously, and refreshes
     * the coin text. It is called after changes to LEVEL, COINS or savedTime so that stored values
     * follow them.
     */
    public void saveCurrents() {
        SharedPreferences currents = PreferenceManager.getDefaultSharedPreferences(this);
        currents.edit()
                .putInt("LEVEL", GameApplication.LEVEL)
                .putInt("COINS", GameApplication.COINS)
                .putLong("SAVED_TIME", savedTime)
                .apply();

        coinsButton.setText("" + GameApplication.COINS);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Besides saving, onPause makes every button and image unclickable while another activity
        // is in front; onResume makes them clickable again.
        saveCurrents();
        for (int j = 0; j < answerInputButtons.size(); j++) {
            answerInputButtons.get(j).setClickable(false);
        }
        for (int j = 0; j < answerChoosingButtons.size(); j++) {
            answerChoosingButtons.get(j).setClickable(false);
        }
        imageViewBig.setClickable(false);
        imageView1.setClickable(false);
        imageView2.setClickable(false);
        imageView3.setClickable(false);
        imageView4.setClickable(false);
        yordamButton.setClickable(false);
        shuffleButton.setClickable(false);
        clearButton.setClickable(false);
        coinsButton.setClickable(false);
        backButton.setClickable(false);
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Saves again when the activity is no longer visible.
        saveCurrents();
    }

    /**
     * Returns the letter in the tapped slot to the letter buttons. Only the first matching letter
     * is moved, and the loop stops after it.
     */
    public void onClickForAnswerButton(View view) {

        int index = answerInputButtons.indexOf(view);

        for (Letter l : choosingLetters) {

            // Only the placed letter whose answerIndex matches the tapped slot goes back to the
            // letter buttons; hint letters stay. A view not in answerInputButtons gives index -1.
            if (l.isInAnswerBox() && l.getAnswerIndex() == index && !l.isHint) {

                // -1 marks the letter as having no slot.
                l.setAnswerIndex(-1);
                l.setIsInAnswerBox(false);
                invalidateLettersUI();

                break;
            }
        }
    }

    /**
     * Places the tapped letter in the first empty visible slot and checks the guess once every
     * slot is filled.
     */
    public void onClickForLetterButton(View view) {
        int index = answerChoosingButtons.indexOf(view);

        // The view must be one of the 12 letter buttons, because index is used directly.
        Letter letter = choosingLetters.get(index);

        int spaceIndex = -1;

        // Only the first answerLetters.size() slots are searched, and empty text marks a free
        // slot, as written by invalidateLettersUI. If every slot is full the tap does nothing.
        for (int j = 0; j < answerLetters.size(); j++) {
            Button butt = answerInputButtons.get(j);
            if (butt.getText().toString().isEmpty()) {
                spaceIndex = j;
                break;
            }
        }

        if (spaceIndex == -1) return;

        letter.setIsInAnswerBox(true);
        letter.setAnswerIndex(spaceIndex);

        invalidateLettersUI();

        // Counts placed letters, hints included; the guess is checked only when this count equals
        // the answer length.
        int fullness = 0;
        for (Letter l : choosingLetters) {
            if (l.isInAnswerBox())
                fullness++;
        }

        StringBuilder possibleAnswerBuilder = new StringBuilder();

        // Concatenates the slot texts in order into the guess and sets each slot's background by
        // whether it holds a letter.
        for (int j = 0; j < answerLetters.size(); j++) {
            Button butt = answerInputButtons.get(j);
            if (butt.getText().toString().isEmpty()) {
                butt.setBackgroundResource(R.drawable.button_answer_theme);
            } else {

                butt.setBackgroundResource(R.drawable.answer_button_with_letter_theme);
            }
            possibleAnswerBuilder.append(butt.getText());
        }

        if (fullness == answerLetters.size()) {

            // The concatenated slot texts must equal the upper-cased answer. For example, the
            // answer "abc" needs slots reading A, B and C.
            if (gameLevel.getAnswer().toUpperCase().equals(possibleAnswerBuilder.toString())) {

                Intent intent = new Intent(getApplicationContext(), TopdingizDialog.class);
                intent.putExtra("ANSWER", gameLevel.getAnswer().toUpperCase());
                // The next level is loaded in onActivityResult when this dialog returns, not here.
                startActivityForResult(intent, REQUEST_CONGRATULATION_DIALOG);

                // A correct answer earns 10 coins. The level and the coins are raised and saved
                // right away.
                GameApplication.LEVEL++;
                GameApplication.COINS += 10;
                saveCurrents();
                coinsButton.setText(String.valueOf(GameApplication.COINS));
            } else {

                // A wrong full guess colours every used slot as wrong and shakes the
                // qimirlaydigan_layout view; the letters stay in place for the player to move.
                for (int j = 0; j < answerLetters.size(); j++) {
                    Button butt = answerInputButtons.get(j);

                    butt.setBackgroundResource(R.drawable.answer_button_wrong_answer_theme);

                }
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                View myLayout = findViewById(R.id.qimirlaydigan_layout);
                myLayout.startAnimation(shake);



            }
        }
    }


    /**
     * Works in two modes. When choosingLetters is null it builds a fresh set; otherwise it
     * rearranges the free letters with a slide animation and gives some decoys new symbols.
     */
    void shuffleLetters() {
        // Shuffling the pool first makes letters.get(0), get(1) and so on random picks for both
        // modes below.
        Collections.shuffle(letters);

        if (choosingLetters == null) {
            choosingLetters = new ArrayList<>();
            choosingLetters.addAll(answerLetters);
            int k = 0;
            // Fills the set up to 12 with decoys from the pool. For example, a 5-letter answer
            // gets 7 decoys, letters.get(0) to get(6); an answer of 12 or more letters gets none.
            for (int i = choosingLetters.size(); i < 12; i++) {
                choosingLetters.add(new Letter(letters.get(k++)));
            }
            // Mixes answer letters and decoys, then sets buttonIndex to each letter's position so
            // it matches the button the letter is drawn on.
            Collections.shuffle(choosingLetters);

            for (int i = 0; i < choosingLetters.size(); i++) {
                choosingLetters.get(i).setButtonIndex(i);

            }


            invalidateLettersUI();

        } else {
            // Copies made by objClone of the free, visible letters, put in random order, form the
            // new arrangement. Placed and hidden letters keep their buttons.
            List<Letter> tmpLetters = new ArrayList<>();

            for (Letter l : choosingLetters) {
                if (!l.isInAnswerBox() && !l.isHidden())

                    tmpLetters.add(l.objClone());
            }

            Collections.shuffle(tmpLetters);

            // Collects the free copies for which isRightAnswerLetter() is false; some of them get
            // a new symbol from the pool.
            List<Letter> wrongLetters = new ArrayList<>();
            for (Letter letter : tmpLetters) {
                if (!letter.isRightAnswerLetter())
                    wrongLetters.add(letter);
            }
            Collections.shuffle(wrongLetters);

            int n = wrongLetters.size();

            // How many decoys get a new symbol depends on how many are free: 9 or more gives 3, 6
            // to 8 gives 2, 2 to 5 gives 1, and 0 or 1 gives none. For example, 7 free decoys
            // means two of them take letters.get(0) and get(1).
            if (n >= 9) {
                wrongLetters.get(0).setSymbol(letters.get(0));
                wrongLetters.get(1).setSymbol(letters.get(1));
                wrongLetters.get(2).setSymbol(letters.get(2));
            } else if (n >= 6) {
                wrongLetters.get(0).setSymbol(letters.get(0));
                wrongLetters.get(1).setSymbol(letters.get(1));
            } else if (n >= 2) {
                wrongLetters.get(0).setSymbol(letters.get(0));
            }

            int counter = 0;

            isButtonsAnimating = true;
            boolean hasEndListener = false;

            // Pairs each free position i, in order, with the next shuffled copy. The copy's old
            // button slides to the button it will occupy, and the end handler puts the copy at
            // that same position.
            for (int i = 0; i < choosingLetters.size(); i++) {
                Letter l = choosingLetters.get(i);
                if (l.isInAnswerBox() || l.isHidden()) continue;

                Letter letterToSwap = tmpLetters.get(counter++);
                Button button = answerChoosingButtons.get(l.getButtonIndex());
                Button buttonToSwap = answerChoosingButtons.get(letterToSwap.getButtonIndex());
                // This is the offset from the moving button to its target. For example, a target
                // at x 100 and a source at x 300 give ox -200, so the source slides 200 pixels
                // left. The animation does not keep its end position, so the button snaps back and
                // the redraw shows the letter in its new place.
                float ox = button.getX() - buttonToSwap.getX();
                float oy = button.getY() - buttonToSwap.getY();
                TranslateAnimation translateAnimation = new TranslateAnimation(0, ox, 0, oy);

                translateAnimation.setDuration(250);
                buttonToSwap.startAnimation(translateAnimation);

                // Only the first started animation gets the listener. All of them last 250 ms, so
                // its end stands for the end of the whole shuffle.
                if (!hasEndListener) {
                    hasEndListener = true;
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Rebuilds choosingLetters with placed and hidden letters at their old
                            // positions, and fills the free positions with the shuffled copies in
                            // the same order they were paired above.
                            isButtonsAnimating = false;

                            List<Letter> tmpList = new ArrayList<Letter>();

                            int k = 0;

                            for (int i = 0; i < choosingLetters.size(); i++) {
                                Letter l = choosingLetters.get(i);

                                if (l.isInAnswerBox() || l.isHidden())
                                    tmpList.add(l);
                                else
                                    tmpList.add(tmpLetters.get(k++));
                            }

                            choosingLetters = tmpList;

                            int i = 0;

                            // Renumbers buttonIndex to match the new list positions; the next
                            // shuffle and the hide help use it to find buttons.
                            for (Letter l : choosingLetters) {
                                l.setButtonIndex(i++);
                            }

                            invalidateLettersUI();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }


            }


        }

    }


    ///////////////// HELPERS
    //universal image loader
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        // The loader is a singleton and must be initialised before the displayImage calls in
        // setLevel.
        ImageLoader.getInstance().init(config);
    }


    //parse qilaver
    private Gson getGson() {
        // The Gson instance is created on the first call only.
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }


    //json faylni textini oqvoraver
    private String getStringFromAssets(String fileName) {
        // Returns the asset's text with lines joined by '\n' and no trailing newline, or null if
        // opening or reading fails. The reader uses the platform default charset, which is UTF-8
        // on Android.
        String line;
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = getAssets().open(fileName);
            in = new BufferedReader(new InputStreamReader(is));

            // isFirst puts the separator only between lines, so a file holding "a\nb\n" is
            // returned as "a\nb".
            boolean isFirst = true;
            while ((line = in.readLine()) != null) {

                if (isFirst) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(line);

            }
            return buf.toString();
        } catch (IOException e) {

        } finally {
            // The reader is closed on both success and failure, and an error while closing is
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    ///// THIS METHOD IS CALLLED WHEN THE APPLICATION STARTED AFTER PAUSED
    @Override
    protected void onResume() {
        super.onResume();
        // Coins may have changed in another activity, so the text is refreshed.
        coinsButton.setText(GameApplication.COINS + "");
        // Undoes the click blocking done in onPause.
        for (int j = 0; j < answerInputButtons.size(); j++) {
            answerInputButtons.get(j).setClickable(true);
        }
        for (int j = 0; j < answerChoosingButtons.size(); j++) {
            answerChoosingButtons.get(j).setClickable(true);
        }
        imageViewBig.setClickable(true);
        imageView1.setClickable(true);
        imageView2.setClickable(true);
        imageView3.setClickable(true);
        imageView4.setClickable(true);
        yordamButton.setClickable(true);
        shuffleButton.setClickable(true);
        clearButton.setClickable(true);
        coinsButton.setClickable(true);
        backButton.setClickable(true);
//      ///// harf korsatish  yordami
        if (YordamActivity.harfniKorsatBoolean) {

            // Reveals one letter. The first empty slot of the word gets the answer symbol
            // for that position, taken from a letter button that shows that symbol; if several
            // match, the last of the 12 is used, but never a letter already in a slot that wants
            // that symbol. The letter is marked isHint, so clearing and slot taps cannot remove it.
            // Coins are taken only when a letter is revealed.
            for (int j = 0; j < answerLetters.size(); j++) {
                // Only the first empty slot j is handled, and the toast is shown as soon as that
                // slot is found.
                Button butt = answerInputButtons.get(j);
                if (butt.getText().toString().isEmpty()) {
                    String letterStr = answerLetters.get(j).getSymbol();
                    View view = null;
                    Toast.makeText(getApplicationContext(), "Harf ko'rsatildi", Toast.LENGTH_SHORT).show();
                    // Scans all 12 letter buttons by their visible text, skipping letters that
                    // already sit in a slot whose answer symbol equals letterStr.
                    for (int y = 0; y < 12; y++) {
                        Letter candidate = choosingLetters.get(y);
                        if (candidate.isInAnswerBox() && answerLetters.get(candidate.getAnswerIndex()).getSymbol().equals(letterStr))
                            continue;
                        if (answerChoosingButtons.get(y).getText().toString().equals(letterStr)) {

                            view = answerChoosingButtons.get(y);
                        }

                    }

                    int index = answerChoosingButtons.indexOf(view);

                    Letter letter = choosingLetters.get(index);

                    int spaceIndex = -1;

                    // Any empty slot makes spaceIndex take j, the empty slot found by the outer
                    // loop.
                    for (int a = 0; a < answerLetters.size(); a++) {
                        Button butta = answerInputButtons.get(a);
                        if (butta.getText().toString().isEmpty()) {
                            spaceIndex = j;
                            break;
                        }
                    }

                    if (spaceIndex == -1) return;

                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake2);

                    answerInputButtons.get(spaceIndex).startAnimation(shake);


                    letter.setIsInAnswerBox(true);
                    // isHint makes clearAnswerInputButtons and onClickForAnswerButton leave this
                    // letter in place.
                    letter.isHint = true;

                    letter.setAnswerIndex(spaceIndex);

                    invalidateLettersUI();

                    // From here the completion check works as in onClickForLetterButton. A full
                    // and correct guess opens TopdingizDialog and raises the level and coins; a
                    // full wrong guess marks the slots and shakes the layout.
                    int fullness = 0;
                    for (Letter l : choosingLetters) {
                        if (l.isInAnswerBox())
                            fullness++;
                    }

                    StringBuilder possibleAnswerBuilder = new StringBuilder();

                    for (int t = 0; t < answerLetters.size(); t++) {
                        Button butts = answerInputButtons.get(t);
                        if (butts.getText().toString().isEmpty()) {
                            butts.setBackgroundResource(R.drawable.button_answer_theme);
                        } else {

                            butts.setBackgroundResource(R.drawable.answer_button_with_letter_theme);
                        }
                        possibleAnswerBuilder.append(butts.getText());
                    }

                    if (fullness == answerLetters.size()) {

                        if (gameLevel.getAnswer().toUpperCase().equals(possibleAnswerBuilder.toString())) {

                            Intent intent = new Intent(getApplicationContext(), TopdingizDialog.class);
                            intent.putExtra("ANSWER", gameLevel.getAnswer().toUpperCase());
                            startActivityForResult(intent, REQUEST_CONGRATULATION_DIALOG);

                            imageViewBig.setAnimation(scaleAnimation);

                            GameApplication.LEVEL++;
                            GameApplication.COINS += 10;
                            saveCurrents();
                            coinsButton.setText(String.valueOf(GameApplication.COINS));
                        } else {

                            for (int h = 0; h < answerLetters.size(); h++) {
                                Button butts = answerInputButtons.get(h);

                                butts.setBackgroundResource(R.drawable.answer_button_wrong_answer_theme);
                            }
                            Animation shake2 = AnimationUtils.loadAnimation(this, R.anim.shake);
                            View myLayout = findViewById(R.id.qimirlaydigan_layout);
                            myLayout.startAnimation(shake2);
                        }
                    }
                    // The reveal costs 100 coins, deducted after any level-up reward, and break
                    // stops the loop after one slot.
                    GameApplication.COINS -= 100;
                    break;
                }
            }
            // The flag is cleared after use so the help is applied once, even when no empty slot
            // was found.
            coinsButton.setText(GameApplication.COINS + "");
            saveCurrents();
            YordamActivity.harfniKorsatBoolean = false;
        }

        ////harf yashirisish  yordami

        if (YordamActivity.harfniYashirBoolean) {

            // Hides one random free letter for which isRightAnswerLetter() is false; letters
            // already in slots are never hidden. This costs 50 coins, taken only when a letter
            // is hidden.
            List<Letter> tmpLetters = new ArrayList<>();

            for (Letter l : choosingLetters) {
                if (!l.isInAnswerBox() && !l.isHidden())

                    tmpLetters.add(l);
            }
            List<Letter> wrongLetters = new ArrayList<>();
            for (Letter letter : tmpLetters) {
                if (!letter.isRightAnswerLetter())
                    wrongLetters.add(letter);
            }
            Collections.shuffle(wrongLetters);

            // With no free decoy, nothing is hidden and no coins are taken; the flag is still
            // cleared below.
            if (!wrongLetters.isEmpty()) {

                Toast.makeText(getApplicationContext(), "Harf yashirildi.", Toast.LENGTH_SHORT).show();
                Letter a = wrongLetters.get(0);

                a.setIsHidden(true);
                // The button is found through buttonIndex, which shuffleLetters keeps equal to the
                // letter's position.
                View letterButton = answerChoosingButtons.get(a.getButtonIndex());

                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake2);

                letterButton.setAnimation(shake);
                // The button is made GONE here; later redraws set it INVISIBLE because the letter
                // is now hidden.
                letterButton.setVisibility(View.GONE);

                //// coins deduction for this yordam
                GameApplication.COINS -= 50;
            }
            coinsButton.setText(GameApplication.COINS + "");
            saveCurrents();
            YordamActivity.harfniYashirBoolean = false;
        }
        ///////// bosqich otkazish
        if (YordamActivity.skipLevelBoolean) {

            // The skip costs no coins but is limited by time: it is allowed only when at least
            // DateUtils.DAY_IN_MILLIS (86,400,000 ms) has passed since savedTime.
            now = System.currentTimeMillis();

            SharedPreferences currents = PreferenceManager.getDefaultSharedPreferences(this);
            // savedTime is read again from preferences, where saveCurrents stores it.
            savedTime = currents.getLong("SAVED_TIME"  ,0);
            Log.d("DEBUG", " now: "+ now+ "       saved time: " + savedTime );

            // difference between the two times; a level may be skipped once a day
           long differenceResult = now - savedTime;
            // Example: a savedTime of 0, the default, allows the first skip at once. A skip 20
            // hours after the last one gives 72,000,000 ms, which is too small, so nothing happens
            // except that the flag is cleared.
            if (differenceResult >= DateUtils.DAY_IN_MILLIS) {
                Toast.makeText(getApplicationContext(), "Bosqich o'tkazib yuborildi", Toast.LENGTH_SHORT).show();
                GameApplication.LEVEL++;
                // Storing the skip time makes the next skip wait a full day; setLevel then shows
                // the next level or GameOverActivity.
                savedTime = now;
                saveCurrents();
                setLevel(GameApplication.LEVEL);
            }
                YordamActivity.skipLevelBoolean = false;

        }
        // Saves on every resume, whether or not a help was applied.
        saveCurrents();
    }
    /**
     * Time of the last level skip in milliseconds, loaded and saved as SAVED_TIME.
     */
    public static long savedTime=0;
    /**
     * Set when the class loads and overwritten with the current time on each skip attempt.
     */
    public static long now=System.currentTimeMillis();
    /**
     * Request code for TopdingizDialog; onActivityResult uses it to load the next level.
     */
    public static final int REQUEST_CONGRATULATION_DIALOG = 1001;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the current coin count when the activity comes back after being stopped.
        coinsButton.setText(GameApplication.COINS + "");

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from the congratulation dialog loads GameApplication.LEVEL, which was already
        // raised when the answer was accepted; other request codes only save.
        if (requestCode == REQUEST_CONGRATULATION_DIALOG) {

            setLevel(GameApplication.LEVEL);
        }
        saveCurrents();
    }

    void setUpUI() {
        // Finds all views. The order in which the two lists are filled defines the slot and button
        // indexes that every other method uses, so it follows the layout ids 1 to 10 and 1 to 12.
        backButton = findViewById(R.id.back_button);

        levelTitle = ((TextView) findViewById(R.id.level_title));

        coinsButton = ((Button) findViewById(R.id.coins_button));

        imageView1 = ((ImageView) findViewById(R.id.imageView1));
        imageView2 = ((ImageView) findViewById(R.id.imageView2));
        imageView3 = ((ImageView) findViewById(R.id.imageView3));
        imageView4 = ((ImageView) findViewById(R.id.imageView4));

        // button_1 ....
        answerInputButtons = new ArrayList<>();
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_1)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_2)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_3)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_4)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_5)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_6)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_7)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_8)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_9)));
        answerInputButtons.add(((Button) findViewById(R.id.answer_button_10)));


        //letter_button_1
        answerChoosingButtons = new ArrayList<>();
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_1)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_2)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_3)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_4)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_5)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_6)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_7)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_8)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_9)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_10)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_11)));
        answerChoosingButtons.add(((Button) findViewById(R.id.letter_button_12)));

        yordamButton = ((Button) findViewById(R.id.yordam_button));
        shuffleButton = ((Button) findViewById(R.id.shuffle_button));
        imageViewBig = (ImageView) findViewById(R.id.imageViewBig);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        clearButton = (Button) findViewById(R.id.clear_button);
    }


}
