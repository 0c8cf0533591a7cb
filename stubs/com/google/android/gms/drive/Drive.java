/*
 * Stand-in for the Google Drive API of play-services-drive, which no registry here serves.
 * The app only asks for its two OAuth scopes when it signs in.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }
}
