/*
 * Fills an Android EditorInfo from the current FieldValue and ImeOptions, then creates an
 * EditorInputConnection for it. createInputConnection reads textFieldValue, imeOptions,
 * layoutState, textInputService and imeSession when it runs, so these mutable fields must be
 * assigned before the call. Each connection it creates is added to connections through a
 * WeakReference, so the list does not keep a connection reachable. onEditCommand and onImeAction
 * start as callbacks that do nothing.
 */
package app.actions

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import androidx.emoji2.text.EmojiCompat
import compat.EditorInfoHelper
import handwriting.HandwritingSupport
import input.EditCommand
import input.FieldValue
import input.ImeAction
import input.ImeOptions
import intl.LocaleSet
import java.lang.ref.WeakReference
import java.util.Locale
import layout.LayoutState
import session.ImeSession
import text.SelectionDefaults
import textinput.InputService

class InputConnectionFactory(
    val view: View,
    localToScreen: HostView.Mapping.ToScreen,
    val inputHandler: ImeManager
) {
    var layoutState: LayoutState? = null
    var textInputService: InputService? = null
    var imeSession: ImeSession? = null
    var rect: Rect? = null

    @Suppress("UNCHECKED_CAST")
    var onEditCommand: (List<EditCommand>) -> Unit = SaverRestore(0) as (List<EditCommand>) -> Unit

    @Suppress("UNCHECKED_CAST")
    var onImeAction: (ImeAction) -> Unit = SaverSave(0) as (ImeAction) -> Unit

    var textFieldValue: FieldValue = FieldValue(4, SelectionDefaults.EMPTY, "")
    var imeOptions: ImeOptions = ImeOptions.DEFAULT
    /**
     * Grows by one entry on every createInputConnection call; nothing here removes entries whose
     * referent has been collected.
     */
    val connections = ArrayList<WeakReference<EditorInputConnection>>()

    /**
     * Computed on first access by the Initializers instance; LazyThreadSafetyMode.NONE adds no
     * locking, so two threads must not make that first access at the same time.
     */
    val inputMethodManager: Any? by lazy(LazyThreadSafetyMode.NONE, Initializers(1, this))

    val inputState: CursorUpdates =
        CursorUpdates(localToScreen, inputHandler)

    fun createInputConnection(editorInfo: EditorInfo): EditorInputConnection {
        val currentTextFieldValue = textFieldValue
        val composeText = currentTextFieldValue.annotatedText.text
        val currentImeOptions = imeOptions

        // As the code reads them, capitalization holds the imeAction value and autoCorrectEnabled
        // holds singleLine.
        val capitalization = currentImeOptions.imeAction
        val autoCorrectEnabled = currentImeOptions.singleLine

        // This assignment replaces imeOptions outright, so it must come before every later step
        // that ORs in flags. imeAction 1 yields 0 when singleLine is false and 6 when it is true;
        // imeAction 6 becomes 5, and any action outside 0 to 7 throws.
        editorInfo.imeOptions =
            if (capitalization == 1 ) {
                if (!autoCorrectEnabled) 0 else 6
            } else if (capitalization == 0) {
                1
            } else if (capitalization == 2) {
                2
            } else if (capitalization == 6) {
                5
            } else if (capitalization == 5) {
                7
            } else if (capitalization == 3) {
                3
            } else if (capitalization == 4) {
                4
            } else if (capitalization == 7) {
                6
            } else {
                throw java.lang.IllegalStateException("invalid ImeAction")
            }

        // Hint locales need API 24. Options equal to LocaleSet.EMPTY clear the hints; otherwise
        // each item's Locale is copied, in order, into a LocaleList.
        if (Build.VERSION.SDK_INT >= 24) {
            val default = LocaleSet.EMPTY
            val f = currentImeOptions.hintLocales

            if (f == default) {
                HintLocaleClearer.clearHintLocales(editorInfo)
            } else {
                val localeList =
                    f.items.map { it.locale }.toTypedArray<Locale>()
                HintLocaleSetter.setHintLocales(
                    editorInfo,
                    LocaleListCreator.newLocaleList(*localeList)
                )
            }
        }

        // InputType definition from Android SDK.
        val imeOptionsKeyboardType = currentImeOptions.keyboardType
        // Keyboard type 2 is the only case that also changes imeOptions; any type outside 1 to 9
        // throws before the rest of the method runs.
        editorInfo.inputType = when (imeOptionsKeyboardType) {
            1 -> 1 // InputType.TYPE_CLASS_TEXT
            2 -> {
                editorInfo.imeOptions =
                    editorInfo.imeOptions or Int.MIN_VALUE // IME_FLAG_FORCE_ASCII
                1 // InputType.TYPE_CLASS_TEXT
            }
            3 -> 2 // InputType.TYPE_CLASS_NUMBER
            4 -> 3 // InputType.TYPE_CLASS_PHONE
            5 -> 0x11 // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI
            6 -> 0x21 // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            7 -> 0x81 // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            8 -> 0x12 // InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
            9 -> 0x2002 // InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> throw java.lang.IllegalStateException("Invalid Keyboard Type")
        }

        // False only for keyboard types 7 and 8, the two password types in the mapping above; it
        // decides handwriting support below.
        val isMultiline =
            imeOptionsKeyboardType != 7
                && imeOptionsKeyboardType != 8
        // The low-bit test passes for 1, 0x11, 0x21, 0x81 and also the phone value 3, while 2,
        // 0x12 and 0x2002 fail it. A field that is not singleLine gets the multi-line flag, and
        // with imeAction 1 the enter action is also suppressed.
        if (!autoCorrectEnabled
            && ((editorInfo.inputType and 1) == 1)
        ) {
            editorInfo.inputType =
                editorInfo.inputType or 131072 // TYPE_TEXT_FLAG_MULTI_LINE
            if (currentImeOptions.imeAction == 1) {
                editorInfo.imeOptions =
                    editorInfo.imeOptions or 1073741824 // IME_FLAG_NO_ENTER_ACTION
            }
        }
        if ((editorInfo.inputType and 1) == 1) {
            // Capitalization values other than 1, 2 and 3 add no flag.
            when (currentImeOptions.capitalization) {
                1 -> editorInfo.inputType =
                    editorInfo.inputType or 4096 // TYPE_TEXT_FLAG_CAP_CHARACTERS

                2 -> editorInfo.inputType =
                    editorInfo.inputType or 8192 // TYPE_TEXT_FLAG_CAP_WORDS

                3 -> editorInfo.inputType =
                    editorInfo.inputType or 16384 // TYPE_TEXT_FLAG_CAP_SENTENCES
            }

            if (currentImeOptions.autoCorrect) {
                editorInfo.inputType =
                    editorInfo.inputType or 32768 // TYPE_TEXT_FLAG_AUTO_CORRECT
            }
        }

        // The selection is packed as start in the high and end in the low 32 bits.
        val selectionStart = currentTextFieldValue.selection
        // Example: a packed selection of (3L shl 32) or 7 gives initialSelStart 3 and
        // initialSelEnd 7.
        editorInfo.initialSelStart = (selectionStart shr 32).toInt()
        editorInfo.initialSelEnd = (selectionStart and 0xffffffffL).toInt()

        EditorInfoHelper.setInitialText(editorInfo, composeText)

        editorInfo.imeOptions =
            editorInfo.imeOptions or 0x2000000 // IME_FLAG_NO_FULLSCREEN

        if (HandwritingSupport.enabled && isMultiline) {
            EditorInfoHelper.setHandwritingEnabled(
                editorInfo,
                true
            )
            // Seven gesture types are declared supported, but only the four select and delete
            // types below get previews.
            editorInfo.setSupportedHandwritingGestures(
                listOf(
                    SelectGesture::class.java,
                    DeleteGesture::class.java,
                    SelectRangeGesture::class.java,
                    DeleteRangeGesture::class.java,
                    JoinOrSplitGesture::class.java,
                    InsertGesture::class.java,
                    RemoveSpaceGesture::class.java
                )
            )
            editorInfo.setSupportedHandwritingGesturePreviews(
                setOf(
                    SelectGesture::class.java,
                    DeleteGesture::class.java,
                    SelectRangeGesture::class.java,
                    DeleteRangeGesture::class.java
                )
            )
        } else {
            // Handwriting is explicitly turned off both for password keyboards and when
            // HandwritingSupport is disabled.
            EditorInfoHelper.setHandwritingEnabled(editorInfo, false)
        }

        // Let EmojiCompat update the EditorInfo once it is configured.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(editorInfo)
        }

        val value = textFieldValue
        val imeOptions1 = imeOptions.autoCorrect
        // A fresh anonymous object with no state, passed in the connection's second constructor
        // slot.
        val textInputServiceAndroid1: Any = object {}

        val localLayoutState = layoutState
        val localTextInputService = textInputService
        val localImeSession = imeSession

        // The connection gets the field value, the autoCorrect flag and the three collaborators as
        // they are now; any of the last three may be null.
        val textInputServiceAndroid = EditorInputConnection(
            value,
            textInputServiceAndroid1,
            imeOptions1,
            localLayoutState,
            localTextInputService,
            localImeSession
        )

        // The WeakReference lets a connection that the platform has dropped be garbage-collected
        // even though it stays listed here.
        connections.add(WeakReference(textInputServiceAndroid))

        return textInputServiceAndroid

    }
}
