/*
 * Holds one money-in log entry: an id, a date string and the amount saved, all kept as strings for
 * LogRecyclerAdapter to parse and format.
 */
package com.design.khoi.marimenabung.Recycler.Log;

public class In extends Info {
    String id;
    String date;
    String daily_Saving;

    public In(){

    }

    public In(String id,String date,String daily_Saving) {
        this.id = id;
        this.date = date;
        this.daily_Saving = daily_Saving;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getDaily_Saving() {
        return daily_Saving;
    }

    public void setDaily_Saving(String daily_Saving) {
        this.daily_Saving = daily_Saving;
    }

    /**
     * Supplies the value that Info.compareTo sorts by, so In entries are ordered by the text of
     * this string rather than by a parsed date.
     */
    @Override
    public String getDate() {
        return date;
    }

}
