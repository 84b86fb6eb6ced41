/*
 * Shows one promo's details on a screen whose colors depend on the parent key passed in the
 * launching intent, and lets the user act on that promo. onCreate reads the "Parent" and "Index"
 * extras and loads the record from DatabaseJSON. InitializationData copies the record's fields
 * into strings and views, and getToolbar then applies matching colors to the toolbar, button,
 * status bar and ad strip. PromoDial sets the action mode everywhere: null means register by SMS
 * with code and number, otherwise the dial string goes to the dialer. One onClick routes all
 * clicks, and the like button reads and writes favorites keyed by index and parent.
 */
package com.jh30.jhloadfinal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;
import com.andexert.library.RippleView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.Libraries.NotificationHelper;
import com.jh30.jhloadfinal.Model.LoadPromosJSON;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.net.MalformedURLException;
import java.net.URL;

public class LoadDetail extends AppCompatActivity implements View.OnClickListener{

    /**
     * The record for this screen, set once in onCreate before any field or view below is filled.
     */
    LoadPromosJSON loadPromosJSON;
    DatabaseJSON databaseJSON;
    /**
     * Plain copies of the record's fields taken in InitializationData; later handlers read these
     * instead of the record.
     */
    String PromoName, PromoDetails, PromoDuration, PromoAmount, PromoCategory,PromoNumber, PromoLink,PromoLinkName, PromoDate, PromoStatus, PromoCode;
    URL urlHost;
    TextView txtPromoName, txtPromoDetails, txtPromoDuration, txtPromoAmount, txtPromoLinkName, txtPromoDate,txtRippleCopy,txtStatusOffline;
    ImageView help;
    RelativeLayout rlOnline, rlNotAvailable,rlOffline, rlMonitoring, rlStatus, rlTrusted;
    RelativeTimeTextView relativeTimeTextView;
    LikeButton likeButton;
    LinearLayout layoutPlacement;
    RippleView copyRippleLayout;

    Button btnBack, btnConfirm;
    /**
     * Key that selects both the database record and the color scheme; it comes from the "Parent"
     * intent extra and may be null if the extra is absent.
     */
    String parent;
    int index;
    /**
     * Keeps the raw parent key even when the displayed title differs, so the link handler in
     * onClick can compare against the same keys as getToolbar.
     */
    String AppBarTitle = "";
    /**
     * A null value after InitializationData marks an SMS-registered promo; any other value is a
     * dial string. onClick, GoToSmsApp and the copy label all branch on this.
     */
    String PromoDial = "";
    SharedPreferences prefs;
    AdView mAdview;
    AdRequest adRequest;
    NotificationHelper notificationHelper;

    Toolbar toolbar;

    /**
     * Holds the last toast shown so displayToast can cancel it before showing the next one.
     */
    Toast toast = null;

