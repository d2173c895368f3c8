package com.design.khoi.marimenabung.Recycler.Log;

/**
 * A withdrawal log entry with its reason. Its date string is the key Info compares when entries
 * are sorted.
 */
public class Out extends Info {
    String date;
    String minus_saving;
    String reason;

    public Out(String date, String minus_saving, String reason) {
        this.date = date;
        this.minus_saving = minus_saving;
        this.reason = reason;
    }

    @Override
    public String getDate() {
        return date;
    }

    public String getMinus_saving() {
        return minus_saving;
    }

    public String getReason() {
        return reason;
    }
}
