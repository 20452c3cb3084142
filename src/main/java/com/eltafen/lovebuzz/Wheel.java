/*
 * An Android screen that lets players pick a challenge category, spin a wheel image to a random
 * angle, and choose who starts before MainActivity3 is launched. It steps through its screens by
 * switching panels child1 to child5 between visible and gone rather than starting new activities.
 * Spin records the wheel's resting angle in from, and the animation-end callback calls challenge,
 * which maps that angle to a one-based segment and shows the matching entry of challengearr.
 * Results are passed on through static fields (m_nChallenge, firstPlayer, without_challenge,
 * challengearr), and the class reads MainActivity2.ind and MainActivity4.type and stops the shared
 * MainActivity.mp player.
 */
package com.eltafen.lovebuzz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

public class Wheel extends ActionBarActivity {

    Button femaleWithoutChallenge,maleWithoutChallenge,sexyChallengeButton,menuButton,backButton,spinButton,maleButton,femaleButton,playButton,challengeButton;
    /**
     * m_nChallenge is one-based, 1 to 12, and challenge() subtracts 1 to index challengearr.
     */
    public static int m_nChallenge=0,firstPlayer;
    /**
     * from is the start angle of the next rotation and the angle challenge() maps to a segment; it
     * stays 0 until the first spin and afterwards is always in 0..359.
     */
    int  sizeeee,from = 0,count=0;
    /**
     * challenge() reads indexes 0 to 11, so any array assigned here needs at least 12 entries.
     */
    public static String[] challengearr= new String[12];
    View mainLayout,genderLayout,challengeLayout,spinLayout,playLayout;
    /**
     * This class only ever sets without_challenge to 1, through the two "without challenge"
     * buttons.
     */
    public static int without_challenge=0;
    TextView type,challengetxt,tvfirst,wstf;
    List<Getset> questions;
    String text,your_challenge;
    ImageButton wheelImage;
    MediaPlayer mpwheel;
    private Getset question;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
        // Only the first slot is filled here; the category buttons replace the whole array with a
        // resource array.
        challengearr[0]="Do the dishes";
        challengetxt=(TextView)findViewById(R.id.challengetext);

        tvfirst=(TextView)findViewById(R.id.textView2);

        wstf=(TextView)findViewById(R.id.textView1);

        type=(TextView) findViewById(R.id.typee);
        // When MainActivity2 raised ind, the generic category label is shown and the flag is
        // cleared, so the next creation falls back to MainActivity4.type.
        if (MainActivity2.ind==1)
{
    type.setText(""+getResources().getString(R.string.category));
    MainActivity2.ind=0;
        }
        else {
    type.setText("" + MainActivity4.type);
    // After being shown, the type is reset to categories[0].
    MainActivity4.type = MainActivity4.categories[0];
        }

        maleButton=(Button)findViewById(R.id.male);
        femaleButton=(Button)findViewById(R.id.female);
        menuButton=(Button)findViewById(R.id.Button01);
        backButton=(Button)findViewById(R.id.back);
        maleWithoutChallenge=(Button)findViewById(R.id.button1);
        femaleWithoutChallenge=(Button)findViewById(R.id.button2);
         mainLayout=findViewById(R.id.child1);
         genderLayout=findViewById(R.id.child2);
         challengeLayout=findViewById(R.id.child3);
         spinLayout=findViewById(R.id.child4);
         playLayout=findViewById(R.id.child5);
        spinButton=(Button)findViewById(R.id.button11);
        // The play, spin and challenge panels start hidden; the main and gender panels keep
        // whatever visibility the layout gives them.
        playLayout.setVisibility(View.GONE);
        spinLayout.setVisibility(View.GONE);
        challengeLayout.setVisibility(View.GONE);
        wheelImage = (ImageButton) findViewById(R.id.imageButton1);
        challengeButton=(Button)findViewById(R.id.button3);
        challengeButton.setText(Html.fromHtml("<u>" + getResources().getString(R.string.challenge) + "</u>"));
        sexyChallengeButton=(Button)findViewById(R.id.button4);
        sexyChallengeButton.setText(Html.fromHtml("<u>" + getResources().getString(R.string.Sexy_chl) + "</u>"));
        playButton=(Button)findViewById(R.id.play);
        // Play stays disabled and dimmed until a spin's animation has ended.
        playButton.setEnabled(false);
        playButton.setAlpha(0.5f);
        your_challenge=getResources().getString(R.string.your_chl);

