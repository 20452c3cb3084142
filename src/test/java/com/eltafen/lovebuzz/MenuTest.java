/*
 * Drives the launcher, menu and category list under Robolectric and checks which screen each one
 * starts and what the shared static fields hold. Following into the wheel shows it reading those
 * statics and then resetting them: ind to 0 and type to the first category.
 */
package com.eltafen.lovebuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends ScreenTest {

    @Test
    public void launcherStartsLoopingMusicAndOpensMenu() {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);

        assertTrue(MainActivity.mp.isPlaying());
        assertTrue(MainActivity.mp.isLooping());
        follow(launcher, MainActivity2.class);
    }

    @Test
    public void menuOpensWheelWithCategoryTitleAndCategoryList() {
        MainActivity2 menu = Robolectric.setupActivity(MainActivity2.class);

        menu.findViewById(R.id.play).performClick();
        assertEquals(1, MainActivity2.ind);
        Wheel wheel = follow(menu, Wheel.class);
        // After Play the wheel's title is the category string resource, not a category name.
        assertEquals(wheel.getString(R.string.category), ((TextView) wheel.findViewById(R.id.typee)).getText().toString());
        assertEquals(0, MainActivity2.ind);

        menu.findViewById(R.id.categories).performClick();
        follow(menu, MainActivity4.class);
    }

    @Test
    public void categoryTapSetsIndAndTypeAndTitlesWheel() {
        MainActivity4 categories = Robolectric.setupActivity(MainActivity4.class);
        ListView list = (ListView) categories.findViewById(R.id.list);

        assertEquals(7, list.getCount());
        assertEquals("Life Deets", list.getItemAtPosition(0));
        // Position 6 is the last of the seven names; ind and type are checked before the wheel is
        // built.
        list.performItemClick(null, 6, 6);
        assertEquals(6, MainActivity4.ind);
        assertEquals("Movies & TV", MainActivity4.type);
        Wheel wheel = follow(categories, Wheel.class);
        assertEquals("Movies & TV", ((TextView) wheel.findViewById(R.id.typee)).getText().toString());
        // The wheel has already read the tapped name, so type is back at the first category.
        assertEquals("Life Deets", MainActivity4.type);
    }
}
