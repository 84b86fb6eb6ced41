/*
 * Shows one provider's promo lists as icon tabs over a swipeable pager, styled in that provider's
 * colors. onCreate reads the provider name from the launching intent into the Provider field,
 * binds the views, then colors the toolbar, status bar and ad strip before building the tabs. Both
 * the color step and the tab step read Provider, so it must be set before either one runs. The tab
 * step asks the database which categories have entries and hands the matching list of category
 * names to the pager adapter, so tab positions and pages line up. The options menu either closes
 * the screen or opens the search screen for the same provider.
 */
package com.jh30.jhloadfinal;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.jh30.jhloadfinal.Adapter.DynamicFragmentAdapter;
import com.jh30.jhloadfinal.Database.DatabaseJSON;

import java.util.ArrayList;

public class LoadLists extends AppCompatActivity{
    TabLayout tabLayout;
    DatabaseJSON databaseJSON;
    Toolbar toolbar;
    RelativeLayout layoutPlacement;
    LinearLayout layout;
    RelativeTimeTextView timeTextView;
    ViewPager viewPager;
    AdView mAdview;
    AdRequest adRequest;
    /**
     * Provider name from the intent extra. It is empty until onCreate replaces it, and every
     * database lookup and color choice is keyed by it.
     */
    String Provider = "";
    /**
     * Binds the layout's views to fields. It must run after setContentView and before anything
     * touches the toolbar, pager, tabs or ad view.
     */
    private void Initilization() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.list_tabs);
        layoutPlacement = findViewById(R.id.layout_AdsPlacement);
        mAdview = findViewById(R.id.adView);
        layout = findViewById(R.id.parentLayout);
        timeTextView = findViewById(R.id.TimeLastUpdated);
    }

    /**
     * Scales each RGB channel by factor, truncates, floors the result at 0 and keeps alpha. For
     * example, 0xFF336699 at 0.8 gives red 51→40, green 102→81 and blue 153→122, a darker shade.
     * The callers here pass 0.8, which keeps every channel within 0–255.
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
     * Adds one tab for each category that has at least one promo for the provider, in a fixed
     * order: Text, Call, Internet, Combo, Game, More, Special, Roam. The category names are
     * recorded in sendCategory in the same order. Empty categories get no tab: if only Call and
     * Game have data, there are two tabs, sendCategory is [Call, Game], and position 1 maps to
     * Game.
     */
    private void setDynamicFragmentToTabLayout() {
        ArrayList<String> sendCategory = new ArrayList<>();
        if(!databaseJSON.getAllPromosCategory(Provider, "Text").isEmpty()) {
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setIcon(R.drawable.tab_sms);
            tabLayout.addTab(tab1);
            sendCategory.add("Text");
        }
        if(!databaseJSON.getAllPromosCategory(Provider, "Call").isEmpty()) {
            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setIcon(R.drawable.tab_call);
            tabLayout.addTab(tab2);
            sendCategory.add("Call");
        }
        if(!databaseJSON.getAllPromosCategory(Provider, "Internet").isEmpty()){
            TabLayout.Tab tab3 = tabLayout.newTab();
            tab3.setIcon(R.drawable.tab_internet);
            tabLayout.addTab(tab3);
            sendCategory.add("Internet");
        }
        if(!databaseJSON.getAllPromosCategory(Provider, "Combo").isEmpty()){
            TabLayout.Tab tab4 = tabLayout.newTab();
            tab4.setIcon(R.drawable.tab_combo);
            tabLayout.addTab(tab4);
            sendCategory.add("Combo");
        }
        if(!databaseJSON.getAllPromosCategory(Provider, "Game").isEmpty()){
            TabLayout.Tab tab5 = tabLayout.newTab();
            tab5.setIcon(R.drawable.tab_game);
            tabLayout.addTab(tab5);
            sendCategory.add("Game");
        }
        if(!databaseJSON.getAllPromosCategory(Provider, "More").isEmpty()){
            TabLayout.Tab tab7 = tabLayout.newTab();
            tab7.setIcon(R.drawable.tab_more);
            tabLayout.addTab(tab7);
            sendCategory.add("More");
        }
        if(!databaseJSON.getAllPromosCategory(Provider, "Special").isEmpty()){
            TabLayout.Tab tab6 = tabLayout.newTab();
            tab6.setIcon(R.drawable.tab_special);
            tabLayout.addTab(tab6);
            sendCategory.add("Special");
        }
        if(!databaseJSON.getAllPromosCategory(Provider, "Roam").isEmpty()){
            TabLayout.Tab tab8 = tabLayout.newTab();
            tab8.setIcon(R.drawable.tab_roam);
            tabLayout.addTab(tab8);
            sendCategory.add("Roam");
        }

        // Built after every tab exists, so getTabCount equals the size of sendCategory and each
        // page index matches its tab.
        DynamicFragmentAdapter loadListPagerAdapter = new DynamicFragmentAdapter(
                getSupportFragmentManager(),
                tabLayout.getTabCount(),
                Provider,
                sendCategory
        );

        viewPager.setAdapter(loadListPagerAdapter);
        // Opens on the first category that has data; when no category has data there are no tabs
        // and no pages.
        viewPager.setCurrentItem(0);
    }

    /**
     * Each recognised provider name sets its own action bar color, and a 0.8-scaled darker shade
     * of it for the status bar and ad strip. All branches use the same title text color. At most
     * one branch matches; an unrecognised name leaves the default theme and title. The last branch
     * shows a longer display title than the stored name.
     */
    private void settingToolbarColor() {
        if(Provider.equals("Globe")){
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorGlobebg)));
            setTitle(Provider);
            updateStatusBarColor(manipulateColor(getResources().getColor(R.color.colorGlobebg), 0.8f));
            layoutPlacement.setBackgroundColor(manipulateColor(getResources().getColor(R.color.colorGlobebg), 0.8f));
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));
        }

        if(Provider.equals("Smart")) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorSmartbg)));
            setTitle(Provider);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));
            updateStatusBarColor(manipulateColor(getResources().getColor(R.color.colorSmartbg), 0.8f));
            layoutPlacement.setBackgroundColor(manipulateColor(getResources().getColor(R.color.colorSmartbg), 0.8f));
        }
        if(Provider.equals("Sun")){
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorSunbg)));
            setTitle(Provider);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));
            updateStatusBarColor(manipulateColor(getResources().getColor(R.color.colorSunbg), 0.8f));
            layoutPlacement.setBackgroundColor(manipulateColor(getResources().getColor(R.color.colorSunbg), 0.8f));
        }
        if(Provider.equals("TM")){
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorTmbg)));
            setTitle(Provider);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));
            updateStatusBarColor(manipulateColor(getResources().getColor(R.color.colorTmbg), 0.8f));
            layoutPlacement.setBackgroundColor(manipulateColor(getResources().getColor(R.color.colorTmbg), 0.8f));
        }
        if(Provider.equals("TNT")){
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorTntbg)));
            setTitle(Provider);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));
            updateStatusBarColor(manipulateColor(getResources().getColor(R.color.colorTntbg), 0.8f));
            layoutPlacement.setBackgroundColor(manipulateColor(getResources().getColor(R.color.colorTntbg), 0.8f));
        }
        if(Provider.equals("Cherry")){
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorCherrybg)));
            setTitle("Cherry Mobile");
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorGlobetxt));
            updateStatusBarColor(manipulateColor(getResources().getColor(R.color.colorCherrybg), 0.8f));
            layoutPlacement.setBackgroundColor(manipulateColor(getResources().getColor(R.color.colorCherrybg), 0.8f));
        }
    }

    /**
     * Order matters here: the extra is read before styling and tab building, views are bound
     * before setSupportActionBar, and the database is created before the tabs query it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_lists);
        Provider = getIntent().getStringExtra("Provider");
        Initilization();
        databaseJSON = new DatabaseJSON(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        settingToolbarColor();
        // Swiping the pager moves the tab indicator, and the tab listener below makes tapping a
        // tab move the pager, so the two stay in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after both listeners are attached, so the tabs added here are already linked to the
        // pager.
        setDynamicFragmentToTabLayout();
//        Adding Adsview
        adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        // The ad view is hidden when loading fails and shown once an ad arrives, so a failed
        // request leaves no empty space.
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
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_loadlist, menu);
        return true;
    }

    /**
     * The up arrow ends this activity, and the search item opens the search screen with the same
     * provider extra. Both cases still fall through to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if(id == android.R.id.home){
            finish();
        }

        if(id == R.id.List_Search){
            Intent i = new Intent(this, SearchLoadList.class);
            i.putExtra("Provider", Provider);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing below API 21. The flag that lets the window draw system bar backgrounds must be
     * set for setStatusBarColor to take effect.
     */
    @TargetApi(21)
    public void updateStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
