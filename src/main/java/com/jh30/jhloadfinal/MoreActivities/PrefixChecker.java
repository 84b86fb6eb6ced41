/*
 * Screen that names the mobile network for a typed number as the user types. onCreate loads all
 * Prefix records from DatabaseJSON into a list and then attaches a text watcher. On each edit the
 * watcher takes the unmasked digits, looks up a provider with getProviderName, and shows it or
 * "...". The "see all" label opens AllPrefix.
 */
package com.jh30.jhloadfinal.MoreActivities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.Model.Prefix;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;

public class PrefixChecker extends AppCompatActivity implements View.OnClickListener{

    MaskedEditText maskedEditTextNumber;
    /**
     * Filled once in onCreate before the text watcher is attached, so every lookup reads a loaded
     * list.
     */
    ArrayList<Prefix> prefixes;
    DatabaseJSON databaseJSON;
    TextView textViewMobileNetwork;
    TextView textViewSeeAll;

    /**
     * Returns the provider of the first prefix whose Number contains the input as a substring, or
     * "" when none matches. The fallback runs only when the last entry has also failed and the
     * input has exactly 5 digits. It then retries the whole list with 4 digits, for example
     * "09171" becomes "0917". An empty input matches the first prefix, because every string
     * contains "".
     */
    private String getProviderName(String number){
        String providerName = "";
        int i = 0;
        for (Prefix prefix : prefixes) {
            if (prefix.getNumber().contains(number)) {
                providerName = prefix.getProvider();
                break;
            }
            // On the last prefix with a 5-digit input, retry with the last digit dropped
            if (number.length() == 5 && i == prefixes.size()-1){
                for (Prefix prefix2 : prefixes){
                    String temp = removeLastChar(number);
                    // This break leaves only the retry loop. The outer loop ends anyway, because
                    // the retry starts on its final element.
                    if (prefix2.getNumber().contains(temp)){
                        providerName = prefix2.getProvider();
                        break;
                    }
                }
            }
            i++;
        }

        return providerName;
    }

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
     * Only called with 5-character input, so substring never receives a negative end index.
     */
    private String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    @Override
    public void onClick(View v) {
        if (v == textViewSeeAll){
            Intent intent = new Intent(PrefixChecker.this, AllPrefix.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefix_checker);
        setTitle("Prefix Checker");
        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //show back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Database
        databaseJSON = new DatabaseJSON(PrefixChecker.this);
        // Copies the records from DatabaseJSON into this activity's own list.
        prefixes = new ArrayList<>(databaseJSON.getAllPrefix());

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrefixCheckerPrimary)));
        updateStatusBarColor(manipulateColor(getResources().getColor(R.color.colorPrefixCheckerPrimary), 0.8f));

        //handler
        maskedEditTextNumber = findViewById(R.id.prefix_maskededittext_number);
        textViewMobileNetwork = findViewById(R.id.prefix_tv_mobilenetwork);
        textViewSeeAll = findViewById(R.id.prefix_tv_seeall);

        //EditText addTextChangedListener
        maskedEditTextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // getRawText gives the typed digits without the mask's formatting characters.
                String number = maskedEditTextNumber.getRawText();
                String providerName = getProviderName(number);
                // The length check hides results for 0 to 2 digits, where the substring match
                // would hit almost any prefix.
                if (!providerName.equals("") && number.length() >= 3){
                    textViewMobileNetwork.setText(providerName);
                }else {
                    textViewMobileNetwork.setText("...");
                }
                Log.i("TAG", "afterTextChanged: " + number);
            }
        });

        textViewSeeAll.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed(); //back button
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateStatusBarColor(int colorCode){
        // Same API 21 guard as in BalanceInquiry: older devices keep the default status bar
        // colour.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorCode);
        }
    }
}
