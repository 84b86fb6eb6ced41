/*
 * Shows an app-info screen whose tappable rows each start one action: open the about activity,
 * show the FAQ or disclaimer dialog, open the social page, open the store listing, or share an
 * invite message. onCreateView inflates the layout, finds the rows, registers this fragment as the
 * click listener of all six, and fills the version label from the last changelog entry in
 * DatabaseJSON. onClick matches the tapped view by reference against the row fields, so those
 * fields must be assigned in onCreateView before any click arrives.
 */
package com.jh30.jhloadfinal.BottombarFragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.R;

public class About extends Fragment implements View.OnClickListener {
    /**
     * Used by getFacebookPageURL to build the page-style deep link for older app versions.
     */
    public static String FACEBOOK_PAGE_ID = "Sample-Page-000000000000000";
    /**
     * Web address of the page; it is wrapped inside the newer deep link and also serves as the
     * browser fallback.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/Sample-Page-000000000000000/";
    AppCompatTextView textViewAbout;
    AppCompatTextView textViewFAQ;
    AppCompatTextView textViewShare;
    AppCompatTextView textViewFacebook;
    AppCompatTextView textViewRateUs;
    AppCompatTextView textViewDisclaimer;
    AppCompatTextView appversion;
    DatabaseJSON databaseJSON;

    /**
     * Starts the given activity class from the hosting activity, with no extras.
     */
    private void startIntent(Class mClass) {
        Intent intent = new Intent(getActivity(), mClass);
        startActivity(intent);
    }

    //method to get the right url to use in the intent
    public String getFacebookPageURL(FragmentActivity context) {
        // Asks the package manager for the Facebook app's package info; if that package is not
        // installed, NameNotFoundException sends the result to the plain web URL.
        PackageManager packageManager = getActivity().getPackageManager();
        String url = null;
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Version codes at or above this threshold get the facewebmodal link wrapping the web
            // URL; lower ones get the page-ID link.
            if (versionCode >= 3002850) { //newer versions of fb app
                url = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                url = "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            url = FACEBOOK_URL; //normal web url
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        // Each branch compares by reference against a view found in onCreateView, so only the row
        // that was tapped matches its check.
        if (v == textViewAbout) {
            startIntent(com.jh30.jhloadfinal.OtherActivities.About.class);
        }

        if (v == textViewFAQ) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setIcon(R.drawable.ic_question_answer_black_24dp);
            dialog.setTitle("Frequently Asked Questions");
            String msg = "1. Do you offer free load?\n- No, we don't offer that. This app is just a tool to register your favorite load promos easily and more.\n\n2. There are errors and incorrect information, what can I do?\n- Simply email us or message us on Facebook.\n\n3. Why there are ads?\n- Ads makes the developer update the app frequently. It makes the revenue for the developer..\n\nFor more information, please read the disclaimer! :)";
            dialog.setMessage(msg);

            // Both buttons only close the dialog: this listener adds nothing to the default
            // dismiss, and the negative button has no listener at all.
            dialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            dialog.setNegativeButton("Exit", null);
            dialog.show();
        }

        if (v == textViewFacebook) {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            // Resolves to an app deep link or to the web URL, depending on whether the Facebook
            // app is installed and which version it is.
            String facebookUrl = getFacebookPageURL(getActivity());
            facebookIntent.setData(Uri.parse(facebookUrl));
            startActivity(facebookIntent);
        }

        if (v == textViewRateUs) {
            // The market: scheme opens the store app; if no activity handles it,
            // ActivityNotFoundException triggers the browser fallback with the same package ID.
            try {
                //first try to view the app in Google Play app
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.jh30.jhloadfinal")));
            } catch (ActivityNotFoundException anfe) {
                //if the Google Play app is not available, start a web browser to open Google Play
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                        + "com.jh30.jhloadfinal")));
            }
        }

        if (v == textViewShare) {
            String message = "Nagloload ka ba palagi? Mayroon akong nakitang Sim Toolkit, baka sakaling kailangan mo ito Download mo na! https://play.google.com/store/apps/details?id=" + "com.jh30.jhloadfinal";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setType("text/plain");
            // createChooser shows the app picker on every share instead of reusing a saved default
            // for plain-text sends.
            startActivity(Intent.createChooser(sendIntent, "Invite using"));
        }

        if (v == textViewDisclaimer) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setIcon(R.drawable.disclaimer);
            dialog.setTitle("Disclaimer");
            String msg = "Please Read!\n\nYou agreed to that\n\nLoad Promos Philippines don't offer Freeload, it's just a tool that register your favorite load promos easily" +
                    "\n\nSample Studio has no responsibility for the loss of your loads or promos (Globe, Smart, TNT, TM, Sun, and Cherry Mobile)\n\nAnd Sample Studio also do not have a responsibility when the promo detail is not valid and you register as your load, or doesn't work. " +
                    "If you are not sure what to load, you can simply choose different mode of subscription that can be found in the load detail area.\n\nSample Studio also doesn't have any partnerships with such mobile networks." +
                    " This app is just a guide for those who likely to load and subscribe promos which to attain their specific needs conveniently." +
                    " No private information (sim number, email, sms, name, and etc) will be stored somewhere else." +
                    " All your information is secured.\n\nUse it well." +
                    " Enjoy!\n\nThank you!\n-Sample Studio";
            dialog.setMessage(msg);

            dialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            dialog.setNegativeButton("Exit", null);
            dialog.show();
        }
    }


    public About() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Created here so the version label can be filled at the end of this method.
        databaseJSON = new DatabaseJSON(getActivity());
        textViewAbout = view.findViewById(R.id.about_AboutUs);
        textViewDisclaimer = view.findViewById(R.id.about_Disclaimer);
        textViewFAQ = view.findViewById(R.id.about_FAQ);
        textViewShare = view.findViewById(R.id.about_Share);
        textViewFacebook = view.findViewById(R.id.about_Facebook);
        textViewRateUs = view.findViewById(R.id.about_RateUs);
        appversion = view.findViewById(R.id.appversion);

        textViewAbout.setOnClickListener(this);
        textViewDisclaimer.setOnClickListener(this);
        textViewFAQ.setOnClickListener(this);
        textViewShare.setOnClickListener(this);
        textViewFacebook.setOnClickListener(this);
        textViewRateUs.setOnClickListener(this);

        // The label shows the name of the last changelog entry in the database, not a version read
        // from the package manager.
        appversion.setText(databaseJSON.getLastChangeLog().getChangelogName());
        return view;
    }
}
