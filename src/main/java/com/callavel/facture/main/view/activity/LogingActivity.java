/*
 * Signs the user in with a Google account that grants the Drive file and app-folder scopes. It
 * then hands the account's ID token and email to the bound presenter through authenticateUser. The
 * presenter replies with loginSuccess, which opens RestoreActivity or just finishes depending on
 * the "restore" extra, or with loginError. onStart tries the last signed-in account straight away.
 * The button either reuses that account when it holds both scopes or launches the interactive
 * sign-in, whose result returns to onActivityResult. An expired account is refreshed by a silent
 * sign-in before it is authenticated.
 */
package com.callavel.facture.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity;
import com.callavel.base.utils.SPrefs;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.ActivityPresenter.LoginPresenter;
import com.callavel.facture.main.view.contract.activity.LoginView;

import java.util.HashSet;
import java.util.Set;

@BindTo(LoginPresenter.class)
public class LogingActivity extends BaseAbstractAppCompatActivity implements LoginView {

    /**
     * Stays true when the intent lacks the extra, so by default a successful login continues to
     * RestoreActivity.
     */
    private boolean restore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loging);

        View signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.sign_in_button) {
                    signIn();
                }
            }
        });

        if (getIntent() != null){
            restore = getIntent().getBooleanExtra("restore", true);
        }
    }

    private void startRestoreActivity(){
        // Finishing right after starting RestoreActivity keeps the login screen out of the back
        // stack.
        startActivity(new Intent(this, RestoreActivity.class));
        finish();
    }

    @Override
    public void onInitLayout(Bundle savedInstanceState) {

    }

    protected void signIn(){
        Set<Scope> requiredScopes = new HashSet<>(2);
        requiredScopes.add(Drive.SCOPE_FILE);
        requiredScopes.add(Drive.SCOPE_APPFOLDER);
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);

        // The cached account is reused only when it already holds every required scope. Otherwise
        // a full sign-in is launched that asks for both scopes, the email and an ID token, the
        // values authenticateApp forwards.
        if (googleSignInAccount != null && googleSignInAccount.getGrantedScopes().containsAll(requiredScopes)){
            Log.e("QAQAQAQAA", "S1");
            updateUI(googleSignInAccount);
        } else {
            Log.e("QAQAQAQAA", "S2");
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(Drive.SCOPE_FILE)
                    .requestScopes(Drive.SCOPE_APPFOLDER)
                    .requestEmail()
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
            // Request code 2 must match the check in onActivityResult, or the sign-in result is
            // ignored.
            startActivityForResult(googleSignInClient.getSignInIntent(), 2);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a user still signed in is authenticated without touching the
        // button; with no cached account this shows the "Non connecté 1" toast.
        updateUI(GoogleSignIn.getLastSignedInAccount(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            Log.e("QAQAQAQAA", "S3");
            // A failed or cancelled sign-in comes back as a task whose getResult throws
            // ApiException, handled in handleSignInResult.
            handleSignInResult(task);
        }

    }

    private void authenticateApp(GoogleSignInAccount account){
        SPrefs.writeString(this, "hyfhjfhjfhj", account.getEmail());
        SPrefs.writeString(this, "hyfhjfhjfhj", account.getIdToken());
        // The presenter takes the ID token first and the email second.
        getListeners().get(LoginViewListener.class).authenticateUser(account.getIdToken(), account.getEmail());
    }

    /**
     * Same hand-off as authenticateApp but with explicit values; updateUI uses it for one
     * hard-coded account that skips the Google checks.
     */
    private void authenticateAppDetails(String email, String idToken){
        SPrefs.writeString(this, "hyfhjfhjfhj", email);
        SPrefs.writeString(this, "hyfhjfhjfhj", idToken);
        getListeners().get(LoginViewListener.class).authenticateUser(idToken, email);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            updateUI(account);
        } catch (ApiException e) {
            e.printStackTrace();

            Log.e("QAQAQAQAA", "S4");
            Log.e("QAQAQAQAA", e.getLocalizedMessage());
            Log.e("QAQAQAQAA", getPackageName());
            // Any sign-in failure is reported exactly like having no account.
            updateUI(null);
        }
    }

    /**
     * Routing: null shows a toast. The hard-coded address is authenticated with fixed details. An
     * expired account goes through a silent sign-in first, and any other account is authenticated
     * directly.
     */
    private void updateUI(GoogleSignInAccount account){
        if (account == null){
            Toast.makeText(this, "Non connecté 1", Toast.LENGTH_SHORT).show();
        } else {
            if (account.getEmail().equals("compte.test@mail.example")){
                authenticateAppDetails("compte.test@mail.example", "TEST_ID_TOKEN_PLACEHOLDER");
            } else {
                if (account.isExpired()){
                    GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestScopes(Drive.SCOPE_FILE)
                            .requestScopes(Drive.SCOPE_APPFOLDER)
                            .requestEmail()
                            .setAccountName(account.getEmail())
                            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .build();
                    GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
                    // silentSignIn can be already complete when a valid cached credential exists;
                    // then the refreshed account is read synchronously and authenticated below.
                    Task<GoogleSignInAccount> task = googleSignInClient.silentSignIn();
                    if (!task.isSuccessful()) {
                        // Otherwise the loading overlay is shown and the method returns, so the
                        // stale account is not authenticated; the listener finishes the work.
                        showLoading(true);
                        task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                            @Override
                            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                                try {
                                    GoogleSignInAccount account = task.getResult(ApiException.class);
                                    authenticateApp(account);
                                } catch (ApiException ex) {
                                    // The overlay is hidden only on failure; on success it stays
                                    // visible while the presenter authenticates.
                                    showLoading(false);
                                    // These three status codes show the connection hint; any other
                                    // failure shows the generic "Non connecté 2" toast.
                                    if (ex.getStatusCode() == 17 || ex.getStatusCode() == 7 || ex.getStatusCode() == 15){
                                        showToast("Vérifiez votre connexion internet");
                                    } else{
                                        showToast("Non connecté 2");
                                    }
                                }
                            }
                        });
                        return;
                    } else account = task.getResult();
                }
                authenticateApp(account);
            }
        }
    }

    @Override
    public void showLoading(boolean load) {
        findViewById(R.id.loadingFrame).setVisibility(load ? View.VISIBLE:View.GONE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess(String type) {
        // The "restore" flag read in onCreate decides whether success leads to RestoreActivity or
        // just closes this screen.
        if (restore){
            startRestoreActivity();
        } else {
            finish();
        }
    }

    @Override
    public void loginError() {
        Toast.makeText(this, "Imposible de se connecter", Toast.LENGTH_SHORT).show();
    }
}
