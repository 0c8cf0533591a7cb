/*
 * Static helpers shared by screens: bitmap creation and PNG encoding, text capitalising,
 * permission checks and requests, clipboard copy, the in-app review flow, price, quantity and
 * spelled-out amount text, and WorkManager jobs that run UploadWorker. initUploadWorker maps a
 * frequency code to a period and passes it to initUploadWorkerByParams. That method keeps the
 * periodic job unique under "dbupload", so rescheduling replaces it.
 */
package com.callavel.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.google.android.play.core.tasks.Task;
import com.ibm.icu.text.RuleBasedNumberFormat;
import com.callavel.facture.worker.UploadWorker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class Utils {
    public static byte[] btmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect, and the whole encoded image is
        // held in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static String capitalize(String text) {
        // Null and empty text come back unchanged, and only the first char is upper-cased, using
        // the default locale.
        if (text == null || text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static boolean checkPermission(Context context, String permission) {
        // Below API 23, permissions are granted at install time, so the result is true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fills the whole ARGB_8888 bitmap with one solid colour; createBitmap needs a positive width
     * and height.
     */
    public static Bitmap createImage(int width, int height, int color) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0f, 0f, (float) width, (float) height, paint);
        return bmp;
    }

    /**
     * Schedules the periodic database upload and optionally a one-time upload.
     *
     * @param isToStart also enqueue a one-time upload
     * @param frequent 0 : cancel all periodic works ;
     *                 1 : execute periodic works once a day;
     *                 2 : execute periodic works once a week;
     *                 3 : execute periodic works once a month;
     * @param context
     * @return true, so the settings screen keeps the new frequency
     */
    public static boolean initUploadWorker(boolean isToStart, int frequent, Context context){
        // Only the periodic request gets this connected-network constraint; the one-time request
        // below is built without it.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        int interval = 0;
        TimeUnit timeUnitFlex = null;
        TimeUnit timeUnit = null;
        int intervalFlex = 0;

        // A code outside 0 to 3 leaves the periodic job as it is. Each period has a flex window at
        // its end: for code 2, the job may run during the last day of each 7-day period.
        switch (frequent){
            case 0:
                // Cancelling by the unique name "dbupload" stops only the periodic job, not a
                // one-time job queued as "Stock_Market".
                WorkManager.getInstance(context).cancelUniqueWork("dbupload");
                break;
            case 1:
                interval = 1;
                timeUnit = TimeUnit.DAYS;
                intervalFlex = 4;
                timeUnitFlex = TimeUnit.HOURS;
                initUploadWorkerByParams( interval, timeUnit, intervalFlex,  timeUnitFlex, constraints,  context);
                break;
            case 2:
                interval = 7;
                timeUnit = TimeUnit.DAYS;
                intervalFlex = 1;
                timeUnitFlex = TimeUnit.DAYS;
                initUploadWorkerByParams( interval, timeUnit, intervalFlex,  timeUnitFlex, constraints,  context);
                break;
            case 3:
                interval = 30;
                timeUnit = TimeUnit.DAYS;
                intervalFlex = 2;
                timeUnitFlex = TimeUnit.DAYS;
                initUploadWorkerByParams( interval, timeUnit, intervalFlex,  timeUnitFlex, constraints,  context);
                break;
        }

        // With KEEP, a new request is dropped while a "Stock_Market" job is still pending or
        // running, so repeated calls give only one run.
        if(isToStart){
            OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UploadWorker.class)
                    .setInitialDelay(5, TimeUnit.SECONDS)
                    .addTag("Stock_Market")
                    .setInputData(new Data.Builder().putString("dbfile", new File(context.getFilesDir(), "objectbox/objectbox/data.mdb").getAbsolutePath()).build())
                    .build();

            WorkManager.getInstance(context).enqueueUniqueWork("Stock_Market", ExistingWorkPolicy.KEEP, uploadWorkRequest);
        }
        return true;
    }

    private static boolean initUploadWorkerByParams(int interval, TimeUnit timeUnit, int intervalFlex, TimeUnit timeUnitFlex, Constraints constraints, Context context) {
        // The "dbfile" input holds the absolute path of data.mdb under the app's files directory.
        // After a failed run, the job is retried with linear backoff that starts at one hour and
        // grows by one hour per attempt.
        PeriodicWorkRequest uploadWorkRequest = new PeriodicWorkRequest.Builder(UploadWorker.class, interval, timeUnit,intervalFlex,timeUnitFlex)
                .addTag("dbupload")
                .setInputData(new Data.Builder().putString("dbfile", new File(context.getFilesDir(), "objectbox/objectbox/data.mdb").getAbsolutePath()).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build();
        // REPLACE cancels any existing "dbupload" job and enqueues this one, so a new frequency
        // takes effect at once and its period starts again.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("dbupload", ExistingPeriodicWorkPolicy.REPLACE, uploadWorkRequest);
        return true;
    }

    public static String numberToString(double number, String currencyComb) {

        // XOF amounts round to whole units and others to cents: 12.345 gives Math.round(1234.5) =
        // 1235, which becomes 12.35.
        double roundedNumber = "Francs CFA (XOF)".equals(currencyComb) ? Math.round(number) : Math.round(number * 100) /100.0d;

        // SPELLOUT with the French locale writes the number in words; any exception while
        // formatting returns an empty string instead.
        RuleBasedNumberFormat format = new RuleBasedNumberFormat(Locale.FRANCE, RuleBasedNumberFormat.SPELLOUT);
        try {
            return format.format(roundedNumber);
        } catch (Exception e) {
            return "";
        }

    }

    public static void requestPermission(Activity context, String permission, int requestCode) {
        try {
            // The answer reaches the activity's permission-result callback with requestCode.
            // Exceptions are printed, not rethrown.
            ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    public static void startReviewFlow(Activity context) {
            // The review info is requested asynchronously, and the flow is launched from the
            // activity only if that request succeeds. Launch failures are printed, and request
            // failures are not acted on.
            final ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(context, reviewInfo);
                    flow.addOnCompleteListener(flowTask -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        if(!flowTask.isSuccessful())
                            flowTask.getException().printStackTrace();
                    });
                } else if (task.getException() instanceof RuntimeExecutionException) {
                    // There was some problem; the error code is read but not handled. Other
                    // failures, such as no connection, carry no error code.
                    int reviewErrorCode = ((RuntimeExecutionException) task.getException()).getErrorCode();
                }
            });
    }

    public static String toPrice(double mPrice) {
        // US currency text is rewritten in French style: 1234.5 gives "$1,234.50", then "1
        // 234,50". Commas must become spaces before dots become commas, or the decimal comma would
        // also turn into a space.
        return java.text.NumberFormat.getCurrencyInstance(Locale.US).format(mPrice).replace("$", "").replace(",", " ").replace(".", ",");
    }

    public static String toQuantity(double mQuantity) {
        String quantity = java.text.NumberFormat.getCurrencyInstance(Locale.FRANCE).format(mQuantity);
        quantity = quantity.replace("€", "");
        // Only whole numbers drop ",00", so 3.0 shows as 3 while 2.5 keeps 2,50; the euro sign is
        // removed for every value.
        if (mQuantity%1 == 0) quantity = quantity.replace(",00", "");
        return quantity;
    }
}
