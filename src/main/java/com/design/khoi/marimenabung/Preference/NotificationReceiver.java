/*
 * Posts a reminder notification whenever the broadcast arrives; tapping it opens MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and dismisses the notification.
 */
package com.design.khoi.marimenabung.Preference;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.design.khoi.marimenabung.MainActivity;
import com.design.khoi.marimenabung.R;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent myIntent = new Intent(context, MainActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, updating its
        // extras instead of creating another one per broadcast.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, myIntent, PendingIntent.FLAG_UPDATE_CURRENT );
        // The fixed id 100 makes each new reminder replace the previous one instead of stacking.
        notificationManager.notify(100, new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.tabung_icon)
                .setContentTitle("Mari Menabung")
                .setContentText("Masa untuk menyimpan...")
                .setAutoCancel(true)
                .build());
    }
}
