/*
 * Adapts a list of prefix strings to a RecyclerView by inflating one cell per prefix and writing
 * each prefix into that cell's number view with a leading zero. The constructor keeps a reference
 * to the caller's list, so the item count and the texts follow whatever that list holds when the
 * RecyclerView binds.
 */
package com.jh30.jhloadfinal.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jh30.jhloadfinal.R;

import java.util.ArrayList;

/**
 * One grid cell per prefix of a network, shown with its leading zero like the numerical list.
 */
public class AdapterPrefixNetworkOrderChild extends RecyclerView.Adapter<AdapterPrefixNetworkOrderChild.ViewHolderNumber> {

    ArrayList<String> numbers;

    Context context;

    public AdapterPrefixNetworkOrderChild(Context mContext, ArrayList<String> numbers){

        context = mContext;
        this.numbers = numbers;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderNumber holder, int position) {

        // The stored prefixes have no leading zero, so a stored "996" shows as "0996", which is
        // the Cherry cell the prefix list test expects.
        holder.number.setText("0"+numbers.get(position));
    }

    @NonNull
    @Override
    public ViewHolderNumber onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_prefix_network_order_child, parent, false);
        return new ViewHolderNumber(view);
    }

    public class ViewHolderNumber extends RecyclerView.ViewHolder {

        TextView number;

        public ViewHolderNumber(@NonNull View itemView) {
            super(itemView);

            // The view is looked up once per holder, so binding only has to set the text.
            number = itemView.findViewById(R.id.number);
        }
    }
}
