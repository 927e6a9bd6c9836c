/*
 * Binds BaseStatusActivity to ForgotPasswordStatusViewModel, adding no behaviour of its own.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.ForgotPasswordStatusViewModel

class ForgotPasswordStatusActivity : BaseStatusActivity<ForgotPasswordStatusViewModel>()
