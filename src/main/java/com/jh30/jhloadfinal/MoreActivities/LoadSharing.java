/*
 * Builds an SMS whose destination and body depend on the chosen mobile network, from a recipient
 * number, an amount and, for one network, an optional pin. Typing the number picks the spinner
 * entry from a three-digit prefix, and the spinner listener shows, hides or clears the pin field.
 * A background thread wakes every 100 ms and, on the UI thread, rebuilds the shared codeNumber,
 * codePromo and codepin fields and the preview and cost labels from the current inputs. The send
 * button and the copy ripple read those shared fields, so they use the values from the latest
 * refresh, and both refuse amounts over 100.
 */
package com.jh30.jhloadfinal.MoreActivities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.andexert.library.RippleView;
import com.jh30.jhloadfinal.Libraries.NotificationHelper;
import com.jh30.jhloadfinal.R;

/**
 * The activity registers itself as both listeners in handleEvents, so onClick and onComplete must
 * check which view fired.
 */
public class LoadSharing extends AppCompatActivity implements RippleView.OnRippleCompleteListener, View.OnClickListener {
    MaskedEditText maskedEditTextNumber,maskedEditTextAmount,maskedEditTextPin;
    TextView textViewPin,textViewCost,textViewCopy;
    Spinner spinnerNetworks;
    RippleView rippleViewCopy;
    Button buttonSMSApp;
    /**
     * Spinner entries in position order, 0 to 4. Entry 0 is a placeholder that onClick and
     * onComplete reject by comparing its text, and getIndex and the refresh loop also match these
     * exact strings.
     */
    private static final String[] paths = {"Mobile Network", "Globe or TM", "Smart or TNT", "Sun", "Cherry Mobile"};
    /**
     * Only finalPhoneNumber starts as an empty string. The other three stay null until a refresh
     * tick runs for a network. codepin is written only in the Globe or TM branch, so after
     * switching networks it keeps its last value.
     */
    String codeNumber,codePromo,codepin,finalPhoneNumber ="";
    /**
     * Keeps the last toast shown so displayToast can cancel it.
     */
    Toast toast;
    /**
     * The refresh thread, kept in a field so onDestroy can interrupt it.
     */
    Thread t;
    public void displayToast(String message) {
        // Cancelling the previous toast makes a new message replace the old one at once instead of
        // waiting behind it.
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);

