package com.callavel.facture.app;

import android.content.Context;
import android.content.Intent;

import com.callavel.facture.main.view.activity.LogingActivity;

public abstract class Constants {
    /**
     * Passes restore as the boolean extra "restore". No intent flags are added, so the caller's
     * context starts the activity as it is.
     */
    public static void startLoginActivity(Context context, boolean restore) {
        Intent intent = new Intent(context, LogingActivity.class);
        intent.putExtra("restore", restore);
        context.startActivity(intent);
    }
}
