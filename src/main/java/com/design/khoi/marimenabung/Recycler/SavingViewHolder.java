/*
 * Holds the views of one saving card in the main list. The title, name and current-amount views
 * are filled by TabungRecyclerAdapter on each bind, and the two label views get localized text
 * once at creation. A click anywhere on the row is passed to the listener the adapter set,
 * together with the row's layout position.
 */
package com.design.khoi.marimenabung.Recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;

public class SavingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
     //The view

    TextView textViewTitle;
    TextView textViewName;
    TextView textViewCurrentSaving;

    TextView textViewTabungId;
    TextView textViewSavingId;


    ItemClickListener itemClickListener;


    public SavingViewHolder(@NonNull View savingView) {
        // the view should be a row in the list
        super(savingView);
        textViewTitle  = savingView.findViewById(R.id.title_id);
        textViewName = savingView.findViewById(R.id.name_id);
        textViewCurrentSaving = savingView.findViewById(R.id.current_saving_id);
        textViewTabungId = savingView.findViewById(R.id.tabung_text_id);
        textViewSavingId = savingView.findViewById(R.id.desc_saving_textview_id);
        // Runs after the lookups above, because it writes into textViewTabungId and
        // textViewSavingId.
        initLanguage(savingView);
        savingView.setOnClickListener(this);
    }

    void initLanguage(View view){
        textViewTabungId.setText(AppLanguage.setValue(view.getContext(),R.string.tabung_text_id));
        textViewSavingId.setText(AppLanguage.setValue(view.getContext(),R.string.explanation_desc_one));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // setItemClickListener must have been called first; with no listener a click throws
        // NullPointerException. getLayoutPosition gives the position as currently laid out.
        itemClickListener.onItemClick(v,getLayoutPosition());
    }
}
