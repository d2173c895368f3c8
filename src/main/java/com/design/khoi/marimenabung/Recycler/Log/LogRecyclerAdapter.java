/*
 * Shows the savings log as one list that mixes money-in and money-out rows, choosing the row
 * layout and holder from each entry's class. Binding a row reformats the entry's stored timestamp
 * through the shared date field: changeSimpleDateFormat writes it, getInfoDateTime splits it, and
 * when the day matches getTodayDate the day is replaced with "Today". Amounts are shown after the
 * preferred currency symbol with at least two decimals.
 */
package com.design.khoi.marimenabung.Recycler.Log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.design.khoi.marimenabung.Preference.PreferencesForm;
import com.design.khoi.marimenabung.R;
import com.design.khoi.marimenabung.Util.AppLanguage;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LogRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

     private Context context;
     /**
      * Entries to show, expected to be In or Out instances; the constructor keeps the caller's
      * list itself, so the owner's later edits appear only after a notify call.
      */
     private ArrayList<Info> arrayList;

     private static final int TYPE_IN = 1;
     private static final int TYPE_OUT = 2;

     /**
      * Scratch value shared by changeSimpleDateFormat and onBindViewHolder; each bind overwrites
      * it, so the steps must run in order: convert, then split, then display.
      */
     String date;

    public LogRecyclerAdapter(Context context,ArrayList<Info> arrayList){
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * In maps to TYPE_IN and Out maps to TYPE_OUT; any other Info subclass yields -1.
     */
    @Override
    public int getItemViewType(int position){
        if(arrayList.get(position) instanceof In){
            return TYPE_IN;
        }else if(arrayList.get(position) instanceof Out){
            return TYPE_OUT;
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewGroup = null;

        switch (viewType){
            case TYPE_IN :
                // Inflated with no parent, so the root layout params declared in the XML are not
                // applied to the row.
                View inView = LayoutInflater.from(context).inflate(R.layout.tabung_row_list_in_log,null);
                viewGroup = new InViewHolder(inView);
                break;
            case TYPE_OUT :
                View outView = LayoutInflater.from(context).inflate(R.layout.tabung_row_list_out_log,null);
                viewGroup = new OutViewHolder(outView);
                break;
        }
        return viewGroup;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own type, which RecyclerView set from getItemViewType for this
        // position, so the casts below match the entry.
        switch (holder.getItemViewType()){
            case TYPE_IN :
                In infoIn = ((In) arrayList.get(position));
                InViewHolder inViewHolder = ((InViewHolder)holder);

                // Text is localized prefix, a space, the currency symbol, then the amount; for
                // example a saving of "5000" ends in symbol + "5,000.00" in an English locale.
                inViewHolder.textViewDescription.setText(AppLanguage.setValue(context,R.string.insert_money_desc)+" "+getCurrencyIcon()+ initFormat(infoIn.getDaily_Saving()));

                // Must run before getInfoDateTime, because it stores the reformatted timestamp in
                // the date field that the next line reads.
                changeSimpleDateFormat(infoIn.getDate());

                final String[] inDateTime = getInfoDateTime(date);

                // Both strings use the dd-MM-yyyy layout, so plain equality tells whether the
                // entry is from the current day; only the time is then kept after "Today".
                if(inDateTime[0].equals(getTodayDate())){
                    date = "Today"+" "+inDateTime[1];
                }
                inViewHolder.textViewDate.setText(date);
                break;
            case TYPE_OUT :

                Out infoOut = ((Out) arrayList.get(position));
                OutViewHolder outViewHolder = ((OutViewHolder)holder);

                changeSimpleDateFormat(infoOut.getDate());

                final String[] outDateTime = getInfoDateTime(date);

               if(outDateTime[0].equals(getTodayDate())){
                    date = "Today"+" "+outDateTime[1];

               }else{
                   // For an entry not from today, the shown text is the stored timestamp as given,
                   // not the dd-MM-yyyy form that the In branch shows.
                   date = infoOut.getDate();
                }

                outViewHolder.textViewDate.setText(date);
                outViewHolder.textViewDescription.setText(AppLanguage.setValue(context,R.string.desc_keluar_duit)+" "+getCurrencyIcon()+ initFormat(infoOut.getMinus_saving()));
                outViewHolder.textViewReason.setText(infoOut.getReason());
                break;
        }
    }

    public String getCurrencyIcon(){
        PreferencesForm preferenceForm = new PreferencesForm(context);
        return preferenceForm.getCurrencyAtPreference();

    }

    /**
     * Parses the stored amount and formats it with the default locale's grouping and at least two
     * decimals; a null string throws NullPointerException and a non-numeric one
     * NumberFormatException.
     */
    public String initFormat(String data){
        DecimalFormat format = new DecimalFormat();
        format.setMinimumFractionDigits(2);
        Double savings = Double.parseDouble(data);
        return format.format(savings);
    }

    public String getTodayDate(){
        // Same day-first pattern as changeSimpleDateFormat's output, so the two date parts can be
        // compared as strings.
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return format.format(new Date());
    }

    public void changeSimpleDateFormat(String input){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date newDate;

        try{
             newDate = sdf.parse(input);
            sdf.applyPattern("dd-MM-yyyy HH:mm:ss");
            date = sdf.format(newDate);
        } catch (ParseException e) {
            // On a parse failure the date field keeps what the last successful call wrote, or null
            // if none has succeeded yet.
            e.printStackTrace();
        }

    }

    /**
     * Splits a dd-MM-yyyy HH:mm:ss string by position: characters 0 to 9 are the date and 11 to 18
     * the time, and the space at index 10 is dropped. Input shorter than 19 characters throws
     * StringIndexOutOfBoundsException.
     */
    public String[] getInfoDateTime(String input){

        String time = input.substring(11,19);
        String date= input.substring(0,10);

        return new String[]{date,time};
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