    public void displayToast(String stringToDisplay)
    {
        // Cancelling first makes rapid taps replace the message on screen instead of queuing
        // several toasts one after another.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(this, stringToDisplay, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Must run after setContentView and before setSupportActionBar, because it looks up the
     * toolbar and every other view that later steps use.
     */
    private void InitializationData()
    {
        PromoName = loadPromosJSON.getName();
        PromoDetails = loadPromosJSON.getDetails();
        PromoDuration = loadPromosJSON.getDuration();
        PromoAmount = String.valueOf(loadPromosJSON.getAmount());
        PromoCategory = loadPromosJSON.getCategory();
        PromoNumber = loadPromosJSON.getCode_Number();
        PromoLink = loadPromosJSON.getReference_Link();
        //Extract the hostname of Link
        try {
            urlHost = new URL(PromoLink);
            PromoLinkName = urlHost.getHost();

        } catch (MalformedURLException e) {
            PromoLinkName = PromoLink;
        }
        PromoDate = loadPromosJSON.getDate();
        PromoStatus = loadPromosJSON.getStatus();
        PromoDial = loadPromosJSON.getCode_Dial();
        PromoCode = loadPromosJSON.getCode();

        txtPromoName = findViewById(R.id.detail_promoname);
        txtPromoDetails = findViewById(R.id.detail_loadDetail);
        txtPromoDuration = findViewById(R.id.detail_duration);
        txtPromoAmount = findViewById(R.id.detail_amount);
        txtPromoLinkName = findViewById(R.id.details_moreInfoLink);
        txtPromoDate = findViewById(R.id.details_date);

        likeButton = findViewById(R.id.detail_favorite);

        copyRippleLayout = findViewById(R.id.detail_copyRipple) ;

        txtRippleCopy = findViewById(R.id.detail_copyText);

        rlStatus = findViewById(R.id.Detail_Status);
        rlOnline = findViewById(R.id.detail_layout_Available);
        rlNotAvailable = findViewById(R.id.detail_layout_Unavailable);
        rlOffline = findViewById(R.id.detail_layout_noInternet);
        rlMonitoring = findViewById(R.id.detail_layout_Monitor);

        toolbar = findViewById(R.id.toolbar);

        btnConfirm = findViewById(R.id.btnConfirm);

        layoutPlacement = findViewById(R.id.adsplacement);

        mAdview = findViewById(R.id.adView);

        help = findViewById(R.id.help_list_detail);

        rlTrusted = findViewById(R.id.detail_trusted_source);

        relativeTimeTextView = findViewById(R.id.detail_lastupdate);
        txtStatusOffline = findViewById(R.id.detail_lastUpdateText);

        btnBack = findViewById(R.id.btnCancel);
        //Set the data from JSON
        txtPromoName.setText(PromoName);
        txtPromoDetails.setText(PromoDetails);
        txtPromoLinkName.setText(PromoLinkName);
        txtPromoDate.setText(PromoDate);

        //Check if no validity date
        if(PromoDuration.equals("---"))
        {
            txtPromoDuration.setVisibility(View.GONE);
        }
        else//It has validity.
        {
            if(PromoDuration.equalsIgnoreCase("Depends on the base offer"))
            {
                txtPromoDuration.setVisibility(View.VISIBLE);
                txtPromoDuration.setText("Duration: Depends on the base offer");
            }
            else if (PromoDuration.equalsIgnoreCase("No expiry"))
            {
                txtPromoDuration.setVisibility(View.VISIBLE);
                txtPromoDuration.setText("Duration: No expiry");
            }
            else
            {
                txtPromoDuration.setVisibility(View.VISIBLE);
                txtPromoDuration.setText("Valid for "+ PromoDuration + " only");
            }

        }

        //Check if there is no load amount
        if(PromoAmount.isEmpty())
        {
            txtPromoAmount.setVisibility(View.GONE);
        }
        else //Has amount
        {
            //Check if free of charge
            if(PromoAmount.equals("0"))
            {
                txtPromoAmount.setVisibility(View.VISIBLE);
                txtPromoAmount.setText("Free of Charge");
            }
            else
            {
                txtPromoAmount.setVisibility(View.VISIBLE);
                txtPromoAmount.setText("\u20B1" + PromoAmount + " only");
            }
        }
        //show the subject to send depends on the keyword for subscription
        if(PromoDial==null)
        {
            txtRippleCopy.setText(PromoCode + " to "+PromoNumber+"");
        }
        else
        {
            txtRippleCopy.setText("Dial "+PromoDial+"");
        }

    } //end for InitializationData

    /**
     * getSupportActionBar returns the toolbar only after setSupportActionBar has run in onCreate,
     * so this must be called after that. If parent matches none of the keys below, only the up
     * arrow and the raw title are applied.
     */
    private void getToolbar()
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Sets the raw key as the title first; the branches below keep it or replace it with a
        // longer display name.
        setTitle(parent);

        AppBarTitle = parent;
        // Each branch follows the same pattern. The action bar and confirm button use the key's
        // base color. The status bar and ad strip use that color passed through
        // MainActivity.manipulateColor with a factor of 0.8f. The title and button text always use
        // the same text color resource. The ifs are independent, but the keys differ, so at most
        // one applies.
        if(AppBarTitle.equals("Globe")) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorGlobebg)));
            setTitle(AppBarTitle);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));

            btnConfirm.setBackgroundColor(getResources().getColor(R.color.colorGlobebg));
            btnConfirm.setTextColor(getResources().getColor(R.color.colorGlobetxt));

            updateStatusBarColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorGlobebg),0.8f)); //Status bar color
            layoutPlacement.setBackgroundColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorGlobebg),0.8f));
        }
        if (AppBarTitle.equals("Smart")) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorSmartbg)));
            setTitle(AppBarTitle);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));

            btnConfirm.setBackgroundColor(getResources().getColor(R.color.colorSmartbg));
            btnConfirm.setTextColor(getResources().getColor(R.color.colorGlobetxt));

            updateStatusBarColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorSmartbg),0.8f)); //Statusbar Color
            layoutPlacement.setBackgroundColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorSmartbg),0.8f));
        }
        if (AppBarTitle.equals("Sun")) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorSunbg)));
            setTitle(AppBarTitle);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));

            btnConfirm.setBackgroundColor(getResources().getColor(R.color.colorSunbg));
            btnConfirm.setTextColor(getResources().getColor(R.color.colorGlobetxt));

            updateStatusBarColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorSunbg),0.8f)); //Statusbar Color
            layoutPlacement.setBackgroundColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorSunbg),0.8f));
        }
        if(AppBarTitle.equals("TM")) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorTmbg)));
            setTitle(AppBarTitle);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));

            btnConfirm.setBackgroundColor(getResources().getColor(R.color.colorTmbg));
            btnConfirm.setTextColor(getResources().getColor(R.color.colorGlobetxt));

            updateStatusBarColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorTmbg),0.8f)); //Statusbar Color
            layoutPlacement.setBackgroundColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorTmbg),0.8f));
        }
        if(AppBarTitle.equals("TNT")) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorTntbg)));
            setTitle(AppBarTitle);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));

            btnConfirm.setBackgroundColor(getResources().getColor(R.color.colorTntbg));
            btnConfirm.setTextColor(getResources().getColor(R.color.colorGlobetxt));

            updateStatusBarColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorTntbg),0.8f)); //Statusbar Color
            layoutPlacement.setBackgroundColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorTntbg),0.8f));
        }
        if (AppBarTitle.equals("ABS"))   {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAbsbg)));
            // Only this branch and the next one show a title different from the key. AppBarTitle
            // keeps the short key, which onClick still matches.
            setTitle("Abs-Cbn");
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));

            btnConfirm.setBackgroundColor(getResources().getColor(R.color.colorAbsbg));
            btnConfirm.setTextColor(getResources().getColor(R.color.colorGlobetxt));

            updateStatusBarColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorAbsbg),0.8f)); //Statusbar Color
            layoutPlacement.setBackgroundColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorAbsbg),0.8f));
        }
        if (AppBarTitle.equals("Cherry"))   {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorCherrybg)));
            setTitle("Cherry Mobile");
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));

            btnConfirm.setBackgroundColor(getResources().getColor(R.color.colorCherrybg));
            btnConfirm.setTextColor(getResources().getColor(R.color.colorGlobetxt));

            updateStatusBarColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorCherrybg),0.8f)); //Statusbar Color
            layoutPlacement.setBackgroundColor(MainActivity.manipulateColor(getResources().getColor(R.color.colorCherrybg),0.8f));
        }
    }

    /**
     * Always copies "CODE to NUMBER", whatever the label says, so it is only called from the SMS
     * path, where the two texts agree.
     */
    private void CopiedtoClipboard()
    {
        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Copy to Clipboard", PromoCode +" to "+ PromoNumber);
        clipboardManager.setPrimaryClip(clipData);
        displayToast("Copied to clipboard, you may now register manually");
    }

    /**
     * The checks are separate ifs rather than else-ifs, but each compares against a different
     * view, so one click triggers at most one action. A click on the help icon, which is also
     * registered in onCreate, matches none of them and does nothing.
     */
    @Override
    public void onClick(View v) {

        if(v==btnBack)
        {
            finish();
        }

        // Opens the full PromoLink in the ad-blocking web view, tinted with the darker variant of
        // the key's color. An unmatched key opens nothing.
        if(v==txtPromoLinkName)
        {
            if(AppBarTitle.equals("Globe"))
                AdBlocksWebViewActivity.startWebView(LoadDetail.this, PromoLink, getResources().getColor(R.color.colorGlobebgDarker));
            if (AppBarTitle.equals("Smart"))
                AdBlocksWebViewActivity.startWebView(LoadDetail.this, PromoLink, getResources().getColor(R.color.colorSmartbgDarker));
            if (AppBarTitle.equals("Sun"))
                AdBlocksWebViewActivity.startWebView(LoadDetail.this, PromoLink, getResources().getColor(R.color.colorSunbgDarker));
            if(AppBarTitle.equals("TM"))
                AdBlocksWebViewActivity.startWebView(LoadDetail.this, PromoLink, getResources().getColor(R.color.colorTmbgDarker));
            if(AppBarTitle.equals("TNT"))
                AdBlocksWebViewActivity.startWebView(LoadDetail.this, PromoLink, getResources().getColor(R.color.colorTntbgDarker));
            if (AppBarTitle.equals("Cherry"))
                AdBlocksWebViewActivity.startWebView(LoadDetail.this, PromoLink, getResources().getColor(R.color.colorCherrybgDarker));
            if (AppBarTitle.equals("ABS"))
                AdBlocksWebViewActivity.startWebView(LoadDetail.this, PromoLink, getResources().getColor(R.color.colorAbsbgDarker));
        }


        if(v==copyRippleLayout)
        {
            //if PromoDial returns null, this mean its a text message register.
            if(PromoDial == null)
            {

                // The SMS path copies to the clipboard first, so the text is kept even if building
                // the notification throws and only the toast is shown. The clipboard text uses the
                // promo code and number.
                CopiedtoClipboard();
                try
                {
                    // The intent opens the SMS app addressed to PromoNumber with PromoCode
                    // prefilled. It is not started here; it is handed to the notification for the
                    // user to tap later.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("sms:" + PromoNumber));
                    intent.putExtra("sms_body", PromoCode);
                    notificationHelper.createNotification("Click here to go to SMS app",txtRippleCopy.getText().toString(), PromoCode, PromoName, null,intent);
                }
                catch (Exception ex)
                {
                    displayToast("Not supported in your device.");
                }

            }
            else //If dial return some value, that mean it have telephone number(s).
            {
                // This path does not copy to the clipboard. The notification gets PromoNumber
                // where the SMS path passes PromoCode, plus an intent that opens the dialer.
                try{

                    // Uri.fromParts encodes the dial string, so characters such as '#' stay part
                    // of the number instead of being read as a URI fragment. ACTION_DIAL only
                    // fills in the dialer and never places the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",PromoDial,null));
                    notificationHelper.createNotification("Click here to go to your Contacts",txtRippleCopy.getText().toString(), PromoNumber, PromoName,  null,intent);

                }
                catch (Exception ex)
                {
                    displayToast("Not supported in your device, manually go to your dial app");
                }
            }

        }

        // Only the confirm button leads to an activity being started directly, and only after the
        // user agrees in a dialog.
        if(v == btnConfirm)
        {
            GoToSmsApp();
        }
    }

    /**
     * Builds a yes/no dialog whose title previews the action. The yes listener starts the SMS or
     * dial intent, and "no" has a null listener, so it only dismisses. The catch blocks cover
     * startActivity throwing when no app can handle the intent, which then shows a toast instead
     * of crashing.
     */
    private void GoToSmsApp()
    {
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener positiveOnclick;
        //if PromoDial returns null, this mean its a text message register.
        if(PromoDial == null)// if no dial number
        {

            builder = new AlertDialog.Builder(LoadDetail.this);
            // For example, code "ABC" and number "1234" give the title "ABC send to 1234".
            builder.setTitle(PromoCode + " send to "+ PromoNumber);
            builder.setMessage("Do you really want to use this promo?");
            positiveOnclick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("sms:" + PromoNumber));
                        intent.putExtra("sms_body", PromoCode);
                        startActivity(intent);
                    }
                    catch(Exception ex)
                    {
                        displayToast("Not supported in your device, use another");
                    }
                }
            };

        }
        else //have dial number
        {

            builder = new AlertDialog.Builder(LoadDetail.this);
            builder.setTitle("Dial "+ PromoDial);
            builder.setMessage("Do you really want to use this promo?");
            positiveOnclick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try{

                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",PromoDial,null));
                        startActivity(intent);

                    }
                    catch (Exception ex)
                    {
                        displayToast("Not supported in your device, manually go to your dial app");
                    }
                }
            };
        }


        builder.setPositiveButton(android.R.string.yes, positiveOnclick);
        builder.setNegativeButton(android.R.string.no, null);
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_detail);

        databaseJSON = new DatabaseJSON(this);
        // Both extras feed the database lookup below. A missing "Index" falls back to 0, so the
        // screen still loads a record rather than failing.
        parent = getIntent().getStringExtra("Parent");
        index = getIntent().getIntExtra("Index",0);//the default value when nothing has be passed

        loadPromosJSON = databaseJSON.getPromoDetail(parent,index); //get the data from database
        // Must come before setSupportActionBar and getToolbar, which use the toolbar, button and
        // ad strip found here.
        InitializationData();//then initialize the data to the views,
        prefs = getSharedPreferences("PrefsDatabase", MODE_PRIVATE);

        // Created after InitializationData but before any listener is set, so it exists by the
        // time onClick can use it.
        notificationHelper = new NotificationHelper(LoadDetail.this);

        setSupportActionBar(toolbar);
        getToolbar();

        help.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        txtPromoLinkName.setOnClickListener(this);
        copyRippleLayout.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // The strip is hidden or shown only through the listener callbacks. Until one fires, it
        // keeps the visibility set in the layout.
        adRequest = new AdRequest.Builder().build();

        mAdview.loadAd(adRequest);

        // The listener is attached after loadAd; this works because the result arrives
        // asynchronously through the callbacks.
        mAdview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layoutPlacement.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                layoutPlacement.setVisibility(View.GONE);
            }
        });



        // Shows exactly one of the three status panels. Any other status string matches no case
        // and leaves every panel as the layout defines it.
        switch (loadPromosJSON.getStatus())
        {
            case "Available":
                {
                    rlOnline.setVisibility(View.VISIBLE);
                    rlMonitoring.setVisibility(View.GONE);
                    rlNotAvailable.setVisibility(View.GONE);
                    break;
                }
            case "Monitoring":
                {
                    rlOnline.setVisibility(View.GONE);
                    rlMonitoring.setVisibility(View.VISIBLE);
                    rlNotAvailable.setVisibility(View.GONE);
                    break;
                }
            case "Unavailable":
                {
                    rlOnline.setVisibility(View.GONE);
                    rlMonitoring.setVisibility(View.GONE);
                    rlNotAvailable.setVisibility(View.VISIBLE);

                    break;
                }
        }



        // The initial like state comes from the database before the listener is attached, so
        // setting it does not trigger the add or remove callbacks below.
        likeButton.setLiked(databaseJSON.isLike(index,parent));

        // Favorites use the same index and parent pair that selected the record, so each one is
        // stored per parent key and position.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                databaseJSON.setLike(index,parent);//add to database
                displayToast("Added to favorites");

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                databaseJSON.removeLike(index,parent);//remove the database
                displayToast("Removed from favorites");
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // The home item is the up arrow enabled in getToolbar. It closes the screen, and the event
        // still goes to the superclass afterwards.
        if(item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Below Lollipop the call does nothing. From Lollipop on, the window must draw system bar
     * backgrounds for setStatusBarColor to take effect, which is why the flag is added first.
     */
    public void updateStatusBarColor(int color){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