        // Returns from the challenge panel to the main panel; this button is disabled while the
        // wheel turns.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mainLayout.setVisibility(View.VISIBLE);
                challengeLayout.setVisibility(View.GONE);


            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent iin=new Intent(getApplicationContext(),MainActivity2.class);
                startActivity(iin);


            }
        });

        challengeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The regular category loads challenge_array and, unlike the sexy category, leaves
                // the background music playing.
                challengearr = getResources().getStringArray(R.array.challenge_array);
                mainLayout.setVisibility(View.GONE);
                challengeLayout.setVisibility(View.VISIBLE);
            }
        });
        sexyChallengeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                challengearr = getResources().getStringArray(R.array.Sexy_challenge_array);
                // Any exception from stopping the shared player is shown in the alert dialog and
                // logged, so the panel switch below still runs.
                try {
                    MainActivity.mp.stop();
                }
                catch(Exception e)
                {alert(""+e);
                    e.printStackTrace();}
                mainLayout.setVisibility(View.GONE);
                challengeLayout.setVisibility(View.VISIBLE);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    // Play reveals both the play panel and the spin panel together.
                    playLayout.setVisibility(View.VISIBLE);
                    spinLayout.setVisibility(View.VISIBLE);

                }
                catch (Exception e)
                {
                    alert(""+e);
                    e.printStackTrace();
                }
            }
        });


        // Unlike the "without challenge" buttons, this one leaves without_challenge and the music
        // as they are.
        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // firstPlayer holds who starts, 1 male and 2 female, before MainActivity3 starts.
                firstPlayer = 1;
                Intent in = new Intent(getApplicationContext(), MainActivity3.class);
                startActivity(in);

            }
        });


        maleWithoutChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // These buttons set without_challenge to 1, unlike maleButton and femaleButton, and
                // also stop the background music.
                without_challenge = 1;
                try {
                    MainActivity.mp.stop();
                }
                catch(Exception e)
                {alert(""+e);
                    e.printStackTrace();}

                firstPlayer = 1;
                Intent in = new Intent(getApplicationContext(), MainActivity3.class);
                startActivity(in);

            }
        });
        femaleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                firstPlayer = 2;
                Intent in = new Intent(getApplicationContext(), MainActivity3.class);
                startActivity(in);

            }
        });
        femaleWithoutChallenge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                without_challenge = 1;
                try {
                    MainActivity.mp.stop();
                }
                catch(Exception e)
                {alert(""+e);
                    e.printStackTrace();}

                firstPlayer = 2;
                Intent in = new Intent(getApplicationContext(), MainActivity3.class);
                startActivity(in);


            }
        });

    }
    /**
     * Shows a cancelable dialog with the given text and a single OK button whose handler does
     * nothing beyond dismissing it.
     */
    public void alert(String mes)
    {
        new AlertDialog.Builder(this)
                .setMessage(mes)
                .setTitle("Warning!!!")
                .setCancelable(true)

                .setNeutralButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton){}
                        })
                .show();
    }


    /**
     * The back key does nothing here, because super is not called and the activity is therefore
     * not finished by it.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Takes a View so it can act as a click handler; the argument itself is not used.
     */
    public void Spin(View a)
    {
        // A new player is created on every spin and is stopped and released in onAnimationEnd.
        mpwheel = MediaPlayer.create(this.getApplicationContext(),R.raw.challengewheel);
        try {
            mpwheel.start();
        }
        catch(Exception e)
        {
            alert(""+e);
            e.printStackTrace();
        }

       // Spin, back and play are disabled and dimmed for the whole 11-second animation so no
       // second spin or screen change can overlap it; onAnimationEnd restores them.
       spinButton.setEnabled(false);
        backButton.setEnabled(false);
        playButton.setEnabled(false);
        backButton.setAlpha(0.5f);
        playButton.setAlpha(0.5f);
        spinButton.setAlpha(0.5f);

       // Ten full turns (3600) plus a random 0..359 offset; for example, nextInt returning 200
       // gives 3800.
       int angle = new Random().nextInt(360)+3600;
       // The rotation pivots on the image's centre and runs from the previous resting angle, so
       // the wheel continues from where it visibly stopped.
       RotateAnimation rt = new RotateAnimation(from, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
       rt.setDuration(11000);
       // fillAfter keeps the image at its end angle after the animation finishes instead of
       // snapping back to the start.
       rt.setFillAfter(true);
       wheelImage.startAnimation(rt);

        // Since 3600 is a whole number of turns, subtracting it leaves the visible resting angle;
        // 3800 becomes 200. This is set before the animation ends, so challenge() reads the new
        // value.
        from = angle-3600;

        Animation.AnimationListener listener = new  Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Runs once the rotation finishes: re-enables the buttons, shows the chosen challenge,
            // then frees this spin's player.
            public void onAnimationEnd(Animation animation) {
                spinButton.setEnabled(true);
                backButton.setEnabled(true);
                playButton.setEnabled(true);
                backButton.setAlpha(1);
                playButton.setAlpha(1);
                spinButton.setAlpha(1);


                challenge();
                try {
                    // Stop, reset and release free the player created for this spin; Spin creates
                    // a fresh one every time.
                    mpwheel.stop();
                    mpwheel.reset();
                    mpwheel.release();
                }
                catch(Exception e)
                {
                    alert(""+e);
                    e.printStackTrace();
                }


            }
        };

        rt.setAnimationListener(listener);



    }

    // Maps the wheel's final angle to one of 12 segments of 30 degrees each
    public void challenge()
    {    if(from>345||from<=15)
    {
        // Segment 1 wraps around zero, covering angles above 345 or up to 15, so an unspun wheel
        // (from 0) also lands here; because from is 0..359, exactly one branch matches.
        m_nChallenge = 1;

    }
        if (from>15&&from<=45)
        {

            m_nChallenge=12;
        }
        if (from>45&&from<=75)
        {

            m_nChallenge=11;
        }
        if (from>75&&from<=105)
        {

            m_nChallenge=10;
        }
        if (from>105&&from<=135)
        {

            m_nChallenge=9;
        }
        if (from>135&&from<=165)
        {

            m_nChallenge=8;
        }
        if (from>165&&from<=195)
        {

            m_nChallenge=7;
        }
        // Numbers fall as the angle grows; for example, from 200 matches this range and gives 6,
        // which shows challengearr[5].
        if (from>195&&from<=225)
        {

            m_nChallenge=6;
        }
        if (from>225&&from<=255)
        {

            m_nChallenge=5;
        }
        if (from>255&&from<=285)
        {

            m_nChallenge=4;
        }
        if (from>285&&from<=315)
        {

            m_nChallenge=3;
        }
        if (from>315&&from<=345)
        {

            m_nChallenge=2;
        }


        // The localized "your challenge" prefix is joined directly to the selected entry.
        challengetxt.setText(your_challenge+challengearr[m_nChallenge - 1]);
        Log.d("lovebuzz","challenge number==="+m_nChallenge);
    }
    /**
     * Starts MainActivity3 without setting firstPlayer, so it keeps whatever value was last
     * assigned (0 if none was).
     */
    public void play(View vv)
    {
        Intent in = new Intent(getApplicationContext(), MainActivity3.class);
        startActivity(in);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
