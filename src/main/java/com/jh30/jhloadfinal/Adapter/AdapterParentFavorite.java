/*
 * Shows one expandable card per network provider name, each holding a nested list of that
 * provider's liked promos read from DatabaseJSON. At most one card is open at a time. selectedItem
 * holds its position, or -1 for none, and is stored under "FavoriteSelected" in the
 * "PrefsDatabase" preferences so the open card survives the screen being rebuilt. onBindViewHolder
 * restores expansion from selectedItem and rebuilds the nested list each time. The holder's click
 * handler collapses the old card, opens or closes the tapped one and saves the choice, using the
 * outer RecyclerView to find the old card and to scroll the opening one into view.
 */
package com.jh30.jhloadfinal.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.Model.LoadPromosJSON;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AdapterParentFavorite extends RecyclerView.Adapter<AdapterParentFavorite.ViewHolder>{

    private Context context;
    /**
     * Position of the open card, or -1. The same value is written to preferences on every change,
     * so a saved position beyond the current provider count simply matches no row.
     */
    private int selectedItem;
    private SharedPreferences sharedPreferences;
    private DatabaseJSON databaseJSON;
    private ArrayList<String> providers;
    /**
     * The outer list this adapter is attached to; it is needed because a holder cannot reach
     * another row's holder on its own.
     */
    private RecyclerView recyclerView;

    public AdapterParentFavorite(Context context, ArrayList<String> providers, RecyclerView recyclerView) {
        this.context = context;
        this.providers = providers;
        this.recyclerView = recyclerView;
        databaseJSON = new DatabaseJSON(this.context);
        sharedPreferences = context.getSharedPreferences("PrefsDatabase",Context.MODE_PRIVATE);
        selectedItem = sharedPreferences.getInt("FavoriteSelected",-1);
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterParentFavorite.ViewHolder holder, final int position) {

        // Expansion is set without animation, so a recycled or freshly bound card jumps straight
        // to its stored state, and the arrow icon is chosen to match.
        holder.layoutExpandable.setExpanded(selectedItem == position,false);
        if (selectedItem == position)
            holder.ivIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up_24));
        else
            holder.ivIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down_24));

        final String provider = providers.get(position);
        holder.providerName.setText(provider);


        // Only the seven listed names set a left-bar colour; any other name leaves the bar with
        // whatever colour the view already had.
        switch (provider) {

            case "Globe":
                holder.leftbar.setBackgroundColor(context.getResources().getColor(R.color.colorGlobebg));
                break;

            case "Smart":
                holder.leftbar.setBackgroundColor(context.getResources().getColor(R.color.colorSmartbg));
                break;

            case "Sun":
                holder.leftbar.setBackgroundColor(context.getResources().getColor(R.color.colorSunbg));
                break;

            case "TM":
                holder.leftbar.setBackgroundColor(context.getResources().getColor(R.color.colorTmbg));
                break;

            case "TNT":
                holder.leftbar.setBackgroundColor(context.getResources().getColor(R.color.colorTntbg));
                break;

            case "ABS":
                holder.leftbar.setBackgroundColor(context.getResources().getColor(R.color.colorAbsbg));
                break;

            case "Cherry":
                holder.leftbar.setBackgroundColor(context.getResources().getColor(R.color.colorCherrybg));
                break;

        }

        // The nested list is rebuilt from the database on every bind, so likes changed elsewhere
        // appear the next time this card is bound.
        ArrayList<LoadPromosJSON> modelFavorites = new ArrayList<LoadPromosJSON>(databaseJSON.getAllLikes(providers.get(position)));
        LoadFavoritesAdapter adapter = new LoadFavoritesAdapter(modelFavorites, context, providers.get(position));

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyclerFavorites.setLayoutManager(linearLayoutManager);
        holder.recyclerFavorites.setItemAnimator(new DefaultItemAnimator());
        holder.recyclerFavorites.setHasFixedSize(true);
        holder.recyclerFavorites.setAdapter(adapter);
    }

    @NonNull
    @Override
    public AdapterParentFavorite.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_favorite_parent, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {

        TextView providerName;
        ExpandableLayout layoutExpandable;
        CardView layoutExpandToggle;
        RecyclerView recyclerFavorites;
        View leftbar;
        ImageView ivIndicator;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            providerName = itemView.findViewById(R.id.txtProvider);
            layoutExpandable = itemView.findViewById(R.id.layoutExpandable);
            layoutExpandToggle = itemView.findViewById(R.id.layoutExpandToggle);
            recyclerFavorites = itemView.findViewById(R.id.recyclerFavorites);
            leftbar = itemView.findViewById(R.id.favorites_LeftBar);
            ivIndicator = itemView.findViewById(R.id.ivIndicator);


            layoutExpandable.setInterpolator(new OvershootInterpolator());
            layoutExpandable.setOnExpansionUpdateListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            SharedPreferences.Editor editor = context.getSharedPreferences("PrefsDatabase",Context.MODE_PRIVATE).edit();

            // The previously open card is looked up by its position. The lookup yields null when
            // selectedItem is -1 or that row is not laid out; then there is nothing on screen to
            // collapse, and only the stored value changes below.
            ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
            if (holder != null) {
                holder.layoutExpandable.collapse();
                holder.ivIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down_24));
            }

            int position = getAdapterPosition();
            // Example: with card 2 open, tapping card 2 collapses it above and stores -1. Tapping
            // card 4 instead collapses card 2, expands card 4 with animation and stores 4.
            if (position == selectedItem) {
                selectedItem = -1;

                editor.putInt("FavoriteSelected",-1);
                editor.apply();
            }
            else {
                layoutExpandable.expand();
                selectedItem = position;
                editor.putInt("FavoriteSelected",position);
                editor.apply();
                ivIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up_24));
            }
        }

        @Override
        public void onExpansionUpdate(float expansionFraction, int state) {
            // Only the card that is expanding scrolls, keeping it in view while it grows; the
            // collapsing one and a holder no longer in the list do not.
            if (layoutExpandable.isExpanded() && getAdapterPosition() != RecyclerView.NO_POSITION)
                recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
