/*
 * Plays whole games through the real path of category list, wheel and quiz, then checks questions,
 * scoring, the turn clock, overlays, saved progress and the result panel. Each test rebuilds the
 * screens with open, so state carries only through the statics, the SettingsFile preferences and
 * the quiz field. The helpers read a view's text, background resource or visibility by id, press
 * the overlay's Start button, or press one answer button repeatedly.
 */
package com.eltafen.lovebuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class QuizTest extends ScreenTest {

    MainActivity3 quiz;

    /** Plays the way in: category, Challenge, a spin, Play and the button of who starts. */
    void open(int category, int whoButton) {
        Robolectric.setupActivity(MainActivity.class);
        // Statics keep their values between opens, so both are cleared; ind 0 lets the wheel title
        // itself from the tapped category rather than as after Play.
        MainActivity2.ind = 0;
        Wheel.without_challenge = 0;
        MainActivity4 categories = Robolectric.setupActivity(MainActivity4.class);
        ((ListView) categories.findViewById(R.id.list)).performItemClick(null, category, category);
        Wheel wheel = follow(categories, Wheel.class);
        wheel.findViewById(R.id.button3).performClick();
        wheel.findViewById(R.id.button11).performClick();
        // WheelTest shows the spin enables Play within 12 seconds.
        idle(12);
        wheel.findViewById(R.id.play).performClick();
        // male and female start with a challenge as player 1 or 2; button1 and button2 start
        // without one as player 1 or 2.
        wheel.findViewById(whoButton).performClick();
        quiz = follow(wheel, MainActivity3.class);
    }

    String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    int image(int id) {
        return shadowOf(quiz.findViewById(id).getBackground()).getCreatedFromResId();
    }

    int shown(int id) {
        return quiz.findViewById(id).getVisibility();
    }

    /** Presses the Start button of the overlay that shows. */
    void start() {
        // linearchoose shows before the first turn and linearchoose1 before the second; child 2 of
        // either is its Start button.
        int panel = shown(R.id.linearchoose) == View.VISIBLE ? R.id.linearchoose : R.id.linearchoose1;
        ((ViewGroup) quiz.findViewById(panel)).getChildAt(2).performClick();
    }

    void answer(int button, int times) {
        for (int i = 0; i < times; i++) {
            quiz.findViewById(button).performClick();
        }
    }

    @Test
    public void firstQuestionShowsWithItsAnswerOrAlone() {
        open(2, R.id.female);
        assertEquals("Capital of France?", text(R.id.textView1));
        assertEquals("Paris", text(R.id.textView2));

        open(0, R.id.male);
        assertEquals("My favourite food?", text(R.id.textView1));
        assertEquals(" ", text(R.id.textView2));
    }

    @Test
    public void playResumesAtTheIndexSavedForTheCategory() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SettingsFile", Context.MODE_PRIVATE)
                .edit().putInt("3", 20).commit();
        // With 20 saved for position 2, play resumes at question 21 instead of the first.
        open(2, R.id.female);
        assertEquals("Square root of 81?", text(R.id.textView1));
    }

    @Test
    public void correctAddsFiveAndPassTakesOneAndBothMoveOn() {
        open(2, R.id.female);
        start();
        answer(R.id.button1, 1);
        // A correct answer adds 5 and a pass takes 1, so 0 + 5 - 1 = 4; each press also plays its
        // sound and shows the next question.
        assertEquals(5, quiz.score);
        assertTrue(quiz.mpcorrect.isPlaying());
        assertEquals("Largest planet?", text(R.id.textView1));
        answer(R.id.button2, 1);
        assertEquals(4, quiz.score);
        assertTrue(quiz.mppass.isPlaying());
        assertEquals("How many continents?", text(R.id.textView1));
    }

    @Test
    public void twentyAnswersEndTheTurnAndSaveTheIndex() {
        open(2, R.id.female);
        assertEquals(quiz.getString(R.string.first), text(R.id.first));
        start();
        assertEquals(View.GONE, shown(R.id.relblack));
        // Twenty answers end the turn before the clock does, and the index reached, 20, is saved.
        answer(R.id.button1, 20);

        assertEquals(View.VISIBLE, shown(R.id.relblack));
        assertEquals(View.VISIBLE, shown(R.id.linearchoose1));
        assertEquals(quiz.getString(R.string.second), text(R.id.first1));
        assertFalse(quiz.findViewById(R.id.button1).isEnabled());
        assertEquals(20, quiz.pref.getInt("3", 0));
        assertEquals("Square root of 81?", text(R.id.textView1));

        // Started at once, the second turn still runs one clock: 70 s leave it going.
        start();
        idle(70);
        assertEquals(View.GONE, shown(R.id.scoreper));
    }

    @Test
    public void clockTicksEachSecondAndTimeOutEndsEachTurn() {
        open(2, R.id.female);
        start();
        // The clock reads 119 straight after start and drops by one each second, changing the
        // timer image with each tick.
        assertEquals("119", text(R.id.timetext));
        assertEquals(R.drawable.time15, image(R.id.timerch));
        idle(1);
        assertEquals("118", text(R.id.timetext));
        assertEquals(R.drawable.time30, image(R.id.timerch));

        // The host's clock moves in frames, so each tick comes a little after its second; once the
        // turn has timed out, the clock stands still.
        answer(R.id.button1, 2);
        // 125 s is more than the 119 left on the clock, so the first turn ends by time-out.
        idle(125);
        assertEquals("0", text(R.id.timetext));
        assertEquals(View.VISIBLE, shown(R.id.linearchoose1));
        assertFalse(quiz.findViewById(R.id.button1).isEnabled());
        // After this timed-out turn the saved index still reads 0, while the question shown is the
        // third.
        assertEquals(0, quiz.pref.getInt("3", 0));
        assertEquals("Chemical symbol for gold?", text(R.id.textView1));

        start();
        idle(125);
        assertEquals(View.VISIBLE, shown(R.id.scoreper));
        // The female player, who started, scored 2 x 5 = 10 and the male, who answered nothing, 0;
        // the saved index now reads 4.
        assertEquals("10", text(R.id.fscore));
        assertEquals("0", text(R.id.mscore));
        assertFalse(quiz.findViewById(R.id.button1).isEnabled());
        assertEquals(4, quiz.pref.getInt("3", 0));
        assertEquals(Wheel.challengearr[Wheel.m_nChallenge - 1], text(R.id.textView5));
    }

    @Test
    public void resultShowsScoresWinnerChallengeAndAd() {
        open(2, R.id.female);
        assertEquals(View.GONE, shown(R.id.scoreper));
        start();
        answer(R.id.button1, 20);
        start();
        answer(R.id.button2, 20);

        assertEquals(View.VISIBLE, shown(R.id.scoreper));
        // Female: 20 x 5 = 100; male, who passed each time: 20 x -1 = -20.
        assertEquals("100", text(R.id.fscore));
        assertEquals("-20", text(R.id.mscore));
        assertEquals(R.drawable.fem, image(R.id.win));
        assertEquals(Wheel.challengearr[Wheel.m_nChallenge - 1], text(R.id.textView5));
        // The index wraps at the end of the list, so the next game starts again at 0.
        assertEquals(0, quiz.pref.getInt("3", 0));
        // Exactly one ad show is logged during the game.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void withoutChallengeTheResultSaysDrawOrNoChallenge() {
        open(2, R.id.button2);
        start();
        answer(R.id.button1, 20);
        start();
        answer(R.id.button1, 20);
        // Equal scores of 100 without a challenge give the draw text, and the finished game sets
        // without_challenge back to 0.
        assertEquals(quiz.getString(R.string.game_draw), text(R.id.textView5));
        assertEquals(0, Wheel.without_challenge);

        // Position 3 with button1: the male player starts and passes 20 times, then the female
        // answers 20 correctly and wins.
        open(3, R.id.button1);
        start();
        answer(R.id.button2, 20);
        start();
        answer(R.id.button1, 20);
        assertEquals("-20", text(R.id.mscore));
        assertEquals("100", text(R.id.fscore));
        assertEquals(R.drawable.fem, image(R.id.win));
        assertEquals(quiz.getString(R.string.without_chlnge), text(R.id.textView5));
    }

    @Test
    public void backOpensTheMenu() {
        open(2, R.id.female);
        quiz.findViewById(R.id.backtosec).performClick();
        follow(quiz, MainActivity2.class);
    }

    @Test
    public void everyCategoryFileGivesAWholeGameOfQuestions() throws Exception {
        open(2, R.id.female);
        for (int cat = 1; cat <= 7; cat++) {
            List<Getset> questions = quiz.getQuestionsFromXml(quiz, cat);
            // Forty questions per file is two turns of 20, matching the wrap to 0 after one full
            // game.
            assertEquals(40, questions.size());
            // Files 1, 5 and 6 (Life Deets, Life Deets 2, Sexy) hold personal questions whose
            // every answer is a single space.
            boolean personal = cat == 1 || cat == 5 || cat == 6;
            for (Getset q : questions) {
                assertFalse(q.getQuestion().isEmpty());
                assertEquals(personal, q.getAns().equals(" "));
            }
        }
    }
}
