/*
 * Drives LoadLists, SearchLoadList and LoadDetail under Robolectric, using the Screens helpers to
 * start screens and to read lists, dialogs, toasts, the clipboard, notifications and started
 * intents. Promos are addressed by their index in the provider's full list, the same value
 * LoadDetail receives as "Index". Some steps check stored state, such as the chosen sort or a
 * favourite, by reading it back from a new screen or a second DatabaseJSON.
 */
package com.jh30.jhloadfinal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;
import com.google.android.material.tabs.TabLayout;
import com.jh30.jhloadfinal.Database.DatabaseJSON;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoadListsTest extends Screens {

    /** The list of the page whose category is given. */
    static View page(LoadLists lists, String category) {
        // Pages are found by the "PromoSort" argument each fragment carries, not by tab position,
        // so the lookup works whatever order the tabs take. It throws AssertionError when no page
        // has that category.
        for (Fragment fragment : lists.getSupportFragmentManager().getFragments()) {
            if (category.equals(fragment.getArguments().getString("PromoSort"))) return fragment.getView();
        }
        throw new AssertionError("no page " + category);
    }

    /**
     * Starts LoadDetail the way the search list does, with "Parent" for the provider and "Index"
     * for the promo's position.
     */
    static LoadDetail detail(String provider, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadDetail.class);
        intent.putExtra("Parent", provider).putExtra("Index", index);
        return start(LoadDetail.class, intent);
    }

    @Test
    public void tabsFollowAvailableCategoriesAndTheSortChoiceIsRemembered() {
        // The extras are given as name and value pairs, so the provider arrives under "Provider".
        LoadLists lists = start(LoadLists.class, "Provider", "Globe");
        assertEquals("Globe", lists.getSupportActionBar().getTitle());
        // Text, Call, Internet, Combo, Game and Roam have available promos; Globe has no More or Special.
        assertEquals(6, lists.tabLayout.getTabCount());
        View call = page(lists, "Call");
        assertEquals("Call Promos", ((TextView) call.findViewById(R.id.LoadMenu_PromoCategory)).getText().toString());
        RecyclerView list = call.findViewById(R.id.recycler_list);
        // First order, with the dialog's second choice checked, as the next check shows.
        assertEquals(Arrays.asList("Call All-Net 30", "Unli Call 50", "Talk 100"), column(list, R.id.PromoName));

        call.findViewById(R.id.sortMenu).performClick();
        // The dialog opens with its second choice checked. Picking the first choice puts "Talk
        // 100" before "Unli Call 50", which matches alphabetical order by name.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        dialog().getListView().performItemClick(null, 0, 0);
        // idle lets the dialog's click handler and the list update run before the rows are read.
        idle();
        assertEquals(Arrays.asList("Call All-Net 30", "Talk 100", "Unli Call 50"), column(list, R.id.PromoName));

        // A new LoadLists shows the new order at once and the dialog now checks item 0, so the
        // choice outlives the activity.
        lists = start(LoadLists.class, "Provider", "Globe");
        call = page(lists, "Call");
        assertEquals(Arrays.asList("Call All-Net 30", "Talk 100", "Unli Call 50"),
                column((RecyclerView) call.findViewById(R.id.recycler_list), R.id.PromoName));
        call.findViewById(R.id.sortMenu).performClick();
        assertEquals(0, dialog().getListView().getCheckedItemPosition());

        // The search menu item passes the provider on under "Provider", the extra SearchLoadList
        // reads.
        shadowOf(lists).clickMenuItem(R.id.List_Search);
        Intent search = next(lists);
        assertEquals(SearchLoadList.class.getName(), search.getComponent().getClassName());
        assertEquals("Globe", search.getStringExtra("Provider"));
    }

    @Test
    public void roundButtonScrollsTheListBackToTheTop() {
        LoadLists lists = start(LoadLists.class, "Provider", "Globe");
        View call = page(lists, "Call");
        RecyclerView list = call.findViewById(R.id.recycler_list);
        // At 50 pixels the list shows only part of its rows, so scrolling to position 2 really
        // moves the first visible row past 0.
        list.getLayoutParams().height = 50;
        list.requestLayout();
        list.scrollToPosition(2);
        idle();
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        call.findViewById(R.id.fab).performClick();
        // The two-second idle gives any animated scroll time to finish before the position is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void searchFiltersThePromosAndHighlightsTheMatch() {
        SearchLoadList search = start(SearchLoadList.class, "Provider", "Globe");
        RecyclerView list = search.findViewById(R.id.search_recycler_list);
        // The search list includes unavailable promos, so it starts with all 16 rows.
        assertEquals(16, column(list, R.id.PromoName).size());
        EditText field = search.findViewById(R.id.search_et_search);
        // The lower-case "urf" in "GoSurf" still matches GoSURF50 and GoSURF299, so the match
        // ignores case and keeps unavailable promos.
        type(field, "GoSurf");
        assertEquals(Arrays.asList("GoSURF50", "GoSURF299"), column(list, R.id.PromoName));
        Spanned name = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.PromoName)).getText();
        TextAppearanceSpan span = name.getSpans(0, name.length(), TextAppearanceSpan.class)[0];
        // The highlight covers characters 0 to 6, the six letters typed, inside "GoSURF50".
        assertEquals(0, name.getSpanStart(span));
        assertEquals(6, name.getSpanEnd(span));

        // setText replaces the whole text in one change, so the filter runs once with "zzz" and
        // then once with the empty text.
        field.setText("zzz");
        assertEquals(0, column(list, R.id.PromoName).size());
        field.setText("");
        assertEquals(16, column(list, R.id.PromoName).size());

        type(field, "go90");
        // Go90 is row 0 of the filtered list, yet the intent carries Index 7, its position in the
        // full Globe list.
        list.getChildAt(0).performClick();
        Intent detail = next(search);
        assertEquals(LoadDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("Index", -1));
        assertEquals("Globe", detail.getStringExtra("Parent"));
    }

    @Test
    public void smsPromoDetailLikesCopiesAndSends() {
        // Index 6 is GoSURF50, an SMS promo that is online.
        LoadDetail detail = detail("Globe", 6);
        assertEquals("GoSURF50", detail.txtPromoName.getText().toString());
        assertEquals("Valid for 3 days only", detail.txtPromoDuration.getText().toString());
        // The amount is shown with the peso sign before it.
        assertEquals("\u20B150 only", detail.txtPromoAmount.getText().toString());
        assertEquals("GOSURF50 to 8080", detail.txtRippleCopy.getText().toString());
        assertEquals("www.globe.com.ph", detail.txtPromoLinkName.getText().toString());
        // An online promo shows rlOnline and hides the placement layout.
        assertEquals(View.VISIBLE, detail.rlOnline.getVisibility());
        assertEquals(View.GONE, detail.layoutPlacement.getVisibility());

        // A second DatabaseJSON on the same context sees the likes the screen writes, so they are
        // stored outside the activity.
        DatabaseJSON database = new DatabaseJSON(detail);
        detail.likeButton.performClick();
        assertEquals("Added to favorites", toast());
        assertTrue(database.isLike(6, "Globe"));
        // A second tap on the like button removes the like again.
        detail.likeButton.performClick();
        assertEquals("Removed from favorites", toast());
        assertFalse(database.isLike(6, "Globe"));

        detail.copyRippleLayout.performClick();
        assertEquals("GOSURF50 to 8080", clip());
        // For an SMS promo, copying also posts a notification titled for the SMS app. A dial
        // promo's notification names Contacts instead.
        assertEquals("Click here to go to SMS app", notifications().get(0).extras.getString("android.title"));

        detail.btnConfirm.performClick();
        // The dialog title joins the code and number with "send to". The SMS intent splits them
        // into the sms: URI and the "sms_body" extra.
        assertEquals("GOSURF50 send to 8080", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent sms = next(detail);
        assertEquals(Uri.parse("sms:8080"), sms.getData());
        assertEquals("GOSURF50", sms.getStringExtra("sms_body"));

        detail.txtPromoLinkName.performClick();
        Intent web = next(detail);
        assertEquals(AdBlocksWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The link shows only the host, while the web activity receives the full URL under "url".
        assertEquals("https://www.globe.com.ph/prepaid/promos", web.getStringExtra("url"));

        detail.btnBack.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void dialPromoDetailOpensTheDialer() {
        // Index 7 is a dial promo, so the copy text, the dialog title and the dialer intent all
        // use "*143#".
        LoadDetail detail = detail("Globe", 7);
        assertEquals("Dial *143#", detail.txtRippleCopy.getText().toString());
        detail.copyRippleLayout.performClick();
        assertEquals("Click here to go to your Contacts", notifications().get(0).extras.getString("android.title"));
        detail.btnConfirm.performClick();
        assertEquals("Dial *143#", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent dial = next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart returns the decoded number, so the "#" is compared as is.
        assertEquals("*143#", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void detailWordsDurationAmountAndStatus() {
        // Index 8, Free Social Pass, shows no expiry and is worded as free.
        LoadDetail free = detail("Globe", 8);
        assertEquals("Duration: No expiry", free.txtPromoDuration.getText().toString());
        assertEquals("Free of Charge", free.txtPromoAmount.getText().toString());
        // Index 15 states that its duration depends on the base offer.
        assertEquals("Duration: Depends on the base offer", detail("Globe", 15).txtPromoDuration.getText().toString());
        // For Sun index 7 the duration row is hidden entirely.
        assertEquals(View.GONE, detail("Sun", 7).txtPromoDuration.getVisibility());
        // The action bar shows "Cherry Mobile" for the provider key "Cherry".
        assertEquals("Cherry Mobile", detail("Cherry", 0).getSupportActionBar().getTitle());

        // The three status rows are shown one at a time: index 2 shows only monitoring, and index
        // 9 shows only not available.
        LoadDetail monitoring = detail("Globe", 2);
        assertEquals(View.VISIBLE, monitoring.rlMonitoring.getVisibility());
        assertEquals(View.GONE, monitoring.rlOnline.getVisibility());
        assertEquals(View.GONE, monitoring.rlNotAvailable.getVisibility());
        LoadDetail unavailable = detail("Globe", 9);
        assertEquals(View.VISIBLE, unavailable.rlNotAvailable.getVisibility());
        assertEquals(View.GONE, unavailable.rlOnline.getVisibility());
        assertEquals(View.GONE, unavailable.rlMonitoring.getVisibility());
    }
}
