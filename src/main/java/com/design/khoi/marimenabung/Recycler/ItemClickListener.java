/*
 * Callback that a row holder invokes with the clicked view and that row's position.
 */
package com.design.khoi.marimenabung.Recycler;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int pos);
}
