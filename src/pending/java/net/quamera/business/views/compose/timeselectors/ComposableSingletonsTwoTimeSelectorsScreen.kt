/*
 * Keeps one shared composable lambda that draws TwoTimeSelectorsScreen from fixed sample data,
 * with every callback a no-op, so taking a FocusRequester is all it needs.
 */
package net.quamera.business.views.compose.timeselectors

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.pickers.SelectorParams
import net.quamera.common.ui.utils.ClickableItem

object `ComposableSingletons$TwoTimeSelectorsScreenKt` {
  // Preview content: a simple header over two selectors with the digits 0-9.
  internal val `lambda$-1890969045`: @Composable (FocusRequester) -> Unit =
      { requester: FocusRequester ->
    TwoTimeSelectorsScreen(HeaderParams.createSimple("Title", ClickableItem.Show({  })),
        SelectorParams(List(10) { it.toString() }, 0, 5, {  }), SelectorParams(List(10) { it.toString() }, 3,
        5, {  }), onConfirm = {  })
  }
}
