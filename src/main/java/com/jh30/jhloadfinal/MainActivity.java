/*
 * Hosts the app's main screen: a four-page pager driven by a bottom navigation bar, a title text
 * inside the toolbar, and a banner ad. onCreate sets up crash reporting, binds the views, builds
 * the pager, and then shows at most one startup dialog. On first launch that is the disclaimer;
 * otherwise it is the newest changelog, shown once per version name. Both choices are remembered
 * in the PrefsDatabase preferences. Navigation taps move the pager and set the title, while pager
 * changes set the title and check the matching navigation item, so either path keeps the toolbar,
 * pager and bar in step. A rate prompt is scheduled at the end of startup.
 */
package com.jh30.jhloadfinal;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jh30.jhloadfinal.BottombarFragments.About;
import com.jh30.jhloadfinal.BottombarFragments.Home;
import com.jh30.jhloadfinal.BottombarFragments.Likes;
import com.jh30.jhloadfinal.BottombarFragments.More;
import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.Model.ModelChangelog;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{
    /**
     * Set by the first back press on the home page and cleared 2 seconds later. A second press
     * while it is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    SharedPreferences pref;
    DatabaseJSON databaseJSON;
    TextView tvTitleText;
    RelativeLayout LayoutAdsPlacement;
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    AdView mAdview;
    AdRequest adRequest;
    Home homeFragment;
    Likes likesFragment;
    More moreFragment;
    About aboutFragment;
    BottomNavigationView navigation;
    ViewPager viewPager;
    /**
     * The navigation item last checked by onPageSelected, kept so it can be unchecked on the next
     * page change. It is null until the first page change.
     */
    MenuItem prevMenuItem;

    /**
     * Same darkening as the list screen: each RGB channel is multiplied by factor, truncated and
     * floored at 0, and alpha is kept. Here it gives the ad strip a darker tone of colorPrimary at
     * 0.8.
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
     * Each menu id maps to a pager position, and false skips the swipe animation. An
     * unknown id returns false, which leaves the item unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    tvTitleText.setText(getString(R.string.home));
                    viewPager.setCurrentItem(0, false);
                    return true;
                case R.id.navigation_like:
                    tvTitleText.setText(getString(R.string.likes));
                    viewPager.setCurrentItem(1, false);
                    return true;
                case R.id.navigation_more:
                    tvTitleText.setText(getString(R.string.more));
                    viewPager.setCurrentItem(2, false);
                    return true;
                case R.id.navigation_others:
                    tvTitleText.setText(getString(R.string.others));
                    viewPager.setCurrentItem(3, false);
                    return true;
            }
            return false;
        }
    };

    /**
     * The order in which fragments are added defines page positions 0–3. The navigation listener,
     * onPageSelected and the order of the navigation menu items all assume this order, so adding
     * or reordering a page means updating all of them together.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        homeFragment = new Home();
        likesFragment = new Likes();
        moreFragment = new More();
        aboutFragment = new About();
        adapter.addFragment(homeFragment);
        adapter.addFragment(likesFragment);
        adapter.addFragment(moreFragment);
        adapter.addFragment(aboutFragment);
        viewPager.setAdapter(adapter);

    }

    /**
     * Registers both directions of syncing. It is called after the pager already has its adapter
     * and first page.
     */
    protected void handleevents(){
        viewPager.addOnPageChangeListener(this);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    protected void init(){
        navigation = findViewById(R.id.navigation);
        viewPager = findViewById(R.id.viewpager);
        toolbar = findViewById(R.id.toolbar);
        // The title text is looked up inside the toolbar rather than in the whole layout.
        tvTitleText = toolbar.findViewById(R.id.tv_TitleText);
        LayoutAdsPlacement = findViewById(R.id.layout_AdsPlacement);
        mAdview = findViewById(R.id.adView);
    }

    /**
     * On the home page, the first press only arms the exit and shows a hint; a second press within
     * 2000 ms reaches the default back handling. On any other page, back returns to page 0 without
     * animation instead of exiting. The flag is checked first, so a second press exits even if the
     * page changed in between.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        if(viewPager.getCurrentItem() == 0) {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Tap back again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //CustomActivityOnCrash

        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .logErrorOnRestart(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .restartActivity(null)
                .errorActivity(null)
                .apply();

        init();
        databaseJSON = new DatabaseJSON(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutAdsPlacement.setBackgroundColor(manipulateColor(getResources().getColor(R.color.colorPrimary), 0.8f));
        setupViewPager(viewPager);
        viewPager.setOffscreenPageLimit(0);

        // Only on a fresh start. When the activity is recreated this block is skipped, leaving
        // whatever page and navigation item the restored views hold.
        if(savedInstanceState == null) {
            tvTitleText.setText(getString(R.string.home));
            navigation.setSelectedItemId(R.id.navigation_home);
            viewPager.setCurrentItem(0, false);
        }

        pref = getSharedPreferences("PrefsDatabase", MODE_PRIVATE);
        // A null Disclaimer value means the user has never agreed, because only the Agree button
        // writes this key.
        String IsFirstTime = pref.getString("Disclaimer",null);

        if(IsFirstTime == null){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Disclaimer");
            alertDialog.setMessage("Please Read!\n\n" +
                    "You are agreeing to that\n\n" +
                    "Load Promos Philippines don't offer Freeload, it's just a tool that register your favorite load promos easily\n\n" +
                    "J&H Apps has no responsibility for the loss of your loads or promos (Globe, Smart, TNT, TM, Sun, and Cherry Mobile)\n\n" +
                    "And J&H Apps also do not have a responsibility when the promo detail is not valid and you register as your load, or doesn't work. If you are not sure what to load, you can simply choose different mode of subscription that can be found in the load detail area.\n\n" +
                    "J&H App also doesn't have any partnerships with such mobile networks. This app is just a guide for those who likely to load and subscribe promos which to attain their specific needs conveniently. No private information (sim number, email, sms, name, and etc) will be stored somewhere else. All your information is secured.\n\n" +
                    "Use it well. Enjoy!\n\n" +
                    "Thank you!\n" +
                    "-J&H Apps");
            // Agree stores the flag, so the disclaimer is not shown on later launches.
            alertDialog.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(MainActivity.this, "Enjoy!", Toast.LENGTH_SHORT).show();
                    editor = getSharedPreferences("PrefsDatabase", MODE_PRIVATE).edit();
                    editor.putString("Disclaimer", "agree");
                    editor.apply();
                }
            });

            // Disagree closes the activity and stores nothing, so the disclaimer appears again on
            // the next launch.
            alertDialog.setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     Toast.makeText(MainActivity.this, "Disagreed :(", Toast.LENGTH_SHORT).show();
                     finish();
                 }
            });
            alertDialog.show();
        }

        // The newest changelog's name also serves as a preferences key: a null value under it
        // means this version's notes have not yet been acknowledged.
        final ModelChangelog getLastchangelog = databaseJSON.getLastChangeLog();
        final String version = getLastchangelog.getChangelogName();
        String IsFirstUpdate = pref.getString(version,null);

        // Skipped on first launch, so a new user sees only the disclaimer. Agreeing does not mark
        // the version as seen, so the changelog appears on a later launch.
        if(IsFirstTime != null) {
            if(IsFirstUpdate == null) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Latest Update: Version " + version);
                dialog.setMessage(getLastchangelog.getChangelogDescription());
                // Only the Okay button records the version. Closing the dialog any other way
                // leaves the key unset, so it shows again next launch.
                dialog.setNeutralButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editor = getSharedPreferences("PrefsDatabase", MODE_PRIVATE).edit();
                        Toast.makeText(MainActivity.this, "We are happy that you are updating this app! Enjoy!", Toast.LENGTH_SHORT).show();
                        editor.putString(version, "okay");
                        editor.apply();
                    }
                });
               dialog.show();
            }
        }

//        Adding Adsview
        adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        // Hides the banner when loading fails and shows it once an ad arrives, so no empty strip
        // is left.
        mAdview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                mAdview.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                mAdview.setVisibility(View.VISIBLE);
            }
        });

        // Wired only after the pager and the initial selection are set, so the setup steps above
        // do not pass through these listeners.
        handleevents();

        // Sets the rate-prompt conditions: no install-day wait, at least five launches, and a
        // one-day reminder interval after Later. The button callback ignores which button was
        // chosen.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(5)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                    }
                })
                .monitor();

// Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs both for swipes and for the setCurrentItem calls made by the navigation listener. It
     * sets the title for positions 0–3, then unchecks the previous navigation item, or item 0 on
     * the first call while prevMenuItem is null, and checks the item at position. Position must
     * therefore be a valid menu index.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0)
            tvTitleText.setText(getString(R.string.home));
        else if (position == 1)
            tvTitleText.setText(getString(R.string.likes));
        else if (position == 2)
            tvTitleText.setText(getString(R.string.more));
        else if (position == 3)
            tvTitleText.setText(getString(R.string.others));

        if (prevMenuItem != null)
            prevMenuItem.setChecked(false);
        else
            navigation.getMenu().getItem(0).setChecked(false);

        navigation.getMenu().getItem(position).setChecked(true);
        prevMenuItem = navigation.getMenu().getItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

        /**
         * Holds fragments in the order they were added; getItem returns the stored instance at
         * that position instead of creating a new one.
         */
        static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }


}
