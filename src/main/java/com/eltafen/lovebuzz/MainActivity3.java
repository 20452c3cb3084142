/*
 * Runs a two-turn timed question game for two players. Each turn lasts up to 20 answers or a
 * two-minute clock; a correct answer scores 5 and a pass scores minus 1. At the end, the two
 * totals pick a winner image and a challenge text. onCreate loads one category's questions from an
 * XML resource into questionList and resumes at the index saved for that category in
 * SharedPreferences. The answer buttons feed next(), which closes a turn after 20 answers, while
 * change_time(), reposted each second through delayHandler, closes a turn when the clock runs out.
 * Both paths share turn, count, score and firstTurnScore, and the clock only starts once change()
 * runs, since onCreate never calls change_time.
 */
package com.eltafen.lovebuzz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity3 extends ActionBarActivity {

    ImageView timer, maleImage, femaleImage;
    /**
     * Built by getQuestionsFromXml during parsing: a new list starts at each array start tag, and
     * that list is what the method returns.
     */
    List<Getset> questions;
    TextView answerText, challengeText;

    /**
     * Holds the most recent TEXT event from the parser; it is read when a string end tag closes.
     */
    String text;
    List<Getset> Main_questions;
    int h, s;
    MediaPlayer mpcorrect, mppass;
    /**
     * The question the parser is currently filling in; it is added to questions when its dict end
     * tag is seen.
     */
    private Getset question;
    SharedPreferences pref;
    SharedPreferences.Editor editorPref;
    /**
     * Questions of the chosen category, replaced in onCreate; next() wraps questionIndex modulo
     * its size, so the index stays inside it.
     */
    List<Getset> questionList = new ArrayList<Getset>();

    ArrayList<Getset> arr1 = new ArrayList<Getset>();
    ArrayList<String> qarr = new ArrayList<String>();

    /**
     * Static, so it outlives the activity; onCreate appends twelve entries to it and onPause
     * empties it.
     */
    public static ArrayList<String> challengearr = new ArrayList<String>();
    public static ArrayList<String> sexy_challengearr = new ArrayList<String>();
    View femaleRoundLayout, maleRoundLayout, overlay, sc, scorePanel;
    TextView femaleRoundText, maleRoundText, femaleScore, maleScore, ft, mt;
    /**
     * firstPlayer copies Wheel.firstPlayer (1 or 2) in onCreate. score is the running total of the
     * current turn. firstTurnScore keeps the first turn's total once turn moves to 1.
     */
    int firstPlayer, score, firstTurnScore;

    /**
     * count is the number of answers in the current turn, and is also the key counter
     * getQuestionsFromXml uses. A stopped value of 1 halts the countdown. turn is 0 for the first
     * player and 1 for the second.
     */
    int count = 0, questionIndex = 0, from = 0, buttonplay = 0, stopped = 0, turn = 0;
    TextView timechangetext;

    /**
     * changetime is the number of seconds left in the turn. cat is the category, 1 to 7, and also
     * the preference key under which the next start index is saved.
     */
    int changetime = 120, sizeOfQuestion, counttime = 0, cat = 0, check;

    ImageView winnerImage;

    /**
     * tick calls change_time; it is posted on delayHandler once a second and removed in change()
     * and onDestroy.
     */
    Handler delayHandler;
    Runnable tick;
    Button correctButton, passButton, play1, arrow, backButton, startplay, startcor;
    TextView questionText;
    Activity act;


    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved question index for each category is stored here under the category number as a
        // string, for example key "3" for cat 3.
        pref = getApplicationContext().getSharedPreferences("SettingsFile",
                Context.MODE_PRIVATE);

        setContentView(R.layout.activity_main_activity3);
        femaleRoundText = (TextView) findViewById(R.id.first);
        maleRoundText = (TextView) findViewById(R.id.first1);

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(MainActivity3.this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading starts now, so the ad can be ready by the time next() ends the second turn and
        // checks isLoaded.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);


        Log.d("quwstion at", "" + questionIndex);
        timechangetext = (TextView) findViewById(R.id.timetext);
        timer = (ImageView) findViewById(R.id.timerch);

        delayHandler = new Handler();
        tick = new Runnable() {
            public void run() {
                change_time();
            }
        };


        challengeText=(TextView) findViewById(R.id.textView5);
        challengearr.add("Do the dishes");
        challengearr.add("Choose the TV show");
        challengearr.add("Clean up the house");
        challengearr.add("Choose our next date");
        challengearr.add("Cook dinner");
        challengearr.add("Wash the car");
        challengearr.add("Take out the trash");
        challengearr.add("Go to the store");
        challengearr.add("Iron the clothes");
        challengearr.add("Organize a romantic evening");
        challengearr.add("Make breakfast in bed");
        challengearr.add("Give a small gift");

        mpcorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        mppass = MediaPlayer.create(getApplicationContext(), R.raw.pass);

        try {
            mpcorrect.prepare();
            mppass.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = (Button) findViewById(R.id.backtosec);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Starts MainActivity2 with a new Intent; this activity is not finished here.
                Intent in = new Intent(getApplicationContext(), MainActivity2.class);
                startActivity(in);

            }

        });



        femaleRoundLayout = findViewById(R.id.linearchoose);
        maleRoundLayout = findViewById(R.id.linearchoose1);

        // A value of 1 makes the male player first and shows his round panel; 2 does the same for
        // the female player. Any other value leaves both panels hidden and firstPlayer at 0, and
        // then no score text is set at game end.
        if (Wheel.firstPlayer == 1) {

            femaleRoundText.setText(getResources().getString(R.string.second));
            maleRoundText.setText(getResources().getString(R.string.first));
            maleRoundLayout.setVisibility(View.VISIBLE);
            firstPlayer = 1;

        } else if (Wheel.firstPlayer == 2) {
            femaleRoundText.setText(getResources().getString(R.string.first));
            maleRoundText.setText(getResources().getString(R.string.second));
            femaleRoundLayout.setVisibility(View.VISIBLE);
            firstPlayer = 2;
        }

        maleImage = (ImageView) findViewById(R.id.imfirst);
        femaleImage = (ImageView) findViewById(R.id.imsec);

        winnerImage = (ImageView) findViewById(R.id.win);
        maleScore = (TextView) findViewById(R.id.mscore);
        femaleScore = (TextView) findViewById(R.id.fscore);
        overlay = findViewById(R.id.relblack);
        scorePanel = findViewById(R.id.scoreper);
        scorePanel.setVisibility(View.GONE);
        questionText = (TextView) findViewById(R.id.textView1);
        answerText = (TextView) findViewById(R.id.textView2);
        correctButton = (Button) findViewById(R.id.button1);
        passButton = (Button) findViewById(R.id.button2);


        // MainActivity4.ind is shifted by one, so values 0 to 6 map to categories 1 to 7 as
        // getQuestionsFromXml expects. A MainActivity2.ind of 1 forces category 1.
        if (MainActivity2.ind == 1) {
            cat = MainActivity2.ind;
        } else {
            cat = MainActivity4.ind + 1;
        }


        // Exceptions are only logged, so if parsing fails, questionList stays the empty list it
        // was initialised with.
        try {
            questionList = getQuestionsFromXml(this, cat);

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Resumes where the last game in this category stopped, or at 0 when nothing is saved yet.
        // For example, a saved 45 in a list of 50 shows element 45 first.
        questionIndex = pref.getInt("" + cat, 0);

        // Category 1 is reached both ways (MainActivity2.ind of 1, or MainActivity4.ind of 0), and
        // in both cases its answer is blanked with a space.
        if (MainActivity2.ind != 1 && MainActivity4.ind != 0) {

            questionText.setText(questionList.get(questionIndex).getQuestion().toString());

            answerText.setText(questionList.get(questionIndex).getAns().toString());

        } else {

            questionText.setText(questionList.get(questionIndex).getQuestion().toString());
            answerText.setText(" ");
        }


        // A turn of 12 correct answers and 8 passes ends at 12*5 - 8 = 52; a turn of 20 passes
        // ends at -20.
        correctButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // If the sound fails to start, the error is shown in a dialog, but the answer
                // still counts.
                try {
                    mpcorrect.start();

                } catch (Exception ex) {

                    alert(ex + "");
                    ex.printStackTrace();

                }

                score += 5;
                next();

            }

        });

        passButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    mppass.start();
                } catch (Exception ex) {

                    alert(ex + "");
                    ex.printStackTrace();

                }
                score -= 1;

                next();

            }

        });

    }

    /**
     * Covers the board with overlay and shows the second player's panel: the female one when
     * Wheel.firstPlayer is 1, the male one when it is 2. Both answer buttons stay disabled until
     * change() runs.
     */
    public void alertForChance() {

        if (Wheel.firstPlayer == 1) {

            overlay.setVisibility(View.VISIBLE);
            femaleRoundLayout.setVisibility(View.VISIBLE);

            correctButton.setEnabled(false);
            passButton.setEnabled(false);
        } else if (Wheel.firstPlayer == 2) {

            overlay.setVisibility(View.VISIBLE);
            maleRoundLayout.setVisibility(View.VISIBLE);

            correctButton.setEnabled(false);
            passButton.setEnabled(false);

        }

    }

    /**
     * Left empty so Back does nothing. backButton is the way out of this screen.
     */
    public void onBackPressed() {

    }

    /**
     * Hides both round panels and the overlay, re-enables the buttons and clears stopped. It then
     * calls change_time at once, so the first second is taken off immediately (120 shows as 119),
     * and that call posts the following ticks.
     */
    public void change(View view) {
        correctButton.setEnabled(true);
        passButton.setEnabled(true);
        femaleRoundLayout.setVisibility(View.GONE);
        maleRoundLayout.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        stopped = 0;
        // A tick still pending from the turn that 20 answers ended would run a second clock.
        delayHandler.removeCallbacks(tick);
        change_time();
    }

    public void alert(String mes) {

        // Shows mes in a cancelable dialog whose OK button only closes it.
        new AlertDialog.Builder(MainActivity3.this)
                .setMessage(mes)
                .setTitle("Warning!!!")
                .setCancelable(true)
                .setNeutralButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();

    }

    /**
     * Runs once per second while stopped is 0. changetime starts at 120, so a turn lasts about two
     * minutes. counttime cycles 1 to 6 to pick one of six timer images and returns to 0 after the
     * sixth.
     */
    public void change_time() {

        // Each call takes exactly one second off changetime, because counttime is always 1 to 6
        // after this increment; only the timer image varies between calls.
        counttime++;

        if (counttime == 1) {

            timer.setBackgroundResource(R.drawable.time15);

            changetime -= 1;

            timechangetext.setText("" + changetime);


        } else if (counttime == 2) {

            timer.setBackgroundResource(R.drawable.time30);

            changetime -= 1;

            timechangetext.setText("" + changetime);


        } else if (counttime == 3) {

            timer.setBackgroundResource(R.drawable.time40);

            changetime -= 1;

            timechangetext.setText("" + changetime);


        } else if (counttime == 4) {
            timer.setBackgroundResource(R.drawable.time45);

            changetime -= 1;

            timechangetext.setText("" + changetime);


        } else if (counttime == 5) {
            timer.setBackgroundResource(R.drawable.time50);

            changetime -= 1;

            timechangetext.setText("" + changetime);


        } else if (counttime == 6) {

            timer.setBackgroundResource(R.drawable.time60);

            changetime -= 1;

            timechangetext.setText("" + changetime);


            // Reset after the sixth image so the next call shows the first image again.
            counttime = 0;


        }

        // Timing out the first turn saves no question index; timing out the second ends it through
        // next(), as its twentieth answer would.
        if (changetime <= 0) {
            stopped = 1;
            MainActivity2.ind = 0;


            // On the first turn, the clock and counters are reset for the second player, the
            // hand-over panel is shown and next() moves to a new question. Since turn is already
            // 1, that next() call counts one answer toward the second turn, and firstTurnScore
            // keeps the value copied at the last first-turn answer, or 0 if there was none.
            if (turn == 0) {
                stopped = 1;
                turn = 1;
                count = 0;
                score = 0;
                counttime = 0;
                changetime = 120;

                alertForChance();

                next();

            } else if (turn == 1) {

                scorePanel.setVisibility(View.VISIBLE);
                // firstPlayer picks which text view gets each turn's score: when it is 1 the first
                // turn goes to maleScore, when it is 2 the first turn goes to femaleScore.
                if (firstPlayer == 1) {

                    maleScore.setText("" + firstTurnScore);

                    femaleScore.setText("" + score);

                    // On a tie, score is not below firstTurnScore, so the else branch's image
                    // shows.
                    if (score < firstTurnScore) {
                        winnerImage.setBackgroundResource(R.drawable.male);
                    } else {
                        winnerImage.setBackgroundResource(R.drawable.fem);
                    }
                } else if (firstPlayer == 2) {


                    femaleScore.setText("" + firstTurnScore);

                    maleScore.setText("" + score);


                    if (score < firstTurnScore) {
                        winnerImage.setBackgroundResource(R.drawable.fem);
                    } else {
                        winnerImage.setBackgroundResource(R.drawable.male);
                    }

                }


                // With count at 19, the next() call reaches 20 at once and runs the end-of-game
                // branch: it saves the index, may show the ad, sets the challenge text and repeats
                // the score display done above.
                count = 19;
                next();
            }

        }

        // Setting stopped to 1 stops the countdown. change() clears it and calls this again to
        // resume.
        if (stopped == 0) {
            delayHandler.postDelayed(tick, 1000);
        }
    }

    /**
     * Called after each answer and on timeouts. It advances questionIndex by one with wraparound
     * (index 49 in a list of 50 becomes 0) and uses count to close a turn after 20 answers; turn
     * decides whether that close hands over to the second player or ends the game.
     */
    public void next() {
        SharedPreferences.Editor editor = pref.edit();
        if (turn == 0) {
            // Copied on every first-turn answer, before the turn-end reset below clears score, so
            // firstTurnScore keeps the first player's final total.
            firstTurnScore = score;
            count++;

            questionIndex = (questionIndex + 1) % questionList.size();

            // After the first turn's 20th answer, the new index is saved so the next game in this
            // category continues from it. Starting at 45 in a list of 50, 20 answers save (45 +
            // 20) % 50 = 15.
            if (count >= 20) {

                // The index already wraps to 0 at the end of the list above; a list longer than
                // 100 also wraps here at 100.
                if (questionIndex == 100) {

                    Toast.makeText(getApplicationContext(), "randommmmmm" + questionIndex, Toast.LENGTH_LONG).show();
                    questionIndex = 0;
                    editor.putInt("" + cat, 0);
                    editor.commit();
                } else {
                    editor.putInt("" + cat, questionIndex);
                    editor.commit();
                }
                // With stopped set, a tick that is already posted still runs once, but change_time
                // then posts no further tick.
                buttonplay = 1;
                stopped = 1;
                counttime = 0;
                changetime = 120;
                // The same hand-over as alertForChance: the overlay and the second player's panel
                // are shown, and both buttons are disabled.
                if (Wheel.firstPlayer == 1) {

                    overlay.setVisibility(View.VISIBLE);
                    femaleRoundLayout.setVisibility(View.VISIBLE);

                    correctButton.setEnabled(false);
                    passButton.setEnabled(false);
                } else if (Wheel.firstPlayer == 2) {

                    overlay.setVisibility(View.VISIBLE);
                    maleRoundLayout.setVisibility(View.VISIBLE);

                    correctButton.setEnabled(false);
                    passButton.setEnabled(false);

                }

                // turn becomes 1, and count and score restart at 0, so after this path the second
                // player gets a full 20 answers.
                turn++;
                count = 0;
                score = 0;

                // The question at the new index is set now, while the hand-over panel is up, so it
                // is ready when change() hides the panel.
                if (MainActivity2.ind == 1) {
                    questionText.setText(questionList.get(questionIndex).getQuestion().toString());

                    answerText.setText(" ");
                } else {
                    questionText.setText(questionList.get(questionIndex).getQuestion().toString());
                    answerText.setText(questionList.get(questionIndex).getAns().toString());

                }


            } else if (MainActivity2.ind == 1) {
                questionText.setText(questionList.get(questionIndex).getQuestion().toString());

                answerText.setText(" ");
            } else {
                questionText.setText(questionList.get(questionIndex).getQuestion().toString());
                answerText.setText(questionList.get(questionIndex).getAns().toString());

            }

        } else if (turn == 1) {

            count++;

            questionIndex = (questionIndex + 1) % questionList.size();

            // The second turn saves the index the same way as the first, then ends the game: both
            // buttons are disabled and the score panel shows both totals.
            if (count >= 20) {

                if (questionIndex == 100) {
                    questionIndex = 0;
                    editor.putInt("" + cat, 0);
                    editor.commit();
                } else {
                    editor.putInt("" + cat, questionIndex);
                    editor.commit();
                }


                // The ad is shown only if it finished loading after the request in onCreate;
                // otherwise this game shows none.
                if (mInterstitialAd.isLoaded()) {
                    // Show the ad
                    mInterstitialAd.show();
                }

                MainActivity2.ind = 0;
                correctButton.setEnabled(false);
                passButton.setEnabled(false);
                scorePanel.setVisibility(View.VISIBLE);

                if (firstPlayer == 1) {

                    maleScore.setText("" + firstTurnScore);

                    femaleScore.setText("" + score);

                    // On a tie, score is not below firstTurnScore, so the else branch's image
                    // shows.
                    if (score < firstTurnScore) {
                        winnerImage.setBackgroundResource(R.drawable.male);

                    } else {
                        winnerImage.setBackgroundResource(R.drawable.fem);
                    }
                } else if (firstPlayer == 2) {


                    femaleScore.setText("" + firstTurnScore);

                    maleScore.setText("" + score);


                    if (score < firstTurnScore) {
                        winnerImage.setBackgroundResource(R.drawable.fem);


                    } else {
                        winnerImage.setBackgroundResource(R.drawable.male);


                    }

                }

                Log.d("lovebuzz","challenge number==="+Wheel.m_nChallenge);
                // m_nChallenge is read as 1-based: a value of 3 shows challengearr[2], and 0 or
                // less falls back to the first entry.
                if (Wheel.m_nChallenge > 0) {

                    challengeText.setText(Wheel.challengearr[Wheel.m_nChallenge - 1].toString());

                } else {
                    challengeText.setText(Wheel.challengearr[0]);

                }

                // A without_challenge of 1 replaces the challenge with the draw text when both
                // totals are equal, or the no-challenge text otherwise. It is then cleared, so the
                // override applies to this one game end.
                if(Wheel.without_challenge==1){

                    if(score==firstTurnScore){
                        challengeText.setText(getResources().getString(R.string.game_draw));
                    }
                    else{
                        challengeText.setText(getResources().getString(R.string.without_chlnge));
                    }

                    Wheel.without_challenge=0;

                }


            } else if (MainActivity2.ind == 1) {
                questionText.setText(questionList.get(questionIndex).getQuestion().toString());

                answerText.setText(" ");
            } else {
                questionText.setText(questionList.get(questionIndex).getQuestion().toString());
                answerText.setText(questionList.get(questionIndex).getAns().toString());

            }

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // After reset, both players are idle and cannot play until onResume replaces them.
        challengearr.clear();
        mpcorrect.reset();
        mppass.reset();

    }

    /**
     * This also runs right after onCreate, so the players created there are released and replaced
     * at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onPause leaves both players reset, so fresh ones are made to play again.
        mpcorrect.release();
        mppass.release();
        mpcorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        mppass = MediaPlayer.create(getApplicationContext(), R.raw.pass);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mpcorrect.reset();
        mppass.reset();
        mpcorrect.release();
        mppass.release();
        // Removing tick stops delayHandler from calling change_time after the activity is
        // destroyed.
        delayHandler.removeCallbacks(tick);
    }


    /**
     * Only index values 1 to 7 select one of the seven XML question resources. Each question is
     * read from a dict of key/string pairs: every key end tag adds one to count, the string after
     * the first key becomes the question, and the string after the second key becomes the answer.
     */
    public List<Getset> getQuestionsFromXml(Activity activity, int index)
            throws XmlPullParserException, IOException {
        int eventType = -1;
        XmlResourceParser xpp = null;
        Resources res = activity.getResources();
        if (index == 1) {
            xpp = res.getXml(R.xml.question_life_deets);
        } else if (index == 2) {
            xpp = res.getXml(R.xml.question_celebrity);
        } else if (index == 3) {
            xpp = res.getXml(R.xml.question_general_knowledge);
        } else if (index == 4) {
            xpp = res.getXml(R.xml.question_sports);
        } else if (index == 5) {
            xpp = res.getXml(R.xml.question_life_deets_2);
        } else if (index == 6) {
            xpp = res.getXml(R.xml.question_sexy);
        } else if (index == 7) {
            xpp = res.getXml(R.xml.question_movies_tv);
        }
        // Read in event blocks from xml file

        xpp.next();
        // The loop starts from the event reached by this first next(); START_DOCUMENT events are
        // ignored anyway.
        eventType = xpp.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_DOCUMENT) {

            } else if (eventType == XmlPullParser.START_TAG) {
                if (xpp.getName().equalsIgnoreCase("array")) {
                    questions = new ArrayList<>();
                }
                if (xpp.getName().equalsIgnoreCase("dict")) {
                    question = new Getset();

                }

            } else if (eventType == XmlPullParser.TEXT) {
                text = xpp.getText();
            } else if (eventType == XmlPullParser.END_TAG) {

                if (xpp.getName().equalsIgnoreCase("dict")) {
                    questions.add(question);
                } else if (xpp.getName().equalsIgnoreCase("key")) {
                    // count is the activity's answer counter field, reused here, so parsing must
                    // finish before play begins. It returns to 0 only after a non-empty answer
                    // string.
                    count++;
                }

                if (xpp.getName().equalsIgnoreCase("string")) {
                    if (count == 1) {
                        question.setQuestion(text);
                    }

                    if (count == 2) {
                        if (text.length() > 0) {
                            // An answer whose text is "answer", in any case, is stored as a single
                            // space, the same blank the screen uses for hidden answers.
                            if (text.equalsIgnoreCase("answer")) {
                                question.setAns(" ");
                            } else {
                                question.setAns(text);
                            }
                            count = 0;
                        }
                    }

                }

            }
            eventType = xpp.next();
        }
        xpp.close();
        // Returns the list begun at the last array start tag, holding every dict closed after it.
        return questions;
    }




}
