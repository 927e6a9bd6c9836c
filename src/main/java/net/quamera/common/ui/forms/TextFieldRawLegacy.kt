/*
 * Wraps an Android EditText in a composable so a Compose form can use a view-based text field. The
 * caller's value flows into the view in the update block. Edits flow back out through a
 * TextWatcher, which stores the text and selection in remembered state, applies the length limit
 * and reports changes. Keyboard options become the view's input type and IME options, and IME
 * actions are dispatched back to the caller's KeyboardActions. Focus changes are emitted on the
 * shared interaction source. The Compose TextStyle picks an XML text appearance by matching its
 * font size and weight against the theme typography.
 */
package net.quamera.common.ui.forms

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.LegacyViewUtils
import kotlin.math.roundToInt

/**
 * Builds the EditText once in the AndroidView factory and re-applies per-recomposition properties
 * in update: enabled, lines, color, transformation, text, selection, appearance and keyboard
 * visibility. textFieldValueState holds the text the watcher last saw. The update block calls
 * setText only when the caller's value differs from it. That setText re-enters the watcher, which
 * brings the state back in line with value.
 */
@Deprecated("Please use (carefully) Compose - non-legacy - version instead")
@Composable
internal fun TextFieldRawLegacy(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    focused: Boolean,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusInteraction: FocusInteraction.Focus = FocusInteraction.Focus(),
    onFocused: () -> Unit = {},
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() }
) {
    // Composition specific state.
    var textFieldValueState: TextFieldValue by remember { mutableStateOf(TextFieldValue(value)) }
    // Keyed on value, so it resets to each new caller value. When update pushes that value via
    // setText, the watcher sees equal text and fires no callback. For example, the caller passes
    // "ab" and the watcher then receives "ab", so there is no echo. If the user then types "abc",
    // onValueChange("abc") fires.
    var lastTextValue by remember(value) { mutableStateOf(value) }
    // Maps the Compose style to an XML style resource. The factory applies it, and update
    // re-applies it on every recomposition.
    val textStyleResource = getTextStyleResource(textStyle)

    // Converts the line height to whole pixels for the view, e.g. 20.sp at density 2 and font
    // scale 1 gives 40 px; an em line height is taken relative to an sp font size. Any other
    // (e.g. unspecified) gives null, and the text appearance's line height is kept.
    val lineHeightPx = with (LocalDensity.current) {
        when {
            textStyle.lineHeight.isSp -> textStyle.lineHeight.toPx()
            textStyle.lineHeight.isEm && textStyle.fontSize.isSp ->
                textStyle.lineHeight.value * textStyle.fontSize.toPx()
            else -> null
        }
    }?.roundToInt()

    // Read by the factory's listeners below, so they see the latest arguments.
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    val currentMaxLength by rememberUpdatedState(maxLength)
    val currentKeyboardActions by rememberUpdatedState(keyboardActions)

    // Used instead of the appearance's own color. It is set on every recomposition in update,
    // after the text appearance.
    val textColor =
        if (textStyle.color != Color.Unspecified) textStyle.color else QuameraTheme.colors.contentPrimary

    // Set up EditText widget.
    Box(
        modifier = modifier.focusable(interactionSource = interactionSource),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true
    ) {
        // The decoration box receives the AndroidView as its inner text field. The default only
        // places it, with no decoration.
        decorationBox {
            AndroidView(
                factory = { context ->
                    EditText(context).apply {
                        // The factory runs once per view, so the listeners below keep the
                        // onFocused, interaction source and focus interaction of the composition
                        // that created the EditText; later values of these are not seen.
                        // maxLength, onValueChange and keyboardActions are read through the
                        // current* holders above, so their latest values are used.
                        addTextChangedListener(object: TextWatcher {
                            // Only afterTextChanged acts. The other two callbacks are required by
                            // TextWatcher.
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                // Nothing to do
                            }
                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Nothing to do
                            }
                            // Runs for user edits and also for the setText calls made by update
                            // and by the truncation branch below. All of these therefore pass
                            // through the same length check and change detection.
                            override fun afterTextChanged(s: Editable?) {
                                val newValue = s.toString()


                                // A null limit means any length is accepted.
                                val maxLength = currentMaxLength
                                // Within the limit, the state takes the new text together with the
                                // view's current selection. Update later compares this text with
                                // value to decide whether setText is needed.
                                if(maxLength == null || newValue.length <= maxLength) {
                                    textFieldValueState =
                                        textFieldValueState.copy(
                                            text = newValue,
                                            selection = TextRange(selectionStart, selectionEnd)
                                        )
                                    // Reports only real changes, so re-applying the same text does
                                    // not call onValueChange again.
                                    val hasChanged = lastTextValue != newValue
                                    lastTextValue = newValue
                                    if (hasChanged) {
                                        currentOnValueChange(newValue)
                                    }
                                } else {
                                    // Over the limit, nothing is reported yet. For example, with
                                    // maxLength 5 and a paste giving "abcdefg", the text becomes
                                    // "abcde" and the caret moves to the end. The setText
                                    // re-enters this watcher with a length of 5, which takes the
                                    // branch above and reports "abcde".
                                    val truncatedValue = newValue.substring(startIndex = 0, endIndex = maxLength)
                                    setText(truncatedValue)
                                    setSelection(truncatedValue.length)
                                }
                            }
                        })

                        // Bridges view focus into the Compose interaction source. tryEmit does not
                        // suspend, so it can run inside a view listener.
                        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                // Emitted before onFocused is invoked. Collectors of the
                                // interaction source and the callback both see the same focus
                                // event.
                                interactionSource.tryEmit(focusInteraction)
                                onFocused.invoke()
                            } else {
                                // Unfocus wraps the same Focus instance that was emitted on focus,
                                // so the source can pair the two.
                                interactionSource.tryEmit(FocusInteraction.Unfocus(focusInteraction))
                            }
                        }

                        //setting gravity for proper text alignment (top-left)
                        gravity = Gravity.TOP or Gravity.LEFT
                        //by default, EditText has some default background. We don't need this
                        background = null
                        //explicitly reseting padding to skip default padding in text fields
                        setPadding(0, 0, 0, 0)
                        //text style setter
                        TextViewCompat.setTextAppearance(this, textStyleResource)
                        // setLineHeight(int) exists only from API 28; on older devices, or with no
                        // line height in pixels, it comes from the text appearance alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lineHeightPx != null) {
                            setLineHeight(lineHeightPx)
                        }

                        // Keyboard options are read here, in the factory, only. Options passed in
                        // later compositions do not change inputType or imeOptions.
                        keyboardOptions.apply {
                            // Sets the input class first. The variation or flags below are OR-ed
                            // into it.
                            inputType = when (keyboardType) {
                                // Number-like keyboard types use the number class, Phone the phone class,
                                // everything else the text class.
                                KeyboardType.Number,
                                KeyboardType.NumberPassword,
                                KeyboardType.Decimal -> EditorInfo.TYPE_CLASS_NUMBER

                                KeyboardType.Phone -> EditorInfo.TYPE_CLASS_PHONE
                                else -> EditorInfo.TYPE_CLASS_TEXT
                            }
                            // Some keyboard types add a class-specific variation or flag. For
                            // example, Decimal gives TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL,
                            // and Email gives TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
                            // Only the remaining types use a capitalization flag, so Uri, Email,
                            // Password, Decimal and NumberPassword ignore capitalization.
                            val inputTypeVariation  = when (keyboardType) {
                                KeyboardType.Uri -> EditorInfo.TYPE_TEXT_VARIATION_URI
                                KeyboardType.Email -> EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                KeyboardType.Password -> EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                                KeyboardType.Decimal -> EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
                                KeyboardType.NumberPassword -> EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD

                                else -> when (capitalization) {
                                    // Text with Words gives TYPE_CLASS_TEXT |
                                    // TYPE_TEXT_FLAG_CAP_WORDS. The None and Unspecified
                                    // capitalizations add nothing.
                                    KeyboardCapitalization.Words -> EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
                                    KeyboardCapitalization.Sentences -> EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES
                                    KeyboardCapitalization.Characters -> EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS
                                    else -> 0
                                }
                            }

                            inputType = inputType or inputTypeVariation
                            // The IME action sets the action the keyboard shows. The editor action
                            // listener below maps the action id back to a callback.
                            imeOptions = when (imeAction) {
                                ImeAction.Search -> EditorInfo.IME_ACTION_SEARCH
                                ImeAction.Send -> EditorInfo.IME_ACTION_SEND
                                ImeAction.Previous -> EditorInfo.IME_ACTION_PREVIOUS
                                ImeAction.Next -> EditorInfo.IME_ACTION_NEXT
                                ImeAction.Done -> EditorInfo.IME_ACTION_DONE
                                ImeAction.Go -> EditorInfo.IME_ACTION_GO
                                ImeAction.None -> EditorInfo.IME_ACTION_NONE
                                else -> EditorInfo.IME_ACTION_UNSPECIFIED
                            }
                        }

                        // Converts the platform action id back into the matching KeyboardActions
                        // callback. The callbacks are read through currentKeyboardActions, so the
                        // latest lambdas run.
                        setOnEditorActionListener { _, imeAction, _ ->
                            val keyboardAction: (KeyboardActionScope.() -> Unit)? = when (imeAction) {
                                EditorInfo.IME_ACTION_GO -> currentKeyboardActions.onGo
                                EditorInfo.IME_ACTION_SEARCH -> currentKeyboardActions.onSearch
                                EditorInfo.IME_ACTION_SEND -> currentKeyboardActions.onSend
                                EditorInfo.IME_ACTION_NEXT -> currentKeyboardActions.onNext
                                EditorInfo.IME_ACTION_DONE -> currentKeyboardActions.onDone
                                EditorInfo.IME_ACTION_PREVIOUS -> currentKeyboardActions.onPrevious
                                else -> null
                            }

                            // Returns true only when a callback is mapped for the id, so the event
                            // counts as handled. IME_ACTION_NONE, unspecified and other ids return
                            // false, which leaves the event to the view's default handling. The
                            // same happens when the caller's KeyboardActions leaves the matching
                            // callback null.
                            if (keyboardAction != null) {
                                // don't care about the actual scope.
                                // we can't do anything with an IME action from legacy text field
                                val dummyKeyboardActionScope = object : KeyboardActionScope {
                                    // Does nothing, so a callback that asks for the default
                                    // keyboard action gets no effect from this field.
                                    override fun defaultKeyboardAction(imeAction: ImeAction) {}
                                }

                                keyboardAction.invoke(dummyKeyboardActionScope)
                                true
                            } else {
                                false
                            }
                        }

                        // The textCursorDrawable setter is available from API 29. Below that, the
                        // cursor keeps the theme default.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val cursorDrawable = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.cursor_legacy,
                                null
                            )

                            textCursorDrawable = cursorDrawable
                        }

                        // Installed once at creation. Update compares it with the current visual
                        // transformation and replaces it only when they differ.
                        transformationMethod = VisualTransformationMethod(visualTransformation)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                update = {
                    val start = it.selectionStart
                    val end = it.selectionEnd

                    // Update specific properties for state changes
                    it.isEnabled = enabled
                    it.isSingleLine = singleLine
                    it.minLines = minLines
                    it.maxLines = maxLines
                    it.setTextColor(
                        textColor.toArgb()
                    )

                    if ((it.transformationMethod as? VisualTransformationMethod)?.visualTransformation != visualTransformation) {
                        // Reinstalled only when it differs from the one in place, so None also
                        // replaces an earlier mask.
                        it.transformationMethod = VisualTransformationMethod(visualTransformation)
                    }

                    if (value != textFieldValueState.text) {
                        // Call into EditText#setText only when actually modified.
                        it.setText(value)
                    }

                    // reset the selection to the previous value to keep carret position after typing
                    val selectionStart = start.coerceIn(0, it.text.length)
                    val selectionEnd = end.coerceIn(0, it.text.length)

                    it.setSelection(selectionStart, selectionEnd)

                    // setting style again in case the value is set directly with TextFieldValue
                    TextViewCompat.setTextAppearance(it, textStyleResource)


                    if (focused) {
                        // When focus is requested and the view does not have it yet, the caret
                        // moves to the end of the text. This overrides the selection restored just
                        // above.
                        if (!it.hasFocus()) {
                            it.setSelection(it.text.length)
                        }

                        // Called on every recomposition while focused is true, not only when focus
                        // first arrives.
                        LegacyViewUtils.showSoftKeyboard(it)
                    } else {
                        // The keyboard is hidden only while the view holds focus. This block does
                        // not clear the view's focus.
                        if (it.hasFocus()) {
                            LegacyViewUtils.hideSoftKeyboard(it)
                        }
                    }
                }
            )
        }
    }
}

