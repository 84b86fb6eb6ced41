/*
 * Checks DatabaseJSON against the bundled data under Robolectric: category lists, one provider's
 * full list, a detail by index, the prefixes of a network, the favourites and the changelog. JUnit
 * builds a new instance for each test, so each test gets its own database object from the test
 * application. The favourites test relies on Globe having no likes when it starts.
 */
package com.jh30.jhloadfinal.Database;

import com.jh30.jhloadfinal.Model.LoadPromosJSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseJSONTest {

    DatabaseJSON database = new DatabaseJSON(RuntimeEnvironment.getApplication());

    /**
     * Reduces promos to their names, so a whole ordered list can be checked in one assertion.
     */
    static List<String> names(List<LoadPromosJSON> promos) {
        List<String> names = new ArrayList<>();
        for (LoadPromosJSON promo : promos) names.add(promo.getName());
        return names;
    }

    @Test
    public void categoryListsKeepOnlyAvailablePromosIgnoringCase() {
        // GoSURF299 is unavailable.
        assertEquals(Arrays.asList("GoSURF50", "Go90", "Free Social Pass"), names(database.getAllPromosCategory("Globe", "internet")));
        // The full provider list keeps unavailable promos: 16 rows, the same count the unfiltered
        // search list shows.
        assertEquals(16, database.getAllPromos("Globe").size());
        // A category with no promos gives an empty list rather than an error.
        assertTrue(database.getAllPromosCategory("Globe", "Special").isEmpty());
        // Index 6 is the position LoadDetail is given for GoSURF50 in the screen tests.
        assertEquals("GoSURF50", database.getPromoDetail("Globe", 6).getName());
        // The network is given here in lower case, "cherry", and its single prefix is stored
        // without a leading zero.
        assertEquals(Arrays.asList("996"), database.getAllParentPrefix("cherry"));
    }

    @Test
    public void favouritesRoundTrip() {
        assertFalse(database.hasLike("Globe"));
        database.setLike(6, "Globe");
        database.setLike(8, "Globe");
        assertTrue(database.hasLike("Globe"));
        assertTrue(database.isLike(6, "Globe"));
        assertFalse(database.isLike(6, "Smart"));
        assertEquals(2, database.getAllLikes("Globe").size());
        // Removing one like leaves the other, and hasLike turns false only after the last one is
        // removed.
        database.removeLike(6, "Globe");
        assertFalse(database.isLike(6, "Globe"));
        assertEquals(Arrays.asList("Free Social Pass"), names(database.getAllLikes("Globe")));
        database.removeLike(8, "Globe");
        assertFalse(database.hasLike("Globe"));
        assertTrue(database.getAllLikes("Globe").isEmpty());
    }

    @Test
    public void lastChangelogEntryIsTheLatest() {
        // Four entries, the last named "1.3.0", the version that MainActivity's update dialog
        // names.
        assertEquals(4, database.getAllChangeLog().size());
        assertEquals("1.3.0", database.getLastChangeLog().getChangelogName());
    }
}
