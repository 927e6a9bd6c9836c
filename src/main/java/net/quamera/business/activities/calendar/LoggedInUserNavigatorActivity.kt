/*
 * Screen activity whose window takes no touch input and whose content is an empty full-size Box,
 * so it draws nothing of its own.
 */
package net.quamera.business.activities.calendar

import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.LoggedInUserNavigatorViewModel

class LoggedInUserNavigatorActivity : BaseComposeViewModelActivity<LoggedInUserNavigatorViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Base class setup runs before the window flag is added.
        super.onCreate(savedInstanceState)

        // The window ignores touches while this screen is shown
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @Composable
    override fun MainContent(viewModel: LoggedInUserNavigatorViewModel) {
        // The empty box fills the screen, and the view model is not read.
        Box(modifier = Modifier.fillMaxSize())
    }
}
