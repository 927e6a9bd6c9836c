/*
 * Abstract Fragment base class that adds no members of its own.
 */
package net.quamera.common.base.core.android.fragments

import androidx.fragment.app.Fragment

abstract class CoreFragment : Fragment()
