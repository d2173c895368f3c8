package com.design.khoi.marimenabung.Dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows an alert with a title, a message and one button that closes it, as soon as it is made.
 */
public class DialogAlert {

    public DialogAlert(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
