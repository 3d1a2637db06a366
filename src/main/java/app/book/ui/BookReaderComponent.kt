package app.book.ui

import actions.Back
import commands.ScreenCommand
import app.ui.components.BackButton
import app.ui.components.IconActionItem
import convert.ConvertAction
import app.functions.Composer
import app.workers.tasks.ComposableLambda
import app.screen.BottomSheetComponentType
import app.screen.BottomSheetScope
import app.screen.BottomSheetSpec
import app.screen.ComponentSlot
import app.screen.DialogSpec
import screen.ScreenContent
import app.screen.ScreenFactory
import app.screen.ScreenSpec
import app.screen.ScreenState
import app.screen.TopBarScope
import app.screen.UserContext
import app.screen.UserScreen
import share.shareInterface
import app.core.StateFactory
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

class BookReaderComponent(
    state: ScreenState,
    userContext: UserContext,
    val bookRef: String,
    postId: String,
    contentId: String
) : UserScreen(
    state,
    userContext
), TextToSpeech.OnInitListener {

    /**
     * This is assigned in Show right after construction. onInit reads it only when the status is
     * SUCCESS.
     */
    lateinit var tts : TextToSpeech

    companion object {
        val chapterSelectorKey = BottomSheetComponentType("CHAPTER_SELECTOR")

        @Composable
        fun Show(userContext: UserContext, bookRef: String, postId: String, contentId: String) {
            val state = ScreenFactory.rememberScreenState("BookReader")
            val context = LocalContext.current
            // The component is remembered without keys. New bookRef, postId or contentId values
            // passed to Show later neither rebuild it nor start another TextToSpeech.
            remember {

                BookReaderComponent(state, userContext, bookRef, postId, contentId).apply {
                    // The component is its own init listener, so onInit below is what sets
                    // ttsReady.
                    this.tts = TextToSpeech(context, this, "com.google.android.tts")
                }
            }.Content()
        }
    }
    val postIdState = StateFactory.create(postId)

    val contentIdState = StateFactory.create(contentId)



    /**
     * This stays false until onInit sees SUCCESS and a usable Hindi locale. Nothing here sets it
     * back to false.
     */
    val ttsReady = StateFactory.create(false)
    val isPlayingState = StateFactory.create(false)
    override fun getScreens(): List<ScreenSpec> =
        listOf(
            ScreenSpec(MantraBackgroundOne.backgroundLambda),
        )



    override fun getSlots(): List<ComponentSlot> {
        return listOf(
            ComponentSlot(
                shareInterface,
                ComposableLambda(1426845805, ShareContent(this), true)
            ),
            ComponentSlot(
                chapterSelectorKey,
                ComposableLambda(1331707783,
                     { scope: BottomSheetScope, composer: Composer, flags: Int ->
                if (((flags and 17) == 16) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ChapterSheet(this, composer, 0)
                }
            } ,true     )

            )
        )
    }

    override fun getDialogs(): List<DialogSpec> =
        listOf(DialogSpec(ComposableLambda(-452667380, BookReaderBody(this), true)))

    override fun getBottomSheets(): List<BottomSheetSpec> {
        return listOf(
            BottomSheetSpec(
                ComposableLambda(-810271433,
                { scope: TopBarScope, composer: Composer, flags: Int ->
                if (((flags and 17) == 16) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startGroup(-1165300211)
                    // Each action sits in its own group so its remembered slot stays separate from
                    // the other two. All three are rebuilt only when this component instance
                    // changes.
                    val backChanged = composer.changedInstance(this)
                    var backAction = composer.rememberedValue()
                    if (backChanged || backAction == Composer.Companion.emptySlot) {
                        backAction = Back(1, this)
                        composer.updateRememberedValue(backAction)
                    }
                    composer.endGroup()
                    val navigationIcon = BackButton(backAction as Function0<Unit>)
                    composer.startGroup(-1165295342)
                    val commandChanged = composer.changedInstance(this)
                    var commandAction = composer.rememberedValue()
                    if (commandChanged || commandAction == Composer.Companion.emptySlot) {
                        commandAction = ScreenCommand(3, this)
                        composer.updateRememberedValue(commandAction)
                    }
                    composer.endGroup()
                    val commandItem = IconActionItem(2131231246, commandAction as Function0<Unit>)
                    composer.startGroup(-1165290669)
                    val convertChanged = composer.changedInstance(this)
                    var convertAction = composer.rememberedValue()
                    if (convertChanged || convertAction == Composer.Companion.emptySlot) {
                        convertAction = ConvertAction(1, this)
                        composer.updateRememberedValue(convertAction)
                    }
                    composer.endGroup()
                    ScreenContent(
                        null,
                        navigationIcon,
                        listOf(commandItem, IconActionItem(2131231093, convertAction as Function0<Unit>)),
                        false,
                        composer,
                        0,
                        9
                    )
                }
            },true)

            )
        )

    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts.setLanguage(Locale("hi", "IN")) // हिंदी भाषा सेट करें
            // Any other result, including LANG_AVAILABLE and the country or variant matches,
            // counts as ready.
            if (result != TextToSpeech.LANG_MISSING_DATA &&
                result != TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                ttsReady.value = true
            }
        }
    }
}
