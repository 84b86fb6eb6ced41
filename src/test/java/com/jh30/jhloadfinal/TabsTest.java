/*
 * Checks each bottom-navigation tab of MainActivity and the About screen by clicking rows and
 * buttons, then asserting on the texts shown, dialog titles, and the target and extras of the next
 * started intent. The start, idle, column, next, dialog, title and press helpers come from
 * Screens.
 */
package com.jh30.jhloadfinal;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;
import com.jh30.jhloadfinal.BottombarFragments.About;
import com.jh30.jhloadfinal.Database.DatabaseJSON;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends Screens {

    /**
     * The share text must end with this address, and it is the page RateUs falls back to when no
     * activity handles the market link.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.jh30.jhloadfinal";

    /**
     * Starts the activity first, then selects the tab, then calls idle() before the caller looks
     * up the tab's views.
     */
    static MainActivity tab(int item) {
        MainActivity main = start(MainActivity.class);
        main.navigation.setSelectedItemId(item);
        idle();
        return main;
    }

    @Test
    public void homeShowsEachProvidersCountAndOpensItsList() {
        MainActivity main = tab(R.id.navigation_home);
        RecyclerView home = main.findViewById(R.id.recycleHome);
        // Rows are in provider order, so the Sun row is child 2 below.
        assertEquals(Arrays.asList("Globe", "Smart", "Sun", "TM", "TNT", "Cherry"), column(home, R.id.items_provider_tv_name));
        assertEquals(Arrays.asList("16 Promos", "12 Promos", "9 Promos", "12 Promos", "9 Promos", "8 Promos"),
                column(home, R.id.items_provider_tv_count));
        // Child 2 is the Sun row, so the Provider extra must be "Sun".
        home.getChildAt(2).findViewById(R.id.items_provider_cv_layout).performClick();
        Intent lists = next(main);
        assertEquals(LoadLists.class.getName(), lists.getComponent().getClassName());
        assertEquals("Sun", lists.getStringExtra("Provider"));
    }

    @Test
    public void likesListFavouritesPerProviderAndRefreshOnReturn() {
        // Built here rather than through tab() because the controller is needed later for the
        // pause/resume cycle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.navigation.setSelectedItemId(R.id.navigation_like);
        idle();
        RecyclerView likes = main.findViewById(R.id.recycler_favorites);
        // Expects no likes yet: the empty layout visible and the list GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, likes.getVisibility());

        DatabaseJSON database = new DatabaseJSON(main);
        database.setLike(6, "Globe");
        database.setLike(4, "Smart");
        // The likes were written through a separate DatabaseJSON; the test expects the tab to show
        // them after this pause/resume cycle.
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, likes.getVisibility());
        assertEquals(Arrays.asList("Globe", "Smart"), column(likes, R.id.txtProvider));

        View globe = likes.getChildAt(0);
        ExpandableLayout expandable = globe.findViewById(R.id.layoutExpandable);
        assertFalse(expandable.isExpanded());
        // The ExpandableLayout stub switches at once, so isExpanded changes without waiting for an
        // animation.
        globe.performClick();
        assertTrue(expandable.isExpanded());
        RecyclerView favorites = globe.findViewById(R.id.recyclerFavorites);
        assertEquals(Arrays.asList("GoSURF50"), column(favorites, R.id.favorite_LoadName));
        favorites.getChildAt(0).performClick();
        Intent detail = next(main);
        // Index 6 and parent "Globe" are the values given to setLike above, traced through the
        // favourite row to the detail intent.
        assertEquals(6, detail.getIntExtra("Index", -1));
        assertEquals("Globe", detail.getStringExtra("Parent"));

        globe.performClick();
        assertFalse(expandable.isExpanded());
    }

    @Test
    public void othersTabOpensDialogsLinksAndAbout() {
        MainActivity main = tab(R.id.navigation_others);
        assertEquals("1.3.0", ((TextView) main.findViewById(R.id.appversion)).getText().toString());
        main.findViewById(R.id.about_FAQ).performClick();
        assertEquals("Frequently Asked Questions", title(dialog()));
        // Pressing the positive button closes the FAQ dialog before the Disclaimer one is opened
        // and read.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        main.findViewById(R.id.about_Disclaimer).performClick();
        assertEquals("Disclaimer", title(dialog()));

        main.findViewById(R.id.about_Share).performClick();
        Intent share = next(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real text intent under EXTRA_INTENT.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        main.findViewById(R.id.about_Facebook).performClick();
        assertEquals(Uri.parse(About.FACEBOOK_URL), next(main).getData());
        main.findViewById(R.id.about_RateUs).performClick();
        assertEquals(Uri.parse("market://details?id=com.jh30.jhloadfinal"), next(main).getData());

        // Without a store app, the store's web page opens instead.
        ResolveInfo browser = new ResolveInfo();
        // Registers a made-up browser for the store web address only; with checkActivities(true)
        // Robolectric makes startActivity throw ActivityNotFoundException when no activity
        // resolves an intent, so the market link fails and RateUs is expected to open STORE
        // instead.
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.about_RateUs).performClick();
        assertEquals(Uri.parse(STORE), next(main).getData());
        // Switched off again so later clicks such as AboutUs are not checked against the package
        // manager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        main.findViewById(R.id.about_AboutUs).performClick();
        assertEquals(com.jh30.jhloadfinal.OtherActivities.About.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void aboutUsListsChangelogAndLicencesWithTheirLinks() {
        // Written out in full because the imported About is the bottom-bar fragment, not this
        // activity.
        com.jh30.jhloadfinal.OtherActivities.About about = start(com.jh30.jhloadfinal.OtherActivities.About.class);
        assertEquals("Version 1.3.0", ((TextView) about.findViewById(R.id.about_tv_version)).getText().toString());
        RecyclerView changelog = about.findViewById(R.id.about_recycler_changelog);
        assertEquals(Arrays.asList("1.0.0", "1.1.0", "1.2.0", "1.3.0"), column(changelog, R.id.items_changelog_version));
        assertEquals("(2019-11-04)", column(changelog, R.id.items_changelog_date).get(0));
        RecyclerView licences = about.findViewById(R.id.about_recycler_license);
        assertEquals(7, column(licences, R.id.items_opensource_name).size());
        assertEquals("by FasterXML", column(licences, R.id.items_opensource_author).get(0));
        assertEquals("License: Apache License 2.0", column(licences, R.id.items_opensource_license).get(0));

        licences.getChildAt(0).findViewById(R.id.items_opensource_link).performClick();
        Intent web = next(about);
        assertEquals(AdBlocksWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://"));

        changelog.getChildAt(0).performClick();
        // The 1.0.0 row starts nothing, while the 1.2.0 row (child 2) opens its changelog page.
        assertNull(next(about));
        changelog.getChildAt(2).performClick();
        assertEquals("https://example.com/changelog/1.2.0", next(about).getStringExtra("url"));
    }
}
