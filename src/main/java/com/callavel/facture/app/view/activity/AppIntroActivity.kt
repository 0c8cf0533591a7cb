/*
 * Shows a three-slide onboarding carousel and, once the user finishes or skips it, opens the next
 * screen and closes itself. The routing compares the last Google sign-in account with two required
 * Drive scopes. onCreate builds that scope set, so onCreate must run before toLoginOrMainActivity.
 * If both scopes are granted and the stored "flch" string is non-empty, the user goes to
 * MainActivity or RestoreActivity, depending on "ignorest". In every other case the user goes to
 * LogingActivity. The "intro" flag written here lets SplashScreenActivity skip this carousel on
 * later launches.
 */
package com.callavel.facture.app.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.drive.Drive
import com.callavel.base.utils.SPrefs
import com.callavel.facta.R
import com.callavel.facture.main.view.activity.LogingActivity
import com.callavel.facture.main.view.activity.MainActivity
import com.callavel.facture.main.view.activity.RestoreActivity

class AppIntroActivity : AppIntro() {

    /**
     * Last Google account known when the activity was created; null when nobody has signed in,
     * which sends the user to login.
     */
    private var signInAccount: GoogleSignInAccount? = null
    /**
     * Drive file and app-folder scopes; lateinit and filled in onCreate, so reading it earlier
     * throws.
     */
    private lateinit var requiredScopes: HashSet<Scope>

    private fun startLoginActivity() {
        val intent = Intent(this, LogingActivity::class.java)
        startActivity(intent)

    }

    /**
     * The "ignorest" preference defaults to false, so a user who never set it lands on
     * RestoreActivity rather than MainActivity.
     */
    private fun startMainActivity() {
        val intent: Intent = if (SPrefs.getBoolean(applicationContext, "ignorest", false)) {
            Intent(applicationContext, MainActivity::class.java)
        } else {
            Intent(applicationContext, RestoreActivity::class.java)
        }
        startActivity(intent)
    }

    /**
     * Both scopes must be granted: an account holding only SCOPE_FILE fails containsAll and is
     * sent to login just like a missing account.
     */
    private fun toLoginOrMainActivity() {
        if (signInAccount != null && signInAccount!!.grantedScopes.containsAll(requiredScopes)) {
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
        // Written after either branch, so the intro counts as seen whether the user ends up at
        // login or main.
        SPrefs.writeBoolan(applicationContext, "intro", true)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setColorTransitionsEnabled(true)
        setWizardMode(true)
        setIndicatorColor(
            ContextCompat.getColor(applicationContext, R.color.olive_drab),
            ContextCompat.getColor(applicationContext, R.color.light_steel_blue)
        )
        // Capacity 2 matches the two scopes added next.
        requiredScopes = HashSet(2)
        requiredScopes.add(Drive.SCOPE_FILE)
        requiredScopes.add(Drive.SCOPE_APPFOLDER)

        // Read once here, so a sign-in completed while the intro is open is not seen by
        // toLoginOrMainActivity.
        signInAccount = GoogleSignIn.getLastSignedInAccount(this)

        // These slide parameters are reassigned before each addSlide; only image, title and
        // description change between slides, and every slide gets a white background.
        var imageDrawable = R.drawable.t1
        var titleColor = ContextCompat.getColor(applicationContext, R.color.blue_violet)
        var titleFontId: Int = R.font.falling_sky
        var descriptionColor = ContextCompat.getColor(applicationContext, R.color.blue_violet)
        var descriptionFontId: Int = R.font.droidserif_wmoy
        var title = "Facture Rapide"
        var description = "Réalisez et Envoyez vos factures simplement et rapidement"

        addSlide(
            AppIntroFragment.newInstance(
                title,
                description,
                imageDrawable,
                ContextCompat.getColor(applicationContext, R.color.white),
                titleColor,
                descriptionColor,
                titleFontId,
                descriptionFontId
            )
        )

        imageDrawable = R.drawable.intro_stock
        titleColor = ContextCompat.getColor(applicationContext, R.color.blue_violet)
        titleFontId = R.font.falling_sky
        descriptionColor = ContextCompat.getColor(applicationContext, R.color.blue_violet)
        descriptionFontId = R.font.droidserif_wmoy
        title = "Gérez et Suivez vos stocks"
        description = "Gérez vos entrées et sorties en stock de vos aricles. Simple et facile d'utilisation"

        addSlide(
            AppIntroFragment.newInstance(
                title,
                description,
                imageDrawable,
                ContextCompat.getColor(applicationContext, R.color.white),
                titleColor,
                descriptionColor,
                titleFontId,
                descriptionFontId
            )
        )


        imageDrawable = R.drawable.phone_data_restore
        titleColor = ContextCompat.getColor(applicationContext, R.color.blue_violet)
        titleFontId = R.font.falling_sky
        descriptionColor = ContextCompat.getColor(applicationContext, R.color.blue_violet)
        descriptionFontId = R.font.droidserif_wmoy
        title = "Vos données sauvegardées"
        description =
            "Récupérez vos données en cas de changenement ou de perte du mobile"

        addSlide(
            AppIntroFragment.newInstance(
                title,
                description,
                imageDrawable,
                ContextCompat.getColor(applicationContext, R.color.white),
                titleColor,
                descriptionColor,
                titleFontId,
                descriptionFontId
            )
        )

        // Arrow and done-text colors match the blue-violet used for the slide titles.
        setBackArrowColor(ContextCompat.getColor(applicationContext, R.color.blue_violet))
        setNextArrowColor(ContextCompat.getColor(applicationContext, R.color.blue_violet))
        setColorDoneText(ContextCompat.getColor(applicationContext, R.color.blue_violet))
        setDoneText("Terminer")
    }


    /**
     * finish removes the intro from the back stack, so Back from the next screen does not return
     * here.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        toLoginOrMainActivity()
        finish()
    }

    /**
     * Skipping is handled exactly like finishing: same routing and the same "intro" flag.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        toLoginOrMainActivity()
        finish()
    }


}
