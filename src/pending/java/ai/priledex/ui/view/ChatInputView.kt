package ai.priledex.ui.view

import ai.priledex.obfs.binding.PriledexViewChatInputBinding
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.config.StringsProvider
import ai.priledex.progress.ObservableCallback
import ai.priledex.chat.render.ColorsProviderLazyFactory
import ai.priledex.chat.render.FillColorType
import ai.priledex.chat.render.NoOpPickAttachmentHandler
import ai.priledex.chat.render.NoOpSendTextHandler
import ai.priledex.chat.render.NoOpStringConsumer
import ai.priledex.chat.render.NoOpUnitAction
import ai.priledex.obfs.render.SendTextDelegateAction
import ai.priledex.chat.render.SendTextWatcher
import ai.priledex.chat.render.StringsProviderLazyFactory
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

    private val colorsProvider: ColorsProvider by lazy(ColorsProviderLazyFactory)
    private val stringsProvider: StringsProvider by lazy(StringsProviderLazyFactory)

    var onSendTextButtonClick: (String) -> Unit = NoOpSendTextHandler
    var onPickAttachmentButtonClick: () -> Unit = NoOpPickAttachmentHandler
    var afterTextChanged: (String) -> Unit = NoOpStringConsumer
    var onTextInputTouchActionUpInside: () -> Unit = NoOpUnitAction

    // Starts false, so the attachment button stays hidden until a caller enables it. Writes also
    // go to a SendTextDelegateAction built on this view.
    private val attachmentButtonEnabledDelegate = ObservableCallback(
        false, SendTextDelegateAction(this)
    )

    var attachmentButtonEnabled: Boolean by attachmentButtonEnabledDelegate

    internal lateinit var binding: PriledexViewChatInputBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = PriledexViewChatInputBinding.inflate(inflater, this)

        // Animates the buttons appearing and disappearing as the text changes.
        layoutTransition = LayoutTransition()

        binding.root.setBackgroundColor(colorsProvider.getColorsConfig().chatInputBackgroundColor)
        binding.sendTextButton.setFillColorType(colorsProvider.getColorsConfig().sendTextButtonFillColorType)
        binding.pickAttachmentButton.setFillColorType(
            FillColorType(
                colorsProvider.getColorsConfig().pickAttachmentButtonColor
            )
        )

        val textInputEditText = binding.textInputEditText

        with(textInputEditText) {
            hint = stringsProvider.getStringsConfig().chatInputHint
            setHintTextColor(colorsProvider.getColorsConfig().chatInputHintTextColor)
            setTextColor(colorsProvider.getColorsConfig().chatInputTextColor)

            addTextChangedListener(SendTextWatcher(this@ChatInputView))

            setOnActionUpClickListener(TextInputTouchAction(this@ChatInputView))
        }

        binding.topDivider.setBackgroundColor(colorsProvider.getColorsConfig().chatInputDividerColor)

        initSendTextButton()
        initPickAttachmentButton()

        // Runs after the property initializers, so attachmentButtonEnabled is false here. With
        // empty text, both buttons start hidden.
        updateButtonVisibility(text = "")
    }

    fun initPickAttachmentButton() = binding.pickAttachmentButton.run {
        setOnClickListener {
            onPickAttachmentButtonClick()
        }
        setFillColorType(FillColorType(colorsProvider.getColorsConfig().pickAttachmentButtonColor))
    }

    fun initSendTextButton() = binding.sendTextButton.run {
        setOnClickListener {
            val text = binding.textInputEditText.text.toString()

            // Blank text is neither sent nor cleared. The field is cleared only after the callback
            // has received the text. Clearing it goes through setText, which notifies the
            // registered text watcher.
            if (text.isNotBlank()) {
                onSendTextButtonClick(text)
                binding.textInputEditText.setText("")
            }
        }
    }

    fun updateButtonVisibility(text: String) {
        // Whitespace-only text counts as empty, which matches the send click guard.
        val isTextNotEmpty = text.isNotBlank()

        binding.sendTextButton.setVisible(isTextNotEmpty)

        when (attachmentButtonEnabled) {
            true -> {
                // "xor true" negates, so the attachment button shows only while the text is blank.
                // The two buttons swap: with "hi" the send button shows, and with "" or "  " the
                // attachment button shows.
                binding.pickAttachmentButton.setVisible(isTextNotEmpty xor true)
            }
            else -> {
                binding.pickAttachmentButton.setVisible(false)
            }
        }
    }
}
