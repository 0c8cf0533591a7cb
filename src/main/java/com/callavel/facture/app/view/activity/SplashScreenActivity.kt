/*
 * Entry screen that keeps the user on an agreement view until they accept, then routes them
 * onward. Acceptance is stored as "AGREE", and onStart checks it on every start, so a user who
 * already agreed passes straight through. continueInApp sends a user who has not seen the intro to
 * AppIntroActivity. Otherwise it applies the same Drive-scope and "flch" test as AppIntroActivity
 * to pick the main flow or login. Every route finishes this activity.
 */
package com.callavel.facture.app.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope
import com.google.android.gms.drive.Drive
import com.callavel.base.utils.SPrefs
import com.callavel.facture.databinding.ActivitySplashBinding
import com.callavel.facture.main.view.activity.LogingActivity
import com.callavel.facture.main.view.activity.MainActivity
import com.callavel.facture.main.view.activity.RestoreActivity

class SplashScreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Agreement is saved before routing so later starts skip the prompt.
        binding.content.onClickOk = {
            SPrefs.writeBoolan(this,"AGREE",true)
            continueInApp()
        }
        // Declining closes the screen without storing anything, so the prompt appears again on the
        // next launch.
        binding.content.onClickKo = {
            finish()
        }
    }

    /**
     * Runs after onCreate and on every return to the foreground; without a stored agreement the
     * prompt simply stays visible.
     */
    override fun onStart() {
        super.onStart();
        val isAgree = SPrefs.getBoolean(this,"AGREE",false)
        if (isAgree) {
            continueInApp()
        }
    }

    private fun continueInApp() {
        val requiredScopes = HashSet<Scope>(2)
        requiredScopes.add(Drive.SCOPE_FILE)
        requiredScopes.add(Drive.SCOPE_APPFOLDER)
        val signInAccount = GoogleSignIn.getLastSignedInAccount(this)
        val isIntro = SPrefs.getBoolean(this, "intro", false)
        // "intro" stays false until AppIntroActivity is finished or skipped, so the intro takes
        // priority over any sign-in check.
        if (!isIntro) {
            startIntoActivity()
        } else {
            if (signInAccount != null && signInAccount.grantedScopes.containsAll(
                    requiredScopes
                )
            ) {
                // Has google account permission
                val key = SPrefs.getString(this, "flch", "")
                if (key.isNotEmpty()) {
                    startMainActivity()
                } else {
                    startLoginActivity()
                }
            } else {
                startLoginActivity()
            }
        }
    }

    private fun startIntoActivity() {
        val intent = Intent(this, AppIntroActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun startLoginActivity() {
        val intent = Intent(this, LogingActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun startMainActivity() {
        val intent: Intent = if (SPrefs.getBoolean(applicationContext, "ignorest", false)) {
            Intent(applicationContext, MainActivity::class.java)
        } else {
            Intent(applicationContext, RestoreActivity::class.java)
        }
        startActivity(intent)
        finish()
    }
}