/**
 * Checks the theme styles in order: headings from 8XL to XS, then subheadings, labels and
 * paragraphs. The first style with the same font size and weight wins, so two theme styles that
 * share both resolve to the earlier one. A style with no match gets ParagraphM. The function is
 * composable because it reads QuameraTheme.typography. Color is not taken from the resource style,
 * since update sets it separately.
 */
@Composable
private fun getTextStyleResource(style: TextStyle) = when {
    //heading styles
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.heading8XL) -> R.style.Heading8XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.heading7XL) -> R.style.Heading7XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.heading6XL) -> R.style.Heading6XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.heading5XL) -> R.style.Heading5XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.heading4XL) -> R.style.Heading4XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.heading3XL) -> R.style.Heading3XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.heading2XL) -> R.style.Heading2XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.headingXL) -> R.style.HeadingXL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.headingL) -> R.style.HeadingL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.headingM) -> R.style.HeadingM
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.headingS) -> R.style.HeadingS
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.headingXS) -> R.style.HeadingXS

    //subheading styles
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheading8XL) -> R.style.Subheading8XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheading7XL) -> R.style.Subheading7XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheading6XL) -> R.style.Subheading6XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheading5XL) -> R.style.Subheading5XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheading4XL) -> R.style.Subheading4XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheading3XL) -> R.style.Subheading3XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheading2XL) -> R.style.Subheading2XL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheadingXL) -> R.style.SubheadingXL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheadingL) -> R.style.SubheadingL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheadingM) -> R.style.SubheadingM
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheadingS) -> R.style.SubheadingS
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.subheadingXS) -> R.style.SubheadingXS

    //label styles
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.labelXL) -> R.style.LabelXL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.labelL) -> R.style.LabelL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.labelM) -> R.style.LabelM
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.labelS) -> R.style.LabelS
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.labelXS) -> R.style.LabelXS

    //paragraph styles
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.paragraphXL) -> R.style.ParagraphXL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.paragraphL) -> R.style.ParagraphL
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.paragraphM) -> R.style.ParagraphM
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.paragraphS) -> R.style.ParagraphS
    style.hasTheSameFontSizeAndWeight(other = QuameraTheme.typography.paragraphXS) -> R.style.ParagraphXS

    // default style
    else -> R.style.ParagraphM
}

/**
 * Only font size and weight are compared. Family, letter spacing and line height are ignored, so
 * for example paragraphM with a different letter spacing still maps to ParagraphM. Two unspecified
 * values compare equal, so a style that leaves both unset matches the first theme style that also
 * leaves both unset.
 */
private fun TextStyle.hasTheSameFontSizeAndWeight(other: TextStyle): Boolean {
    return this.fontSize == other.fontSize && this.fontWeight == other.fontWeight
}
