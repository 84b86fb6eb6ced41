/*
 * Shows prefixes grouped by network: one row per name in parentNames, each with a nested
 * four-column grid of that network's prefixes. The prefixes come from
 * DatabaseJSON.getAllParentPrefix and are drawn by AdapterPrefixNetworkOrderChild. The
 * DatabaseJSON instance is created in the view holder constructor, which RecyclerView reaches
 * through onCreateViewHolder before any holder is bound. Binding relies on that order.
 */
package com.jh30.jhloadfinal.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Database.DatabaseJSON;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;

public class AdapterPrefixNetworkOrder extends RecyclerView.Adapter<AdapterPrefixNetworkOrder.ViewHolderProvider> {

    ArrayList<String> parentNames;
    /**
     * numberItems and adapter hold only the most recently bound row's data. Each bind replaces
     * them before handing the new adapter to that row's own grid.
     */
    ArrayList<String> numberItems;

    AdapterPrefixNetworkOrderChild adapter;

    Context context;
    DatabaseJSON databaseJSON;
    public AdapterPrefixNetworkOrder(Context mContext, ArrayList<String> parentNames){

        context = mContext;
        this.parentNames = parentNames;
    }

    @Override
    public int getItemCount() {
        return parentNames.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderProvider holder, int position) {

        holder.provider.setText(parentNames.get(position));

        numberItems = new ArrayList<>(databaseJSON.getAllParentPrefix(parentNames.get(position)));
        adapter = new AdapterPrefixNetworkOrderChild(context, numberItems);

        // The HORIZONTAL-oriented decoration draws lines between columns and the VERTICAL one
        // draws lines between rows, giving grid lines on both axes.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,LinearLayoutManager.HORIZONTAL);
        DividerItemDecoration dividerItemDecorationHorizontal = new DividerItemDecoration(context,LinearLayoutManager.VERTICAL);

        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context,R.drawable.line_divider_width));
        dividerItemDecorationHorizontal.setDrawable(ContextCompat.getDrawable(context,R.drawable.line_divider));

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context,4);

        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setHasFixedSize(true);
        // Decorations stay attached to a recycled holder's grid, so they are added only once.
        // Without this check, each rebind would stack another pair of divider lines.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(dividerItemDecoration);
            holder.recyclerView.addItemDecoration(dividerItemDecorationHorizontal);
        }
        holder.recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public ViewHolderProvider onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_prefix_provider_order, parent, false);
        return new ViewHolderProvider(view);
    }

    public class ViewHolderProvider extends RecyclerView.ViewHolder {

        TextView provider;
        RecyclerView recyclerView;

        public ViewHolderProvider(@NonNull View itemView) {
            super(itemView);

            provider = itemView.findViewById(R.id.provider);
            recyclerView = itemView.findViewById(R.id.recyclerPrefixProviderOrderChild);
            databaseJSON = new DatabaseJSON(context);
        }
    }
}
