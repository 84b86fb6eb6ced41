/*
 * Screen where the user picks a mobile network from a spinner and then starts that network's
 * balance check. The spinner listener writes the chosen code into the shared fields codePromo and
 * codeNumber and updates the labels. The button's onClick and the ripple's onComplete read those
 * fields afterwards. For Cherry Mobile they go through the SMS app with a message body; for the
 * other networks they go through the dialer with a USSD code. The ripple path also copies the
 * shown text to the clipboard and hands the same intent to NotificationHelper.
 */
package com.jh30.jhloadfinal.MoreActivities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andexert.library.RippleView;
import com.jh30.jhloadfinal.Libraries.NotificationHelper;
import com.jh30.jhloadfinal.R;

public class BalanceInquiry extends AppCompatActivity implements RippleView.OnRippleCompleteListener, View.OnClickListener{

    /**
     * Index order must match the cases in onItemSelected. Entry 0 is a placeholder, and both
     * handlers compare the selection against its exact text.
     */
    final private static String[] paths = {"Mobile Network","Globe", "Smart", "TM", "Talk and Text", "Sun", "Cherry Mobile"};
    /**
     * Holds Uri.encode("#"), which is "%23". In a tel: URI a bare # would start a URI fragment and
     * be cut off the dialled number.
     */
    String encodedHash;
    /**
     * Readable code with a literal #, used in labels and dialog titles, or the SMS recipient for
     * Cherry Mobile. codePromo stays null until a real network is chosen.
     */
    String codeNumber = "";
    String codePromo;
    Spinner spinnerMobileNetworks;
    TextView textViewCost;
    RippleView rippleViewCopy;

    TextView textViewCopy;

    Button buttonToSMSApp;

    /**
     * Last toast shown, kept so displayToast can cancel it before showing the next one.
     */
    Toast toast;

    /**
     * Must run after init, because the listener targets are null until findViewById has filled
     * them.
     */
    private void handleevents() {
        rippleViewCopy.setOnRippleCompleteListener(this);
        buttonToSMSApp.setOnClickListener(this);
    }

    private void init() {

        spinnerMobileNetworks   = findViewById(R.id.balance_spinner_mobilenetwork);
        textViewCost            = findViewById(R.id.balance_tv_cost);
        textViewCopy            = findViewById(R.id.balance_tv_copy);
        rippleViewCopy          = findViewById(R.id.balance_rippleView_copy);
        buttonToSMSApp          = findViewById(R.id.balance_btn_smsapp);

    }

