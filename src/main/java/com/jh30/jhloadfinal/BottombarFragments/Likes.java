/*
 * Shows the providers that have at least one liked promo, or an empty-state layout when none do.
 * getAllFavorites and hasLike each ask DatabaseJSON.hasLike about every name in the fixed provider
 * array. onCreateView and onResume both toggle the two views from hasLike, then refill the shared
 * providers list and notify the adapter, so returning to the screen picks up likes changed
 * elsewhere.
 */
package com.jh30.jhloadfinal.BottombarFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Adapter.AdapterParentFavorite;
import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;

public class Likes extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    AdapterParentFavorite adapterParentFavorite;
    private ArrayList<String> providers;
    DatabaseJSON databaseJSON;
    String[] providersRaw = {"Globe", "Smart", "Sun", "TM", "TNT", "Cherry"};
    RelativeLayout emptyLayout;

    public Likes() {
        // Required empty public constructor
    }

    /**
     * Keeps the fixed array's order and skips providers with no like, so the list shows the liked
     * providers in that order.
     */
    public ArrayList<String> getAllFavorites() {
        ArrayList<String> list = new ArrayList<>();
        for (String provider : providersRaw) {
            if (databaseJSON.hasLike(provider)) {
                list.add(provider);
            }
        }

        return list;
    }

    /**
     * Returns true at the first provider with a like, leaving the list visible; if none has one,
     * the last pass leaves the empty layout visible and it returns false.
     */
    public boolean hasLike() {
        for (String provider : providersRaw) {
            if (databaseJSON.hasLike(provider) == true) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                return true;
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes, container, false);
        providers = new ArrayList<>();
        databaseJSON = new DatabaseJSON(getActivity());
        recyclerView = view.findViewById(R.id.recycler_favorites);
        // The adapter holds the providers list object, which is cleared and refilled in place
        // below.
        adapterParentFavorite = new AdapterParentFavorite(getActivity(), providers, recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        emptyLayout = view.findViewById(R.id.emptyLayout);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterParentFavorite);

        if (hasLike()) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        providers.clear();
        providers.addAll(getAllFavorites());
        adapterParentFavorite.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasLike()) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Refilled on every resume so likes added or removed on another screen show up here.
        providers.clear();
        providers.addAll(getAllFavorites());
        adapterParentFavorite.notifyDataSetChanged();
    }
}
