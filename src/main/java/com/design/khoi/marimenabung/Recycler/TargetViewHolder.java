/*
 * Holds the views of one target card. The title, name, current-amount and goal-amount views are
 * filled by TabungRecyclerAdapter on each bind, and the three label views get localized text once
 * at creation. The row is its own click listener and passes the view and its layout position to
 * the listener the adapter set.
 */
package com.design.khoi.marimenabung.Recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;

public class TargetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView textViewTitle;
        TextView textViewName;

        TextView textViewCurrentSaving;

        TextView textViewTargetSaving;

        TextView textViewTabungId;
        TextView textViewDescSavingTextViewId;
        TextView textViewDescTargetTextViewId;

        ItemClickListener itemClickListener;


        public TargetViewHolder(@NonNull View targetView) {
        super(targetView);
        textViewTitle  = targetView.findViewById(R.id.title_id);
        textViewName = targetView.findViewById(R.id.name_id);
        textViewCurrentSaving = targetView.findViewById(R.id.current_saving_id);
        textViewTargetSaving = targetView.findViewById(R.id.current_target_id);
        textViewTabungId = targetView.findViewById(R.id.tabung_text_id);
        textViewDescSavingTextViewId = targetView.findViewById(R.id.desc_saving_textview_id);
        textViewDescTargetTextViewId = targetView.findViewById(R.id.desc_target_textview_id);
        // Runs after every findViewById above, because it writes into the three label views.
        initLanguage(targetView);
        targetView.setOnClickListener(this);
    }

    void initLanguage(View view){
        textViewTabungId.setText(AppLanguage.setValue(view.getContext(),R.string.tabung_text_id));
        textViewDescSavingTextViewId.setText(AppLanguage.setValue(view.getContext(),R.string.explanation_desc_one));
        // Takes the context from the row view, since the holder keeps no context of its own.
        textViewDescTargetTextViewId.setText(AppLanguage.setValue(view.getContext(),R.string.explanation_target_desc_two));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // setItemClickListener must have been called before any click; with no listener this
        // throws NullPointerException. The layout position can differ from the adapter position
        // while list changes are still pending.
        itemClickListener.onItemClick(v, getLayoutPosition());
    }
}
