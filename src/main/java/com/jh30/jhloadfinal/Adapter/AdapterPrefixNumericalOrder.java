/*
 * Lists every prefix as a flat row of number and network name, in the order of the list given to
 * the constructor; no sorting is done here.
 */
package com.jh30.jhloadfinal.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.Model.Prefix;
import com.jh30.jhloadfinal.R;

import java.util.ArrayList;

public class AdapterPrefixNumericalOrder extends RecyclerView.Adapter<AdapterPrefixNumericalOrder.ViewHolderProvider> {

    /**
     * Read by position on every bind. The adapter keeps the caller's list reference rather than a
     * copy, so changes to that list appear once the adapter is notified.
     */
    ArrayList<Prefix> prefixeArray;

    Context context;

    public AdapterPrefixNumericalOrder(Context mContext, ArrayList<Prefix> prefixes){

        context = mContext;
        this.prefixeArray = prefixes;
    }

    @Override
    public int getItemCount() {
        return prefixeArray.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderProvider holder, int position) {

        // A leading zero is put in front of whatever getNumber returns, so a stored 917 displays
        // as 0917.
        holder.number.setText("0"+prefixeArray.get(position).getNumber());
        holder.provider.setText(prefixeArray.get(position).getProvider());
    }

    @NonNull
    @Override
    public ViewHolderProvider onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_prefix_numerical_order, parent, false);
        return new ViewHolderProvider(view);
    }

    public class ViewHolderProvider extends RecyclerView.ViewHolder {

        TextView number, provider;

        public ViewHolderProvider(@NonNull View itemView) {
            super(itemView);

            number = itemView.findViewById(R.id.number);
            provider = itemView.findViewById(R.id.provider);
        }
    }
}
