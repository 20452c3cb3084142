package com.eltafen.lovebuzz;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Launcher. Starts the looping background music, which the other screens stop through mp, and
 * opens the menu.
 */
public class MainActivity extends ActionBarActivity {

    public static MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
        mp.setLooping(true);
        mp.start();

        Intent in = new Intent(getApplicationContext(), MainActivity2.class);
        startActivity(in);
    }
}
