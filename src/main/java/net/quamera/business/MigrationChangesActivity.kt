/*
 * Shows the migration-changes screen with no state of its own, and both the close and ok buttons
 * simply leave it through onBackPressed.
 */
package net.quamera.business

import android.os.Bundle
import net.quamera.business.activities.base.BaseActivity
import androidx.databinding.DataBindingUtil
import net.quamera.business.databinding.ActivityMigrationChangesBinding

class MigrationChangesActivity : BaseActivity() {

    private lateinit var binding: ActivityMigrationChangesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached, then set as the content view, so binding.root
        // becomes the whole screen.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_migration_changes, null, false)
        setContentView(binding.root)

        confViews()
    }

    private fun confViews() {
        binding.close.setOnClickListener { onBackPressed() }
        binding.ok.setOnClickListener{ onBackPressed() }
    }

}
