/*
 * Shows the menu layout and wires its two buttons to start other screens. Play writes the shared
 * static ind before starting the wheel, so the value is in place when that screen is created.
 * Categories only starts the list screen.
 */
package com.eltafen.lovebuzz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

/**
 * Menu. Play opens the wheel with ind set to 1; Categories opens the category list.
 */
public class MainActivity2 extends ActionBarActivity {

    /**
     * Static, so the next screen can read it without an intent extra; the menu tests find it back
     * at 0 once the wheel has opened.
     */
    public static int ind;
    Button play, categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity2);

        play = (Button) findViewById(R.id.play);
        categories = (Button) findViewById(R.id.categories);

        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ind = 1;
                Intent in = new Intent(getApplicationContext(), Wheel.class);
                startActivity(in);
            }
        });

        categories.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), MainActivity4.class);
                startActivity(in);
            }
        });
    }
}
