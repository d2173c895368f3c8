/*
 * Holds the text views of one money-out log row, each looked up once by id, and fills the fixed
 * reason label with localized text at creation; LogRecyclerAdapter fills the date, description and
 * reason views on each bind.
 */
package com.design.khoi.marimenabung.Recycler.Log;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;

public class OutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

     ItemClickListener itemClickListener;

    TextView textViewDate;

    TextView textViewDescription;

    TextView textViewReason;

    TextView textViewReasonId;

    public OutViewHolder(@NonNull View itemView) {
        super(itemView);
        textViewDate = itemView.findViewById(R.id.text_log_out_date_id);
        textViewDescription = itemView.findViewById(R.id.text_log_out_desc_id);
        textViewReason = itemView.findViewById(R.id.text_log_out_reason_id);
        // Must be looked up before initLanguage runs, because initLanguage writes into this view.
        textViewReasonId = itemView.findViewById(R.id.textview_reason_id);
        initLanguage();
        itemView.setOnClickListener(this);
    }

    private void initLanguage() {
        // Takes the context from the row view, since the holder keeps no context of its own.
        textViewReasonId.setText(AppLanguage.setValue(itemView.getContext(),R.string.reason_1));
    }

    public void setItemCLickListener(ItemClickListener itemClickListener){
           this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {

    }
}
