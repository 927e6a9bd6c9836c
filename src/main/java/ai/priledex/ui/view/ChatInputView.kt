/*
 * Builds the chat message input bar: a text field with a send button and an attachment button,
 * colored and labeled from the colors and strings providers. Sends and attachment taps reach the
 * host through the public function properties, which start as no-op handlers.
 * updateButtonVisibility keeps the two buttons mutually exclusive: send shows only for non-blank
 * text, and attachment shows only for blank text while attachmentButtonEnabled is true. The init
 * block must assign binding before the init helpers and the first visibility update, because both
 * read that lateinit property.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.ChatInputBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.config.StringsProvider
import ai.priledex.progress.ObservableCallback
import ai.priledex.chat.render.ColorsProviderLookup
import ai.priledex.chat.render.FillColorType
import ai.priledex.chat.render.NoOpUnitAction
import ai.priledex.chat.render.NoOpStringConsumer
import ai.priledex.obfs.render.SendTextDelegateAction
import ai.priledex.chat.render.SendTextWatcher
import ai.priledex.chat.render.ButtonStyleLookup
import ai.priledex.chat.render.TextInputTouchAction
import ai.priledex.obfs.widget.setOnActionUpClickListener
import ai.priledex.obfs.widget.setVisible

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class ChatInputView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider: ColorsProvider by lazy(ColorsProviderLookup)
    private val stringsProvider: StringsProvider by lazy(ButtonStyleLookup)

    var onSendTextButtonClick: (String) -> Unit = NoOpStringConsumer
    var onPickAttachmentButtonClick: () -> Unit = NoOpUnitAction
    var afterTextChanged: (String) -> Unit = NoOpStringConsumer
    var onTextInputTouchActionUpInside: () -> Unit = NoOpUnitAction

    private val attachmentButtonEnabledDelegate = ObservableCallback(
        false, SendTextDelegateAction(this)
    )

    // Reads and writes go through attachmentButtonEnabledDelegate, which updateButtonVisibility
    // consults on every call.
    var attachmentButtonEnabled: Boolean by attachmentButtonEnabledDelegate

    internal lateinit var binding: ChatInputBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = ChatInputBinding.inflate(inflater, this)

        layoutTransition = LayoutTransition()

        binding.root.setBackgroundColor(colorsProvider.colorsConfig.backgroundColor)
        binding.sendTextButton.setFillColorType(colorsProvider.colorsConfig.sendTextButtonColor)
        binding.pickAttachmentButton.setFillColorType(
            FillColorType(
                colorsProvider.colorsConfig.sendAttachmentButtonColor
            )
        )

        val textInputEditText = binding.textInputEditText

        with(textInputEditText) {
            hint = stringsProvider.getStringsConfig().newMessageHint
            setHintTextColor(colorsProvider.colorsConfig.newMessageHintTextColor)
            setTextColor(colorsProvider.colorsConfig.newMessageTextColor)

            addTextChangedListener(SendTextWatcher(this@ChatInputView))

            setOnActionUpClickListener(TextInputTouchAction(this@ChatInputView))
        }

        binding.topDivider.setBackgroundColor(colorsProvider.colorsConfig.separatorColor)

        initSendTextButton()
        initPickAttachmentButton()

        // Sets the starting state for an empty field: send is hidden, and attachment is shown only
        // when attachmentButtonEnabled is true.
        updateButtonVisibility(text = "")
    }

    fun initPickAttachmentButton() = binding.pickAttachmentButton.run {
        setOnClickListener {
            onPickAttachmentButtonClick()
        }
        setFillColorType(FillColorType(colorsProvider.colorsConfig.sendAttachmentButtonColor))
    }

    fun initSendTextButton() = binding.sendTextButton.run {
        setOnClickListener {
            val text = binding.textInputEditText.text.toString()

            // Blank input such as "  " is dropped and stays in the field. Other text goes to
            // onSendTextButtonClick before the field is cleared, and setText also notifies the
            // text watcher added in init.
            if (text.isNotBlank()) {
                onSendTextButtonClick(text)
                binding.textInputEditText.setText("")
            }
        }
    }

    fun updateButtonVisibility(text: String) {
        // isNotBlank treats whitespace-only text as empty, so " " still hides the send button.
        val isTextNotEmpty = text.isNotBlank()

        binding.sendTextButton.setVisible(isTextNotEmpty)

        when (attachmentButtonEnabled) {
            true -> {
                // isTextNotEmpty xor true is its negation. For "hi" it gives false and hides the
                // button; for "" it gives true and shows it.
                binding.pickAttachmentButton.setVisible(isTextNotEmpty xor true)
            }
            else -> {
                binding.pickAttachmentButton.setVisible(false)
            }
        }
    }
}
