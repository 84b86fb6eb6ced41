/*
 * Opens each tool on the More tab from MainActivity and checks the intent it starts, then starts
 * the tool on its own and drives it: balance codes per network, the prefix checker, the prefix
 * list and load sharing. Several checks wait on the Screens helpers: refresh sleeps while
 * LoadSharing's refresh loop runs, and tapRipple plays a ripple through to its end.
 */
package com.jh30.jhloadfinal.MoreActivities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jh30.jhloadfinal.MainActivity;
import com.jh30.jhloadfinal.R;
import com.jh30.jhloadfinal.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreScreensTest extends Screens {

    /**
     * More is selected first so its cards are on screen, and idle lets the pager settle before the
     * click. Returns the intent the card started.
     */
    static Intent openFromMoreTab(int card) {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        idle();
        main.findViewById(card).performClick();
        return next(main);
    }

    @Test
    public void balanceInquiryGivesEachNetworksCode() {
        assertEquals(BalanceInquiry.class.getName(), openFromMoreTab(R.id.more_cv_balance_layout).getComponent().getClassName());
        // Started on its own, not through the intent returned above.
        BalanceInquiry balance = start(BalanceInquiry.class);
        balance.buttonToSMSApp.performClick();
        // Before a network is chosen, the button refuses with this toast.
        assertEquals("Please fill up first.", toast());

        // Position 1 gives a dial code, and the copy text updates once the selection has been
        // handled.
        balance.spinnerMobileNetworks.setSelection(1);
        idle();
        assertEquals("Dial *143*0*1#", balance.textViewCopy.getText().toString());
        balance.buttonToSMSApp.performClick();
        assertEquals("Dial *143*0*1#", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent dial = next(balance);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // In the tel: URI the "#" is encoded as %23, since a bare "#" would begin a URI fragment.
        assertEquals(Uri.parse("tel:*143*0*1%23"), dial.getData());

        // Position 6 gives an SMS code: "BAL" sent to 2136, split into the sms: number and
        // "sms_body".
        balance.spinnerMobileNetworks.setSelection(6);
        idle();
        assertEquals("BAL send to 2136", balance.textViewCopy.getText().toString());
        // tapRipple lets the ripple run to its completion before the clipboard and the
        // notification are read.
        tapRipple(balance.rippleViewCopy);
        assertEquals("BAL send to 2136", clip());
        assertEquals("Click here to go to SMS app", notifications().get(0).extras.getString("android.title"));
        balance.buttonToSMSApp.performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent sms = next(balance);
        assertEquals(Uri.parse("sms:2136"), sms.getData());
        assertEquals("BAL", sms.getStringExtra("sms_body"));
    }

    @Test
    public void prefixCheckerNamesTheNetworkOfTheTypedPrefix() {
        assertEquals(PrefixChecker.class.getName(), openFromMoreTab(R.id.more_cv_prefix_layout).getComponent().getClassName());
        PrefixChecker checker = start(PrefixChecker.class);
        // "91" is too short for any prefix and shows "...". Adding "8" makes 918, which names
        // Smart.
        type(checker.maskedEditTextNumber, "91");
        assertEquals("...", checker.textViewMobileNetwork.getText().toString());
        type(checker.maskedEditTextNumber, "8");
        assertEquals("Smart", checker.textViewMobileNetwork.getText().toString());
        // No prefix holds 91834, so its first four digits are tried: none holds 9183 either.
        type(checker.maskedEditTextNumber, "34");
        assertEquals("...", checker.textViewMobileNetwork.getText().toString());

        checker.maskedEditTextNumber.setText("");
        type(checker.maskedEditTextNumber, "92531");
        // 92531 resolves to Sun, directly or through its first four digits.
        assertEquals("Sun", checker.textViewMobileNetwork.getText().toString());

        checker.textViewSeeAll.performClick();
        assertEquals(AllPrefix.class.getName(), next(checker).getComponent().getClassName());
    }

    @Test
    public void allPrefixesInNumericalOrderOrPerNetwork() {
        AllPrefix all = start(AllPrefix.class);
        RecyclerView list = all.findViewById(R.id.allprefix_recycler_list);
        List<String> numbers = column(list, R.id.number);
        // 73 prefixes, and sorting a copy changes nothing, so the list is already in ascending
        // string order. The first row belongs to Smart.
        assertEquals(73, numbers.size());
        List<String> sorted = new ArrayList<>(numbers);
        Collections.sort(sorted);
        assertEquals(sorted, numbers);
        assertEquals("Smart", column(list, R.id.provider).get(0));

        shadowOf(all).clickMenuItem(R.id.AllPrefix_Network);
        // In network order there is one row per network, in the order each network first appears.
        assertEquals(Arrays.asList("Smart", "Globe", "TNT", "Sun", "TM", "Cherry"), column(list, R.id.provider));
        RecyclerView cherry = list.getChildAt(5).findViewById(R.id.recyclerPrefixProviderOrderChild);
        assertEquals(Arrays.asList("0996"), column(cherry, R.id.number));
        RecyclerView globe = list.getChildAt(1).findViewById(R.id.recyclerPrefixProviderOrderChild);
        // Globe's grid holds both four-digit and five-digit prefixes, each shown with a leading
        // zero.
        assertTrue(column(globe, R.id.number).containsAll(Arrays.asList("0917", "09173")));

        shadowOf(all).clickMenuItem(R.id.AllPrefix_Numerical);
        // Switching back rebuilds exactly the first list.
        assertEquals(numbers, column(list, R.id.number));
    }

    @Test
    public void loadSharingPreviewsTheCodeAndCost() throws Exception {
        assertEquals(LoadSharing.class.getName(), openFromMoreTab(R.id.more_cv_loadsharing_layout).getComponent().getClassName());
        LoadSharing sharing = start(LoadSharing.class);
        // 917 is a Globe prefix, so "Globe or TM" is selected and the PIN field appears.
        type(sharing.maskedEditTextNumber, "9171234567");
        assertEquals("Globe or TM", sharing.spinnerNetworks.getSelectedItem());
        assertEquals(View.VISIBLE, sharing.maskedEditTextPin.getVisibility());
        type(sharing.maskedEditTextAmount, "50");
        refresh();
        // An amount of 50 costs 51. The code is the amount sent to "2" followed by the recipient's
        // ten digits.
        assertEquals("Cost: \u20B151", sharing.textViewCost.getText().toString());
        assertEquals("50 send to 29171234567", sharing.textViewCopy.getText().toString());

        sharing.buttonSMSApp.performClick();
        assertEquals("50 send to 29171234567", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent sms = next(sharing);
        assertEquals(Uri.parse("sms:29171234567"), sms.getData());
        assertEquals("50", sms.getStringExtra("sms_body"));

        // Once a PIN is typed it follows the amount in the code, as "50 1234".
        type(sharing.maskedEditTextPin, "1234");
        refresh();
        assertEquals("50 1234 send to 29171234567", sharing.textViewCopy.getText().toString());
        tapRipple(sharing.rippleViewCopy);
        assertEquals("50 1234 send to 29171234567", clip());
        assertEquals("Click here to go to SMS app", notifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void loadSharingFollowsThePrefixAndRefusesOver100() throws Exception {
        // The controller is kept so the test can pause, stop and destroy the screen at the end.
        ActivityController<LoadSharing> screen = Robolectric.buildActivity(LoadSharing.class).setup();
        LoadSharing sharing = screen.get();
        sharing.buttonSMSApp.performClick();
        assertEquals("Please fill up first.", toast());

        // For a Smart prefix the PIN field is hidden and the code has another form: PASALOAD, the
        // number with a leading 0 and the amount, sent to 808.
        type(sharing.maskedEditTextNumber, "9181234567");
        assertEquals("Smart or TNT", sharing.spinnerNetworks.getSelectedItem());
        assertEquals(View.GONE, sharing.maskedEditTextPin.getVisibility());
        type(sharing.maskedEditTextAmount, "100");
        refresh();
        assertEquals("PASALOAD 09181234567 100 send to 808", sharing.textViewCopy.getText().toString());
        sharing.buttonSMSApp.performClick();
        assertEquals("PASALOAD 09181234567 100 send to 808", title(dialog()));

        // Over 100 the copy text becomes a warning and the button answers with a toast.
        sharing.maskedEditTextAmount.setText("150");
        refresh();
        assertEquals("Not greater than 100 PHP!", sharing.textViewCopy.getText().toString());
        sharing.buttonSMSApp.performClick();
        assertEquals("Not greater than 100 pesos", toast());

        sharing.maskedEditTextNumber.setText("");
        // For the Cherry prefix 996 with no amount, the code shows # placeholders in place of the
        // number and the amount.
        type(sharing.maskedEditTextNumber, "9961234567");
        sharing.maskedEditTextAmount.setText("");
        refresh();
        assertEquals("Cherry Mobile", sharing.spinnerNetworks.getSelectedItem());
        assertEquals("########### ## send to 2172", sharing.textViewCopy.getText().toString());

        // Leaving the screen ends its refresh loop.
        screen.pause().stop().destroy();
        // join waits up to one second for the loop thread t to end after destroy.
        sharing.t.join(1000);
        assertFalse(sharing.t.isAlive());
    }
}
