/*
 * Callback with the clicked view and its position for log rows.
 */
package com.design.khoi.marimenabung.Recycler.Log;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view,int pos);
}
