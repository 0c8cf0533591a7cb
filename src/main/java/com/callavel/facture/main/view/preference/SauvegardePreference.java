/*
 * Settings preference that adds a backup button which uploads the local database file to a server
 * through a backup use case. onBindViewHolder wires the button, and a tap shows the progress view
 * and disables the button before backUp builds a multipart part from the file and executes the use
 * case. Either outcome hides the progress view and re-enables the button, and success also stores
 * the current time in milliseconds under "puk". setLco must supply the use case before any tap.
 */
package com.callavel.facture.main.view.preference;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.base.utils.SPrefs;
import com.callavel.facta.R;
import com.callavel.facture.usecase.main.BackupUseCase;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SauvegardePreference extends Preference {

    private LifecycleOwner lco;
    private BackupUseCase backupUseCase;

    /**
     * Every constructor sets the backup_buttons widget layout, because onBindViewHolder looks up
     * backButton and backUploading inside it.
     */
    public SauvegardePreference(Context context) {
        super(context);
        setWidgetLayoutResource(R.layout.backup_buttons);
    }

    public SauvegardePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.backup_buttons);
    }

    public SauvegardePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidgetLayoutResource(R.layout.backup_buttons);
    }

    public SauvegardePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWidgetLayoutResource(R.layout.backup_buttons);
    }

    /**
     * Reads the data.mdb file under files/objectbox/objectbox, wraps it as form field "mdbfile"
     * with file name "dddd", and runs backupUseCase; holder and v are kept so the callbacks can
     * undo the busy state.
     */
    private void backUp(PreferenceViewHolder holder, View v) {
        File dbFile = new File(getContext().getFilesDir(), "objectbox/objectbox/data.mdb");
        // The content resolver may return null for a file Uri, so the request body is then created
        // without a media type.
        String mimeType = getContext().getContentResolver().getType(Uri.fromFile(dbFile));

        MultipartBody.Part part = MultipartBody.Part.createFormData("mdbfile", "dddd", RequestBody.create(dbFile, mimeType == null ? null : MediaType.parse(mimeType)));
        backupUseCase
                .withParam(part)
                .execute(new UseCaseSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(SauvegardePreference.this.getContext(),
                                "Echouée", Toast.LENGTH_SHORT).show();
                        // Hiding the spinner and re-enabling the button lets the user retry after
                        // a failed upload.
                        holder.findViewById(R.id.backUploading).setVisibility(View.INVISIBLE);
                        v.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        Toast.makeText(SauvegardePreference.this.getContext(),
                                "Sauvegardé avec succès", Toast.LENGTH_SHORT).show();
                        holder.findViewById(R.id.backUploading).setVisibility(View.INVISIBLE);
                        v.setEnabled(true);
                        //Enregistrement de la date de la récente sauvegarde Time en milliseconde
                        SPrefs.writeLong(SauvegardePreference.this.getContext(), "puk",
                                (new Date()).getTime());
                    }
                });
    }


    /**
     * The listener is set again on every bind and captures the current holder, so the callbacks
     * update the views of the row that was tapped.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder
                .findViewById(R.id.backButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.findViewById(R.id.backUploading).setVisibility(View.VISIBLE);
                        // Disabling the button before the upload starts keeps a second tap from
                        // starting another upload while one is running.
                        v.setEnabled(false);
                        backUp(holder, v);
                    }
                });
    }

    /**
     * Must be called before the button is tapped, because backUp uses backupUseCase without
     * checking it.
     */
    public void setLco(LifecycleOwner lco, BackupUseCase backupUseCase) {
        this.lco = lco;
        this.backupUseCase = backupUseCase;
    }

}