        toast.show();
    }
    /**
     * Linear, case-insensitive search by item text. When nothing matches it returns 0, the
     * placeholder position, so an unknown name resets the spinner to "Mobile Network".
     */
    private int getIndex(Spinner spinner, String myString)
    {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++){
            // For an ArrayAdapter over paths, toString of each item is the entry string itself.
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                return i;
            }
        }
        return index;
    }
    /**
     * Must run after init. Before that the view fields are null and registering the listeners
     * would throw.
     */
    protected void handleEvents() {
        rippleViewCopy.setOnRippleCompleteListener(this);
        buttonSMSApp.setOnClickListener(this);
    }


    /**
     * Needs setContentView to have run first, otherwise findViewById finds nothing and every field
     * stays null.
     */
    protected void init() {
        maskedEditTextNumber = findViewById(R.id.loadsharing_maskededittext_number);
        maskedEditTextAmount = findViewById(R.id.loadsharing_maskededittext_amount);
        maskedEditTextPin = findViewById(R.id.loadsharing_maskededittext_pin);
        textViewPin = findViewById(R.id.loadsharing_tv_pinOptional);
        spinnerNetworks = findViewById(R.id.loadsharing_spinner_networks);
        textViewCost = findViewById(R.id.loadsharing_tv_cost);
        rippleViewCopy = findViewById(R.id.loadsharing_rippleView_copy);
        textViewCopy = findViewById(R.id.loadsharing_tv_codecopy);
        buttonSMSApp = findViewById(R.id.loadsharing_btn_tosmsapp);
    }

    @Override
    public void onClick(View view) {
        if (view == buttonSMSApp) {
            // getRawText is the unmasked input. The network check compares the selected item with
            // the placeholder text, so position 0 counts as not filled.
            if (!maskedEditTextNumber.getRawText().isEmpty() && !maskedEditTextAmount.getRawText().isEmpty() && !spinnerNetworks.getSelectedItem().equals("Mobile Network")) {
                // Sending accepts amounts up to 100, as the preview does. A non-empty pin picks the
                // body that carries the pin.
                if (!maskedEditTextPin.getRawText().isEmpty() && Integer.valueOf(maskedEditTextAmount.getRawText()) <= 100) {
                    // The title repeats the message and destination for confirmation. The yes
                    // button opens the SMS app, and no, with a null listener, only dismisses.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(codePromo + " " + codepin + " send to " + codeNumber);
                    builder.setMessage("Do you really want to share your load to this number?");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // An ACTION_VIEW intent with an sms: URI and an sms_body extra
                                // opens a messaging app with the destination and body filled in.
                                // Nothing is sent from here.
                                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                                smsIntent.setData(Uri.parse("sms:" + codeNumber));
                                smsIntent.putExtra("sms_body", codePromo + " " + codepin);
                                startActivity(smsIntent);
                            } catch (Exception e) {
                                // Reached when starting the activity throws, for example when no
                                // installed app handles the sms: URI.
                                displayToast("Not supported in your device.");
                            }
                        }

                    });
                    builder.setNegativeButton(android.R.string.no, null);
                    builder.show();

                } else if (maskedEditTextPin.getRawText().isEmpty() && Integer.valueOf(maskedEditTextAmount.getRawText()) <= 100) {
                    // Without a pin the body is codePromo alone, e.g. "20" for an amount of 20 on
                    // Globe or TM.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(codePromo + " send to " + codeNumber);
                    builder.setMessage("Do you really want to share your load to this number?");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                                smsIntent.setData(Uri.parse("sms:" + codeNumber));
                                smsIntent.putExtra("sms_body", codePromo);
                                startActivity(smsIntent);
                            } catch (Exception e) {
                                displayToast("Not supported in your device.");
                            }
                        }

                    });
                    builder.setNegativeButton(android.R.string.no, null);
                    builder.show();

                } else {
                    // Reached when the amount is over 100.
                    displayToast("Not greater than 100 pesos"); // Toast
                }
            } else {
                // Shown when the number or amount is empty or the placeholder network is selected.
                displayToast("Please fill up first."); // Toast
            }

        }

    }



    @Override
    public void onComplete(RippleView rippleView) {
        if (rippleView == rippleViewCopy) {
            if (!maskedEditTextNumber.getRawText().isEmpty() && !maskedEditTextAmount.getRawText().isEmpty() && !spinnerNetworks.getSelectedItem().equals("Mobile Network")) {
                // The copy happens before the amount check. Over 100 the clipboard still
                // gets whatever the preview currently shows, even though the notification is
                // skipped.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The preview text is copied as displayed, including its trailing "send to ..."
                // part, not just the message body.
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied to Clipboard", String.valueOf(textViewCopy.getText()));
                clipboard.setPrimaryClip(clip);
                displayToast("Copied to Clipboard!");
                //NOTIFICATION
                NotificationHelper notificationHelper = new NotificationHelper(this);


                // The same up-to-100 rule as onClick. The pin decides whether the body
                // includes codepin.
                if (!maskedEditTextPin.getRawText().isEmpty() && Integer.valueOf(maskedEditTextAmount.getRawText()) <= 100) {
                    try {
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                        smsIntent.setData(Uri.parse("sms:" + codeNumber));
                        smsIntent.putExtra("sms_body", codePromo + " " + codepin);
                        // The intent is not started here. It is handed, with the preview text and
                        // the codes, to NotificationHelper, which receives both the body with the
                        // pin and codepin itself.
                        notificationHelper.createNotification("Click here to go to SMS app", textViewCopy.getText().toString(), codeNumber, codePromo, codepin, smsIntent);
                    } catch (Exception e) {
                        displayToast("Not supported in your device.");
                    }
                } else if (maskedEditTextPin.getRawText().isEmpty() && Integer.valueOf(maskedEditTextAmount.getRawText()) <= 100) {
                    try {
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                        smsIntent.setData(Uri.parse("sms:" + codeNumber));
                        smsIntent.putExtra("sms_body", codePromo);
                        // codepin is passed as it stands even though this body leaves it out.
                        notificationHelper.createNotification("Click here to go to SMS app", textViewCopy.getText().toString(), codeNumber, codePromo, codepin, smsIntent);
                    } catch (Exception e) {
                        displayToast("Not supported in your device.");
                    }
                } else {
                    // Reached for amounts over 100, after the clipboard copy already happened.
                    displayToast("Not greater than 100 pesos"); // Toast
                }
            } else {
                // Neither the clipboard nor a notification is touched in this case.
                displayToast("Please fill up first."); // Toast
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init looks up views and before the toolbar is
        // fetched.
        setContentView(R.layout.activity_load_sharing);
        setTitle("Load Sharing");
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar returns the toolbar's action bar only after setSupportActionBar.
        // This enables the up arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // init then handleEvents: listeners can only be attached once the view fields are set.
        init();
        handleEvents();

        // Maps paths onto spinner positions 0 to 4, which the selection listener below tests by
        // index.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, paths);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNetworks.setAdapter(adapter);

        spinnerNetworks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1, Globe or TM, is the only network that shows the pin field. Every
                // other position clears the pin text as well as hiding it, so a pin typed for
                // Globe or TM never reaches another network's body.
                if (position == 0) {

                    maskedEditTextPin.setText("");
                    textViewPin.setVisibility(View.GONE);
                    maskedEditTextPin.setVisibility(View.GONE);

                } else if (position == 1) {
                    // The pin text is kept here, so switching back to Globe or TM restores
                    // whatever was typed.
                    maskedEditTextPin.setVisibility(View.VISIBLE);
                    textViewPin.setVisibility(View.VISIBLE);

                } else if (position == 2) {
                    maskedEditTextPin.setText("");
                    maskedEditTextPin.setVisibility(View.GONE);
                    textViewPin.setVisibility(View.GONE);

                } else if (position == 3) {

                    maskedEditTextPin.setText("");
                    textViewPin.setVisibility(View.GONE);
                    maskedEditTextPin.setVisibility(View.GONE);

                } else if (position == 4) {

                    maskedEditTextPin.setText("");
                    textViewPin.setVisibility(View.GONE);
                    maskedEditTextPin.setVisibility(View.GONE);

                }
                else if (position == 5) {

                    maskedEditTextPin.setText("");
                    textViewPin.setVisibility(View.GONE);
                    maskedEditTextPin.setVisibility(View.GONE);

                }


            }

            // No action: selections only come from the user or setSelection, and the fields stay
            // as they were.
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });


        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        maskedEditTextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is the displayed text including mask characters, so the indices refer to the
                // masked layout, not the raw digits. subSequence(6, 9) takes the three characters
                // at positions 6, 7 and 8.
                if (s.length() > 5) {
                    // Picks the network from the number's prefix
                    String check = (String) s.toString().subSequence(6, 9);

                    // finalPhoneNumber holds the raw digits for the refresh loop and only changes
                    // when the displayed text is longer than 5 characters.
                    finalPhoneNumber = maskedEditTextNumber.getRawText();

                    // Each listed prefix selects Globe or TM. Anything matching none of the four
                    // lists falls to the placeholder.
                    if (check.equals("817") || check.equals("905") || check.equals("906") || check.equals("915") || check.equals("916")
                            || check.equals("917") || check.equals("926") || check.equals("927") || check.equals("935") ||
                            check.equals("936") || check.equals("945") || check.equals("955") ||
                            check.equals("956") || check.equals("975") || check.equals("977") ||
                            check.equals("995") || check.equals("965") || check.equals("966") || check.equals("994") || check.equals("997")) {

                        // setSelection fires onItemSelected only when the position changes. The
                        // direct visibility calls make sure the pin field shows even when Globe or
                        // TM was already selected.
                        spinnerNetworks.setSelection(getIndex(spinnerNetworks, "Globe or TM"));
                        maskedEditTextPin.setVisibility(View.VISIBLE);
                        textViewPin.setVisibility(View.VISIBLE);


                    } else if ((check.equals("813") || check.equals("907") || check.equals("908") || check.equals("909") || check.equals("910")
                            || check.equals("911") || check.equals("912") || check.equals("913") || check.equals("914") ||
                            check.equals("918") || check.equals("919") || check.equals("920") || check.equals("921") ||
                            check.equals("928") || check.equals("929") || check.equals("930") || check.equals("938") ||
                            check.equals("939") || check.equals("940") || check.equals("946") || check.equals("947") ||
                            check.equals("948") || check.equals("949") || check.equals("950") || check.equals("951") ||
                            check.equals("970") || check.equals("981") || check.equals("989") || check.equals("992")
                            || check.equals("998") || check.equals("999"))) {
                        // The pin field is hidden but not cleared here. Clearing comes from
                        // onItemSelected when the selection actually changes.
                        maskedEditTextPin.setVisibility(View.GONE);
                        textViewPin.setVisibility(View.GONE);
                        spinnerNetworks.setSelection(getIndex(spinnerNetworks, "Smart or TNT"));
                    } else if (check.equals("922") || check.equals("923") || check.equals("924") || check.equals("925") ||
                            check.equals("931") || check.equals("932") || check.equals("933") || check.equals("934") ||
                            check.equals("941") || check.equals("942") || check.equals("943") || check.equals("944")
                            ) {
                        maskedEditTextPin.setVisibility(View.GONE);
                        textViewPin.setVisibility(View.GONE);
                        spinnerNetworks.setSelection(getIndex(spinnerNetworks, "Sun"));
                    } else if (check.equals("996")) {
                        maskedEditTextPin.setVisibility(View.GONE);
                        textViewPin.setVisibility(View.GONE);
                        spinnerNetworks.setSelection(getIndex(spinnerNetworks, "Cherry Mobile"));
                    }

                    else {
                        // An unknown prefix resets to the placeholder. Sending and copying then
                        // refuse until a network is picked by hand.
                        maskedEditTextPin.setVisibility(View.GONE);
                        textViewPin.setVisibility(View.GONE);
                        spinnerNetworks.setSelection(getIndex(spinnerNetworks, "Mobile Network"));
                    }

                }
            }
        });

        // Refreshes the code preview and cost every 100 ms
        t = new Thread() {

            public void run() {
                try {

                    // isInterrupted sees an interrupt that arrives between sleeps. One that
                    // arrives during sleep throws InterruptedException, which is caught outside
                    // the loop and ends run.
                    while (!isInterrupted()) {
                        Thread.sleep(100);
                        // Views may only be touched on the UI thread. The shared code fields are
                        // written there too, the same thread that runs onClick and onComplete.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Any exception in a tick, such as a NumberFormatException from
                                // parseInt, is swallowed. The labels keep their previous text
                                // until a later tick succeeds.
                                try {


                                    // Branches on the exact spinner text. Each network branch
                                    // first rebuilds codePromo and codeNumber, even when the
                                    // inputs are empty.
                                    if (spinnerNetworks.getSelectedItem().equals("Globe or TM")) {

                                        // For Globe or TM the destination is "2" in front of the
                                        // raw number, and the body is the amount, followed by a
                                        // space and the pin when one is given.
                                        codeNumber = "2" + finalPhoneNumber;
                                        codePromo = maskedEditTextAmount.getRawText();
                                        codepin = maskedEditTextPin.getRawText();
                                        // Both the number and the amount must be non-empty, or the
                                        // preview falls back to the fill-up message.
                                        if (!maskedEditTextNumber.getRawText().isEmpty() && !maskedEditTextAmount.getRawText().isEmpty()) {

                                            // Over 100 only the labels show an error. The code
                                            // fields built above still hold the over-limit amount,
                                            // which is why onClick and onComplete repeat the
                                            // check.
                                            if (Integer.parseInt(maskedEditTextAmount.getRawText()) <= 100) {

                                                if (maskedEditTextPin.getRawText().isEmpty()) {
                                                    textViewCopy
                                                            .setText(

                                                                    codePromo

                                                                            + " "
                                                                            + "send to "
                                                                            + codeNumber);

                                                } else {
                                                    textViewCopy
                                                            .setText(

                                                                    codePromo

                                                                            + " "
                                                                            + codepin

                                                                            + " "
                                                                            + "send to "
                                                                            + codeNumber);

                                                }
                                                int cost = Integer
                                                        .parseInt(maskedEditTextAmount
                                                                .getRawText()) + 1;
                                                textViewCost.setText("Cost: \u20B1"
                                                        + cost);

                                            } else {
                                                textViewCost.setText("Cost: Error!");
                                                textViewCopy.setText("Not greater than 100 PHP!");
                                            }
                                        } else {
                                            // With an empty number or amount the cost label reads
                                            // free and the preview asks for input.
                                            textViewCost.setText("Cost: Free of Charge");
                                            textViewCopy.setText(getString(R.string.fill_up_first));
                                        }
                                    } else if (spinnerNetworks.getSelectedItem().equals("Smart or TNT")) {
                                        // For Smart or TNT the body is "PASALOAD 0", the raw
                                        // number, a space and the amount, sent to 808. An amount
                                        // of 20 makes the body end in " 20".
                                        codePromo = "PASALOAD" + " 0"
                                                + finalPhoneNumber
                                                + " "
                                                + maskedEditTextAmount.getRawText();
                                        codeNumber = "808";

                                        if (!maskedEditTextNumber.getRawText().isEmpty() && !maskedEditTextAmount.getRawText().isEmpty()) {

                                            if (Integer.parseInt(maskedEditTextAmount.getRawText()) <= 100) {
                                                // The preview reads the number field's raw text
                                                // directly instead of finalPhoneNumber. The two
                                                // agree once afterTextChanged has run on text longer
                                                // than 5 characters.
                                                textViewCopy
                                                        .setText("PASALOAD 0"
                                                                + maskedEditTextNumber
                                                                .getRawText()

                                                                + " "
                                                                + maskedEditTextAmount
                                                                .getRawText()
                                                                + " "
                                                                + "send to 808");
                                                int cost = Integer
                                                        .parseInt(maskedEditTextAmount
                                                                .getRawText()) + 1;
                                                textViewCost.setText("Cost: \u20B1"
                                                        + cost);
                                            } else {
                                                textViewCost.setText("Error!");
                                                textViewCopy.setText("Not greater than 100 PHP!");
                                            }
                                        } else {
                                            textViewCost.setText("Cost: Free of Charge");
                                            // A placeholder preview in which # marks where the
                                            // number and amount will go.
                                            textViewCopy.setText("PASALOAD ########### ## send to 808");
                                        }
                                    } else if (spinnerNetworks.getSelectedItem().equals("Sun")) {
                                        // For Sun the amount comes before the number, "GIVE", the
                                        // amount, then "0" and the number, sent to 2292. This is
                                        // the reverse order from Smart or TNT and Cherry Mobile.
                                        codePromo = "GIVE" + " " + maskedEditTextAmount.getRawText() + " 0" + finalPhoneNumber;
                                        codeNumber = "2292";
                                        if (!maskedEditTextNumber.getRawText().isEmpty() && !maskedEditTextAmount.getRawText().isEmpty()) {

                                            if (Integer.parseInt(maskedEditTextAmount.getRawText()) <= 100) {


                                                textViewCopy
                                                        .setText(

                                                                codePromo

                                                                        + " "
                                                                        + "send to "
                                                                        + codeNumber);

                                                int cost = Integer
                                                        .parseInt(maskedEditTextAmount
                                                                .getRawText()) + 1;
                                                textViewCost.setText("Cost: \u20B1"
                                                        + cost);
                                            } else {
                                                textViewCost.setText("Error!");
                                                textViewCopy.setText("Not greater than 100 PHP!");
                                            }
                                        } else {
                                            textViewCost.setText("Cost: Free of Charge");
                                            // A placeholder preview with the amount slots first,
                                            // matching the Sun body order.
                                            textViewCopy.setText("## ########### send to 2292");
                                        }
                                    } else if (spinnerNetworks.getSelectedItem().equals("Abs-Cbn Mobile")) {
                                        codePromo = "0" + finalPhoneNumber + " " + maskedEditTextAmount.getRawText();
                                        codeNumber = "2132";
                                        if (!maskedEditTextNumber.getRawText().isEmpty() && !maskedEditTextAmount.getRawText().isEmpty()) {

                                            if (Integer.parseInt(maskedEditTextAmount.getRawText()) <= 100) {


                                                textViewCopy
                                                        .setText(

                                                                codePromo

                                                                        + " "
                                                                        + "send to "
                                                                        + codeNumber);

                                                int cost = Integer
                                                        .parseInt(maskedEditTextAmount
                                                                .getRawText()) + 1;
                                                textViewCost.setText("Cost: \u20B1"
                                                        + cost);

                                            } else {
                                                textViewCost.setText("Error!");
                                                textViewCopy.setText("Not greater than 100 PHP!");
                                            }
                                        } else {
                                            textViewCost.setText("Cost: Free of Charge");
                                            textViewCopy.setText(

                                                    "########### ## send to 2132"

                                            );
                                        }
                                    } else if (spinnerNetworks.getSelectedItem().equals("Cherry Mobile")) {
                                        // For Cherry Mobile the body is "0", the number, a space
                                        // and the amount, sent to 2172.
                                        codePromo = "0" + finalPhoneNumber + " " + maskedEditTextAmount.getRawText();
                                        codeNumber = "2172";
                                        if (!maskedEditTextNumber.getRawText().isEmpty() && !maskedEditTextAmount.getRawText().isEmpty()) {

                                            if (Integer.parseInt(maskedEditTextAmount.getRawText()) <= 100) {


                                                textViewCopy
                                                        .setText(

                                                                codePromo

                                                                        + " "
                                                                        + "send to "
                                                                        + codeNumber);

                                                int cost = Integer
                                                        .parseInt(maskedEditTextAmount
                                                                .getRawText()) + 1;
                                                textViewCost.setText("Cost: \u20B1"
                                                        + cost);

                                            } else {
                                                textViewCost.setText("Error!");
                                                textViewCopy.setText("Not greater than 100 PHP!");
                                            }
                                        } else {
                                            // A placeholder preview with the number slots first,
                                            // matching the Cherry Mobile body order.
                                            textViewCost.setText("Cost: Free of Charge");
                                            textViewCopy.setText(

                                                    "########### ## send to 2172"

                                            );
                                        }
                                    } else {
                                        // The placeholder network rebuilds no code fields, so they
                                        // keep their last values. onClick and onComplete refuse
                                        // this selection anyway.
                                        textViewCost.setText("Cost: Free of Charge");
                                        textViewCopy.setText(getString(R.string.fill_up_first));
                                    }
                                } catch (Exception e) {
                                }

                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        // The thread is started once per onCreate and interrupted in onDestroy.
        t.start();
    }

    @Override
    protected void onDestroy() {
        // The interrupt ends the refresh loop, so no further ticks are posted after the activity
        // is destroyed.
        t.interrupt();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. It acts like the back button, and
        // any other item goes to the superclass.
        switch ( item.getItemId() ) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
