/*
 * Base for log entries that orders them by comparing their date strings as text.
 */
package com.design.khoi.marimenabung.Recycler.Log;

public abstract class Info implements Comparable<Info>{
    abstract String getDate();

    @Override
    public int compareTo(Info other) {
        return this.getDate().compareTo(other.getDate());
    }

}
