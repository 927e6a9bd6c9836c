/*
 * Shows the migration splash screen: it fills the description with the config's last migration
 * date, opens the migration-changes screen from learn more, and leaves through onBackPressed on
 * close. confViews needs the binding, so it runs only after inflation and setContentView.
 */
package net.quamera.business

import android.os.Bundle
import net.quamera.business.activities.base.BaseActivity
import androidx.databinding.DataBindingUtil
import net.quamera.business.databinding.ActivityMigrationSplashBinding
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils

class MigrationSplashActivity : BaseActivity() {

    private lateinit var binding: ActivityMigrationSplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_migration_splash, null, false)
        setContentView(binding.root)

        confViews()
    }

    private fun confViews() {

        binding.close.setOnClickListener { onBackPressed() }

        // When getConfig returns null, the description keeps the layout's own text. Otherwise the
        // medium-formatted date is put into the migration_description format string.
        QuameraApplication.getConfig()?.let { config ->
            binding.description.text = String.format(getString(R.string.migration_description), LocalizationHelper.formatMediumDate(config.migrationPhaseLastDate, this))
        }

        binding.learnMore.setOnClickListener {
            NavigationUtils.MigrationChanges.startActivity(this)
        }
    }

}
