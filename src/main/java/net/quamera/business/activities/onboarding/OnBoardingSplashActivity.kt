/*
 * Shows one onboarding splash page, picked by the Step passed in the launching intent. Its image,
 * title and description come from the intro screens stored in app preferences when that list has
 * an entry for the step, and from bundled drawables and strings otherwise. initData must run
 * before confViews, because confViews reads step and splashScreens. The continue button moves to
 * the next onboarding screen for that step, while the close button and the extra back link both
 * call onBackPressed.
 */
package net.quamera.business.activities.onboarding

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.login.LoginBaseActivity
import net.quamera.business.databinding.ActivityOnboardingSplashBinding
import net.quamera.business.lib.data.business.intro.IntroScreen
import net.quamera.business.lib.data.business.intro.IntroScreens
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils

class OnBoardingSplashActivity : LoginBaseActivity() {
    /**
     * Each step reads a fixed position in splashScreens: START uses index 0, ADDRESS index 1 and
     * OPENING_HOURS index 2.
     */
    enum class Step {
        START, ADDRESS, OPENING_HOURS
    }

    private lateinit var binding: ActivityOnboardingSplashBinding
    private lateinit var step: Step
    /**
     * Stays null when getSerializedObject yields nothing for the "splash_screens" key;
     * IntroScreens is assignable here, so it is an ArrayList of IntroScreen.
     */
    private var splashScreens: ArrayList<IntroScreen>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.clearLightStatusBar(this)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_onboarding_splash, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        return true
    }

    private fun initData() {
        // The launching intent must carry a Step under "step", since a null extra cannot be cast
        // to the non-null Step type.
        step = intent.getSerializableExtra("step") as Step

        val serializedObject: IntroScreens? =
            QuameraApplication.getAppPreferences().getSerializedObject("splash_screens", IntroScreens::class.java)
        splashScreens = serializedObject
    }

    private fun confViews() {
        // Remote splash screens are used when available, bundled resources otherwise
        if (Step.START == step) {
            // A null list counts as size 0, and each step needs more entries than its index. For
            // example, a stored list of two screens serves START and ADDRESS remotely, but
            // OPENING_HOURS falls back because 2 is not greater than 2.
            if ((splashScreens?.size ?: 0) > 0) {
                GlideModule.loadWithThumbnail(this, splashScreens!![0].imageUrl, binding.image)
                binding.title.text = splashScreens!![0].header
                binding.description.text = splashScreens!![0].body
            } else {
                binding.image.setImageResource(R.drawable.onboarding_splash_1)
                binding.title.setText(R.string.on_boarding_splash_start_title)
                binding.description.setText(R.string.on_boarding_splash_start_description)
            }
            binding.continueButton.setText(R.string.start_setup)
            binding.extraBack.visibility = View.VISIBLE
            // Only the START page shows this link, and its text has the email stored under
            // "onboarding_email" formatted into the string.
            binding.extraBack.text = String.formatSafe(
                getString(R.string.login_with_signup_try_other_email),
                QuameraApplication.getAppPreferences().getString("onboarding_email")
            )
        } else if (Step.ADDRESS == step) {
            if ((splashScreens?.size ?: 0) > 1) {
                GlideModule.loadWithThumbnail(this, splashScreens!![1].imageUrl, binding.image)
                binding.title.text = splashScreens!![1].header
                binding.description.text = splashScreens!![1].body
            } else {
                binding.image.setImageResource(R.drawable.onboarding_splash_2)
                binding.title.setText(R.string.on_boarding_splash_address_title)
                binding.description.setText(R.string.on_boarding_splash_address_description)
            }
            binding.continueButton.setText(R.string.continue_label)
            binding.extraBack.visibility = View.GONE
        } else {
            if ((splashScreens?.size ?: 0) > 2) {
                GlideModule.loadWithThumbnail(this, splashScreens!![2].imageUrl, binding.image)
                binding.title.text = splashScreens!![2].header
                binding.description.text = splashScreens!![2].body
            } else {
                binding.image.setImageResource(R.drawable.onboarding_splash_3)
                binding.title.setText(R.string.on_boarding_splash_opening_hours_title)
                binding.description.setText(R.string.on_boarding_splash_opening_hours_description)
            }
            binding.continueButton.setText(R.string.continue_label)
            binding.extraBack.visibility = View.GONE
        }

        binding.close.setOnClickListener {
            onBackPressed()
        }

        binding.extraBack.setOnClickListener {
            onBackPressed()
        }

        // The step is read at click time, but it is only set in initData, so each click follows
        // the step the activity was launched with.
        binding.continueButton.setOnClickListener {
            if (Step.START == step) {
                goToCreateAccountBoardingStep()
            } else if (Step.ADDRESS == step) {
                NavigationUtilsOld.BusinessLocationType.startActivity(this, true)
            } else {
                NavigationUtilsOld.WorkingHours.startActivityForOnBoarding(this)
            }
        }
    }
}
