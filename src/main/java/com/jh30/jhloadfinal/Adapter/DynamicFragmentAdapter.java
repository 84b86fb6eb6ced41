/*
 * Builds one DynamicFragment per tab for a pager, passing each the provider name and the category
 * for its tab as arguments.
 */
package com.jh30.jhloadfinal.Adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jh30.jhloadfinal.DynamicFragment;

import java.util.ArrayList;

public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;
    private String Provider;
    private ArrayList<String> mCategories;

    public DynamicFragmentAdapter(FragmentManager fm, int NumOfTabs, String Provider, ArrayList<String> Categories) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.Provider = Provider;
        this.mCategories = Categories;
    }

    @Override
    public int getCount() {
        // The tab count comes from the constructor, not from the category list, so the caller must
        // keep the two in step.
        return mNumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();

        bundle.putString("Provider",Provider);

        // The loop matches only i == position. For categories [Call, Text] and position 1, the
        // fragment gets PromoSort "Text" and PromoCategory "Text Promos". A position past the end
        // of the list adds neither key.
        for (int i = 0; i < mCategories.size(); i++) {
            if (position == i) {
                bundle.putString("PromoSort",mCategories.get(i));
                bundle.putString("PromoCategory",mCategories.get(i)+" Promos");
            }
        }

        Fragment fragment = DynamicFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }
}
