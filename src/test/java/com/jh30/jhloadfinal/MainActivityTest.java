/*
 * Follows MainActivity through repeated launches under Robolectric. Each start builds a new
 * activity, but what earlier launches stored within the same test carries over. Also checks that
 * the bottom navigation, the pager and the title text stay in step, and checks the two-step exit
 * on back.
 */
package com.jh30.jhloadfinal;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends Screens {

    @Test
    public void disclaimerFirstThenLatestUpdateOncePerVersion() {
        MainActivity main = start(MainActivity.class);
        assertEquals("Disclaimer", title(dialog()));
        // Declining the disclaimer finishes the activity. Nothing is accepted, so the next launch
        // shows the disclaimer again.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());

        start(MainActivity.class);
        assertEquals("Disclaimer", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Once the disclaimer is accepted, the next launch shows the update dialog for the last
        // changelog version.
        assertEquals("Enjoy!", toast());

        main = start(MainActivity.class);
        assertEquals("Latest Update: Version 1.3.0", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        // No ad network answers, so the ad strip collapses.
        assertEquals(View.GONE, main.mAdview.getVisibility());

        // Clearing the shadow's record means the next assertNull can't be satisfied by a dialog
        // left from an earlier launch. The fourth launch shows no dialog, because the update has
        // been seen.
        ShadowDialog.reset();
        start(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // The fifth launch asks for a rating.
        start(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void titleNavigationAndPagerStayInStepAndBackReturnsHomeThenExits() {
        MainActivity main = start(MainActivity.class);
        main.navigation.setSelectedItemId(R.id.navigation_more);
        // The More item selects page 2 and sets the title to "More".
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals("More", main.tvTitleText.getText().toString());

        // Moving the pager also updates the title and the checked navigation item, the other
        // direction of the same link.
        main.viewPager.setCurrentItem(3);
        assertEquals("Others", main.tvTitleText.getText().toString());
        assertTrue(main.navigation.getMenu().findItem(R.id.navigation_others).isChecked());

        // Back from any page other than 0 returns to Home instead of exiting.
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals("Home", main.tvTitleText.getText().toString());
        assertTrue(main.navigation.getMenu().findItem(R.id.navigation_home).isChecked());
        assertFalse(main.isFinishing());

        // On Home the first back only warns with a toast. After 2.1 seconds that window has
        // passed, so the next back only warns again, and a back right after it finishes the
        // activity.
        main.onBackPressed();
        assertEquals("Tap back again to exit", toast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
