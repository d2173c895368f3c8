/*
 * Shows the main list of saving and target cards from one mixed list, choosing the layout and
 * holder from each item's class. Binding sets title and name directly, then asks
 * TabungDatabaseTabOne for the current amount by id and writes it into the row when the callback
 * arrives. Target cards also show the goal amount. Clicking a card opens SecondActivity with the
 * item's id, plus a flag_target extra for targets.
 */
package com.design.khoi.marimenabung.Recycler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.Database.TabungDatabaseTabOne;
import com.design.khoi.marimenabung.Fragment.SecondActivity;
import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TabungRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //Context where the Adapter is used
    private Context context;
    //the cards to show, each either a Saving or a Target
    private ArrayList<Object> arrayList;
    //define type current saving and target for switching.
    private static final int TYPE_SAVING = 1;
    private static final int TYPE_TARGET = 2;

    /**
     * Keeps the caller's list itself, so the owner's later edits appear only after a notify call.
     */
    public TabungRecyclerAdapter(Context context,ArrayList<Object> arrayList){
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Saving yields TYPE_SAVING and Target yields TYPE_TARGET; any other object yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        if(arrayList.get(position) instanceof Saving){
            return TYPE_SAVING;
        }else if(arrayList.get(position) instanceof Target){
            return TYPE_TARGET;
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;

        switch (viewType){
            case TYPE_SAVING :

                // Inflated with no parent, so the root layout params declared in the XML are not
                // applied to the card.
                View view = LayoutInflater.
                        from(context).
                        inflate(R.layout.tabung_row_list_saving,null);

                viewHolder = new SavingViewHolder(view);

                break;
            case TYPE_TARGET :
                 // Reuses the view variable declared in the TYPE_SAVING case, because all cases of
                 // a switch share one scope.
                 view = LayoutInflater.
                        from(context).
                        inflate(R.layout.tabung_row_list_target,null);

                viewHolder = new TargetViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Uses the holder's own type, which RecyclerView set from getItemViewType for this
        // position, so the casts below match the item.
        switch (holder.getItemViewType()){
            case TYPE_SAVING :
                final Saving saving = ((Saving) arrayList.get(position));

                final SavingViewHolder savingViewHolder = (SavingViewHolder)holder;

                savingViewHolder.textViewTitle.setText(saving.getTitle());
                savingViewHolder.textViewName.setText(saving.getName());

                 // The current amount comes from a separate lookup by id and is set only in the
                 // callback, so the view keeps its previous text until onSucess runs.
                 new TabungDatabaseTabOne(context).getCurrentSaving(saving.getId(), new TabungDatabaseTabOne.BackgroundProcessCheck() {
                     @Override
                     public void onSucess(String current_saving) {

                         //reformat the currency into 5,000.00 instead of 5000.
                         Double savings = Double.parseDouble(current_saving);
                         // DecimalFormat follows the default locale, so separators vary: 5000
                         // gives 5,000.00 in English but 5.000,00 in German.
                         DecimalFormat format = new DecimalFormat();
                         format.setMinimumFractionDigits(2);
                         String formatting = format.format(savings);

                         //update the value with new value.
                        savingViewHolder.textViewCurrentSaving.setText(getCurrencyIcon()+formatting);
                     }
                 });

                // The listener is replaced on every bind, so a recycled holder opens the item it
                // was last bound to; saving is final so the anonymous class can capture it.
                savingViewHolder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int clickPosition) {
                        //this will open the SecondActivity.class pass the id of current savings of the specific saving.
                        Intent intent = new Intent(context, SecondActivity.class);
                        // Only the id is passed here; the target branch adds a flag_target extra
                        // that this branch leaves out.
                        intent.putExtra("id", saving.getId());
                        context.startActivity(intent);
                    }
                });
                break;

            case TYPE_TARGET :

                final Target target = ((Target) arrayList.get(position));

                final TargetViewHolder targetViewHolder = (TargetViewHolder)holder;

                targetViewHolder.textViewTitle.setText(target.getTitle());
                targetViewHolder.textViewName.setText(target.getName());

                //this will reformat the input from 5000 to 5,000.00 instead.
                Double targets = Double.parseDouble(target.getTargetSaving());
                // The goal amount is formatted like the current amount; a null target string
                // throws NullPointerException and a non-numeric one NumberFormatException.
                DecimalFormat format = new DecimalFormat();
                format.setMinimumFractionDigits(2);
                String formatting = format.format(targets);
                targetViewHolder.textViewTargetSaving.setText(getCurrencyIcon()+formatting);

                TabungDatabaseTabOne tabOne = new TabungDatabaseTabOne(context);

                tabOne.getCurrentSaving(target.getId(), new TabungDatabaseTabOne.BackgroundProcessCheck() {
                    @Override
                    public void onSucess(String current_saving) {
                        //this will reformat the input from 5000 to 5,000.00 instead.
                        Double savings = Double.parseDouble(current_saving);
                        DecimalFormat format = new DecimalFormat();
                        format.setMinimumFractionDigits(2);
                        String formatting = format.format(savings);
                        targetViewHolder.textViewCurrentSaving.setText(getCurrencyIcon()+formatting);
                    }
                });


                targetViewHolder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int clickPosition) {
                        Intent intent = new Intent(context, SecondActivity.class);
                        intent.putExtra("id", target.getId());
                        // A boolean extra marks the opened item as a target; the saving branch
                        // does not send it.
                        intent.putExtra("flag_target",true);
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Builds a new PreferencesForm on each call and returns its stored currency symbol, which
     * callers put directly before the amount with no space.
     */
    public String getCurrencyIcon(){
        PreferencesForm preferenceForm = new PreferencesForm(context);
        return preferenceForm.getCurrencyAtPreference();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
