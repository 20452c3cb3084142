/*
 * Checks the wheel screen alone: the challenge buttons that load a list and switch panels, the
 * spin that waits, picks a challenge from an angle and enables Play, and the who-starts buttons
 * that start the quiz. The launcher runs first in each test so MainActivity.mp exists and its
 * playing state can be checked.
 */
package com.eltafen.lovebuzz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class WheelTest extends ScreenTest {

    Wheel wheel;

    @Before
    public void openWheel() {
        Robolectric.setupActivity(MainActivity.class);
        wheel = Robolectric.setupActivity(Wheel.class);
    }

    View view(int id) {
        return wheel.findViewById(id);
    }

    @Test
    public void challengeListsSwitchPanelsAndBackReturns() {
        view(R.id.button3).performClick();
        assertArrayEquals(wheel.getResources().getStringArray(R.array.challenge_array), Wheel.challengearr);
        assertEquals(View.GONE, view(R.id.child1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.child3).getVisibility());
        // The regular list keeps the music going; the Sexy list at button4 stops it.
        assertTrue(MainActivity.mp.isPlaying());

        view(R.id.back).performClick();
        assertEquals(View.VISIBLE, view(R.id.child1).getVisibility());
        assertEquals(View.GONE, view(R.id.child3).getVisibility());

        view(R.id.button4).performClick();
        assertArrayEquals(wheel.getResources().getStringArray(R.array.Sexy_challenge_array), Wheel.challengearr);
        assertEquals(View.VISIBLE, view(R.id.child3).getVisibility());
        assertFalse(MainActivity.mp.isPlaying());

        view(R.id.Button01).performClick();
        follow(wheel, MainActivity2.class);
    }

    @Test
    public void spinWaitsThenShowsTheChallengeOfItsAngleAndEnablesPlay() {
        view(R.id.button3).performClick();
        view(R.id.button11).performClick();
        // While spinning, the spin and Play buttons stay disabled; after 12 s Play and back are
        // enabled and the wheel sound has reached END.
        assertFalse(view(R.id.button11).isEnabled());
        assertFalse(view(R.id.play).isEnabled());

        idle(12);
        assertTrue(view(R.id.play).isEnabled());
        assertTrue(view(R.id.back).isEnabled());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(wheel.mpwheel).getState());
        // Challenge numbers run 1 to 12 and index challengearr from 0, hence the - 1.
        assertTrue(Wheel.m_nChallenge >= 1 && Wheel.m_nChallenge <= 12);
        assertEquals("Your challenge: " + Wheel.challengearr[Wheel.m_nChallenge - 1],
                ((TextView) view(R.id.challengetext)).getText().toString());
    }

    @Test
    public void angleMapsToItsSegment() {
        view(R.id.button3).performClick();
        // Segment 1 spans 346 to 15 degrees across zero; past 15 the number falls as the angle
        // rises, 16 giving 12, 100 giving 10 and 345 giving 2.
        int[][] angleAndChallenge = {{0, 1}, {15, 1}, {16, 12}, {100, 10}, {345, 2}, {346, 1}, {359, 1}};
        for (int[] pair : angleAndChallenge) {
            // challenge() reads the angle from the field from, so it can be driven without a spin.
            wheel.from = pair[0];
            wheel.challenge();
            assertEquals("angle " + pair[0], pair[1], Wheel.m_nChallenge);
        }
    }

    @Test
    public void playAsksWhoStartsAndEachButtonStartsTheQuiz() {
        view(R.id.button3).performClick();
        view(R.id.play).performClick();
        assertEquals(View.VISIBLE, view(R.id.child4).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.child5).getVisibility());

        // Button, player that starts, without_challenge and whether the music still plays.
        int[][] buttons = {{R.id.male, 1, 0, 1}, {R.id.female, 2, 0, 1}, {R.id.button1, 1, 1, 0}, {R.id.button2, 2, 1, 0}};
        // Cleared because the static may hold 1 from an earlier test; once button1 sets it,
        // button2 also expects 1 and stopped music.
        Wheel.without_challenge = 0;
        for (int[] b : buttons) {
            view(b[0]).performClick();
            assertEquals(b[1], Wheel.firstPlayer);
            assertEquals(b[2], Wheel.without_challenge);
            assertEquals(b[3] == 1, MainActivity.mp.isPlaying());
            // getNextStartedActivity takes each started intent off the queue, so every click is
            // checked on its own.
            assertEquals(MainActivity3.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
