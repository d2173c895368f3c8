/*
 * Looks up the date and description TextViews of one deposit row once, when the holder is made, so
 * binding a row doesn't search the view tree again.
 */
package com.design.khoi.marimenabung.Recycler.Log;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.R;

/**
 * Holds one In log row: date and amount text.
 */
public class InViewHolder extends RecyclerView.ViewHolder {

    TextView textViewDate;

    TextView textViewDescription;

    public InViewHolder(@NonNull View itemView) {
        super(itemView);
        textViewDate = itemView.findViewById(R.id.text_log_in_date_id);
        textViewDescription = itemView.findViewById(R.id.text_log_in_desc_id);
    }
}
