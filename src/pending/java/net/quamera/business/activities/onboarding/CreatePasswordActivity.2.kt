package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel
import net.quamera.common.ui.theme.QuameraTheme

/**
 * One password rule row. The icon and the text both take passwordRuleParams.color(), so they
 * always change colour together.
 */
@Composable
private fun PasswordRule(passwordRuleParams: CreatePasswordViewModel.PasswordRuleParams) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the text next to the icon already states the rule.
        Icon(
            painter = painterResource(R.drawable.control_tick_small),
            contentDescription = null,
            tint = passwordRuleParams.color()
        )
        Text(
            text = stringResource(passwordRuleParams.textId),
            modifier = Modifier.padding(start = 8.dp),
            color = passwordRuleParams.color(),
            style = QuameraTheme.typography.paragraphM
        )
    }
}
