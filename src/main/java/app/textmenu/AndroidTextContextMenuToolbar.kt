/*
 * Shows a platform text action mode for a text context menu request and keeps it open for as long
 * as the suspending showTextContextMenu call runs. Each call builds an ActionModeCallback that
 * reads the menu and the content rect from the request lazily. The callback may be wrapped through
 * onMenuProvider, and the mode is started on the view's thread, posting the start when called from
 * elsewhere. The call then waits on a conflated channel that the callback closes when the mode is
 * destroyed, and its finally block finishes the mode and clears actionMode. The MutatorMutex
 * serialises calls, so a new request cancels one still waiting.
 */
package app.textmenu

import android.os.Build
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.compose.foundation.MutatorMutex
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.contextmenu.TextContextMenuRequest
import app.contextmenu.TextToolbar
import app.menu.MenuContent
import app.menu.MenuEntryAction
import app.menu.MenuEntryGroup
import app.menu.MenuEntryItem
import app.menu.MenuSession
import kotlinx.coroutines.channels.Channel

class AndroidTextContextMenuToolbar(
    val view: View,
    val onMenuProvider: ((TextActionModeCallback) -> TextActionModeCallback)?,
    val selectionProvider: () -> LayoutCoordinates?
) : TextToolbar {

    /**
     * Set only once startActionMode returns a mode; cleared in the finally block of
     * showTextContextMenu and finished by rememberToolbarProvider on dispose.
     */
    var actionMode: ActionMode? = null

    /**
     * Kept so the finally block can remove a posted start that has not run yet, for example when
     * the call is cancelled before the view thread reaches it.
     */
    var pendingShowTask: Runnable? = null

    var pendingHideTask: Runnable? = null

    val mutatorMutex = MutatorMutex()

    val onShowCallback: (Any) -> Unit = { _ -> actionMode?.invalidate() }

    val onHideCallback: (Any) -> Unit = { _ -> actionMode?.invalidateContentRect() }

    // Runs change notifications on the view's thread
    val hideHandler = Q1.q_2 { command ->
        val handler = view.handler
        // With no handler the view is detached, so the command runs on the calling thread instead
        // of being posted.
        if (handler == null || Looper.myLooper() == handler.looper) {
            command()
        } else {
            handler.post { command() }
        }
    }

    override suspend fun showTextContextMenu(request: TextContextMenuRequest) {
        mutatorMutex.mutate {
            val lifecycle = ChannelCloseable()
            val callback: TextActionModeCallback = ActionModeCallback(
                lifecycle = lifecycle,
                menuContent = { request.data() },
                textToolbarState = { request.contentRect(selectionProvider()) },
                hostView = view
            )

            // A null onMenuProvider leaves the plain callback in use.
            val wrappedCallback = onMenuProvider?.invoke(callback) ?: callback

            if (Looper.myLooper() == view.handler?.looper) {
                val mode = view.startActionMode(ActionModeWrapper(wrappedCallback), 1)
                // On this path a null mode returns at once, so the channel is never awaited and
                // the finally block below does not run.
                if (mode == null) return@mutate
                actionMode = mode
            } else {
                val task = Runnable {
                    val mode = view.startActionMode(ActionModeWrapper(wrappedCallback), 1)
                    if (mode == null) {
                        // On the posted path nothing else would close the channel when the start
                        // fails, so closing here lets the waiting receive below finish.
                        lifecycle.close()
                    } else {
                        actionMode = mode
                    }
                }.also { pendingShowTask = it }
                view.post(task)
            }

            // Suspends until the action mode is destroyed
            try {
                // This wait also ends through cancellation, when a newer request takes the mutex
                // or the caller's scope is cancelled, and the finally block runs in every case.
                lifecycle.channel.receive()
            } finally {
                hideHandler.a()
                // Off the view thread the mode is captured now and finished in a posted task,
                // because actionMode is cleared below before that task runs.
                if (Looper.myLooper() != view.handler?.looper) {
                    val modeToFinish = actionMode
                    val hideTask = Runnable { modeToFinish?.finish() }.also { pendingHideTask = it }
                    view.post(hideTask)
                } else {
                    actionMode?.finish()
                }
                // Removes a start that never ran, so it cannot open a mode after this call has
                // finished.
                pendingShowTask?.let { view.removeCallbacks(it) }
                actionMode = null
            }
        }
    }

    class ChannelCloseable : MenuSession {
        /**
         * Conflated: trySend always succeeds and the signal is kept until receive takes it, even if
         * receive is not yet waiting.
         */
        val channel = Channel<Unit>(Channel.CONFLATED)

        /**
         * Repeated calls merge into the single conflated signal.
         */
        override fun close() {
            channel.trySend(Unit)
        }
    }

    class ActionModeCallback(
        val lifecycle: ChannelCloseable,
        val menuContent: () -> MenuContent?,
        val textToolbarState: () -> Rect,
        val hostView: View
    ) : TextActionModeCallback {

        override fun getOnActionItemClicked(menu: Menu): Boolean {
            return populateMenu(menu)
        }

        /**
         * Evaluated on each call, so the toolbar follows the selection's current position.
         */
        override fun getContentRect(): Rect {
            return textToolbarState()
        }

        override fun getOnCreateActionMode(menu: Menu): Boolean {
            populateMenu(menu)
            // An empty menu makes the create callback report false.
            return menu.size() > 0
        }

        override fun getOnDestroyActionMode() {
            // Closing the channel is what resumes showTextContextMenu and runs its cleanup.
            lifecycle.close()
        }

        /**
         * Rebuilds the menu from scratch on each call; it returns false and leaves the menu
         * untouched when there is no content. The first add argument, taken from itemId, advances
         * only at a MenuEntryGroup, while groupId serves as both the second argument and the order
         * and advances per shown entry. Example on API 28+: [item A, group, action with index -1,
         * item B] yields A (1, 1, order 1), the action (textAssist ids, order 2) and B (2, 3,
         * order 3).
         */
        fun populateMenu(menu: Menu): Boolean {
            val content = menuContent.invoke() ?: return false
            menu.clear()
            val items = content.items
            val itemCount = items.size
            var groupId = 1
            var itemId = 1
            var index = 0
            while (index < itemCount) {
                val item = items[index]
                if (item is MenuEntryItem) {
                    val menuItem = menu.add(itemId, groupId, groupId, item.label)
                    menuItem.setShowAsAction(2)
                    menuItem.setOnMenuItemClickListener(ActionMenuItemListener(item, this))
                    groupId++
                } else if (item is MenuEntryAction) {
                    // Text classification actions need API 28
                    if (Build.VERSION.SDK_INT < 28) {
                        // Skipped actions consume no id and no order slot.
                        index++
                        continue
                    }
                    // Advancing first and then using groupId - 1 gives the action the order it
                    // would have had as a plain item.
                    groupId++
                    val context = hostView.context
                    val classification = item.classification
                    val actionIndex = item.index
                    // A negative index shows the classification's own label and icon instead of
                    // one of its remote actions.
                    if (actionIndex < 0) {
                        val menuItem = menu.add(
                            android.R.id.textAssist,
                            android.R.id.textAssist,
                            groupId - 1,
                            classification.label
                        )
                        menuItem.setShowAsAction(2)
                        menuItem.setIcon(classification.icon)
                        menuItem.setOnMenuItemClickListener(ClassificationClickListener(context, classification))
                    } else {
                        // Only the action at index 0 keeps the textAssist id, show-as-action 2 and
                        // a forced icon; later ones get id 0 and flag 0, and show an icon only if
                        // the action asks for one.
                        val isPrimary = if (actionIndex == 0) true else false
                        val remoteAction = classification.getActions().get(actionIndex)
                        val menuItem = menu.add(
                            android.R.id.textAssist,
                            if (isPrimary) android.R.id.textAssist else 0,
                            groupId - 1,
                            remoteAction.title
                        )
                        menuItem.setShowAsAction(if (isPrimary) 2 else 0)
                        if (isPrimary || remoteAction.shouldShowIcon()) {
                            menuItem.setIcon(remoteAction.icon.loadDrawable(context))
                        }
                        menuItem.setOnMenuItemClickListener(RemoteActionClickListener(remoteAction))
                    }
                } else if (item is MenuEntryGroup) {
                    itemId++
                }
                index++
            }
            return true
        }
    }
}