    /**
     * Scales each RGB channel by factor and keeps alpha. With factor 0.8, a red channel of 200
     * becomes 160. onCreate uses 0.8 to get a darker status bar shade of the toolbar colour.
     */
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a,
                Math.max((int)(r * factor), 0),
                Math.max((int)(g * factor), 0),
                Math.max((int)(b * factor), 0));
    }

    /**
     * Cancelling the previous toast stops repeated taps from queueing a backlog of messages.
     */
    public void displayToast(String message){
        if(toast != null)toast.cancel();
        toast = Toast.makeText(BalanceInquiry.this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        if (v == buttonToSMSApp){
            // getSelectedItem returns the String from paths, so equals() against the placeholder
            // text detects that no network is chosen yet.
            if (!spinnerMobileNetworks.getSelectedItem().equals("Mobile Network")) {
                if (!spinnerMobileNetworks.getSelectedItem().equals("Cherry Mobile")) {
                    // Dialer path for every network except Cherry Mobile. The title shows the
                    // readable code, while the tel: URI uses the encoded codePromo.
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle("Dial " + codeNumber);
                    alert.setMessage("Do you really want to check your balance inquiry?");
                    alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + codePromo));
                                startActivity(intent);
                            } catch (Exception e) {
                                displayToast("Not supported in your device.");
                            }
                        }
                    });

                    // A null listener only dismisses the dialog.
                    alert.setNegativeButton(android.R.string.no, null);
                    alert.show();
                } else {
                    // Cherry Mobile path: opens the SMS app addressed to codeNumber with codePromo
                    // prefilled as the message, for example "BAL" to 2136.
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle(codePromo + " send to " + codeNumber);
                    alert.setMessage("Do you really want to check your balance inquiry?");
                    alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("sms:" + codeNumber));
                                // "sms_body" is the extra that SMS apps read to prefill the
                                // message text.
                                intent.putExtra("sms_body", codePromo);
                                startActivity(intent);
                            } catch (Exception e) {
                                displayToast("Not supported in your device,");
                            }
                        }
                    });

                    alert.setNegativeButton(android.R.string.no, null);
                    alert.show();
                }
            }else {
                displayToast("Please fill up first.");
            }
        }
    }

    /**
     * Runs after the ripple animation finishes. It applies the same placeholder check and network
     * split as onClick, but copies instead of asking for confirmation.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        if (rippleView == rippleViewCopy){
            if (!spinnerMobileNetworks.getSelectedItem().equals("Mobile Network")) {
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                // Copies the label text as shown, for example "Dial *143*0*1#" or "BAL send to
                // 2136".
                ClipData clip = ClipData.newPlainText("Copied to Clipboard", String.valueOf(textViewCopy.getText()));
                clipboard.setPrimaryClip(clip);

                displayToast("Copied to Clipboard!");

                NotificationHelper notificationHelper = new NotificationHelper(BalanceInquiry.this);
                Intent intent;
                try {
                    if (!spinnerMobileNetworks.getSelectedItem().equals("Cherry Mobile")){

                        intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + codePromo));

                        // Passes the dial intent built just above to NotificationHelper, together
                        // with the shown text, the readable code and the encoded code.
                        notificationHelper.createNotification("Click here to go to your Contacts", textViewCopy.getText().toString(), codeNumber, codePromo, null, intent);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("sms:" + codeNumber));
                        intent.putExtra("sms_body", codePromo);

                        notificationHelper.createNotification("Click here to go to SMS app", textViewCopy.getText().toString(), codeNumber, codePromo, null, intent);
                    }
                } catch (Exception e) {
                    displayToast("Not supported in your device.");
                }
            } else {
                displayToast("Please fill up first.");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_inquiry);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //show back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Balance Inquiry");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBalanceInquiryPrimary)));
        // Status bar gets the toolbar colour darkened to 80 % of each channel.
        updateStatusBarColor(manipulateColor(getResources().getColor(R.color.colorBalanceInquiryPrimary), 0.8f));

        //Encoded Values
        encodedHash = Uri.encode("#");

        //handler
        init();

        //handleevents
        handleevents();

        //Spinner
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, paths);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMobileNetworks.setAdapter(spinnerArrayAdapter);
        spinnerMobileNetworks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes paths. Case 0 resets the labels but leaves codePromo and
                // codeNumber from any earlier choice, which is why both handlers check the
                // placeholder text first.
                switch (i){
                    case 0:
                        textViewCopy.setText("Select Mobile Network");
                        buttonToSMSApp.setText("TO SMS APP");
                        break;
                    case 1:
                        // Example: codePromo becomes "*143*0*1%23" for the tel: URI, and
                        // codeNumber becomes "*143*0*1#" for display.
                        codePromo = "*143*0*1" + encodedHash; //Balance Inquiry Globe Code
                        codeNumber = "*143*0*1#";
                        textViewCopy.setText("Dial "+codeNumber);
                        buttonToSMSApp.setText("TO DIAL APP");
                        break;
                    case 2:
                        codePromo = "*143*6*1" + encodedHash; //Balance Inquiry SMART Code
                        codeNumber = "*143*6*1#";
                        textViewCopy.setText("Dial "+codeNumber);
                        buttonToSMSApp.setText("TO DIAL APP");
                        break;
                    case 3:
                        codePromo = "*143*14*2*1" + encodedHash; //Balance Inquiry TM Code
                        codeNumber = "*143*14*2*1#";
                        textViewCopy.setText("Dial "+codeNumber);
                        buttonToSMSApp.setText("TO DIAL APP");
                        break;
                        case 4:
                        codePromo = "*143*7*1" + encodedHash; //Balance Inquiry Talk and Text Code
                        codeNumber = "*143*7*1#";
                        textViewCopy.setText("Dial "+codeNumber);
                            buttonToSMSApp.setText("TO DIAL APP");
                        break;
                        case 5:
                        // Uses the same code strings as case 2.
                        codePromo = "*143*6*1" + encodedHash; //Balance Inquiry SUN Code
                        codeNumber = "*143*6*1#";
                        textViewCopy.setText("Dial "+codeNumber);
                        buttonToSMSApp.setText("TO DIAL APP");
                        break;
                        case 6:
                        // The only case with a plain SMS keyword instead of a USSD code, matching
                        // the SMS branches in onClick and onComplete.
                        codePromo = "BAL"; //Balance Inquiry CHERY MOBILE Code
                        codeNumber = "2136";
                            textViewCopy.setText(codePromo +" send to "+codeNumber);
                        buttonToSMSApp.setText("TO SMS APP");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar back arrow enabled in onCreate.
        if (id == android.R.id.home) {
            onBackPressed(); //back button
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateStatusBarColor(int colorCode){
        // Window.setStatusBarColor exists only from API 21. Older devices keep their default
        // status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorCode);
        }
    }
}
