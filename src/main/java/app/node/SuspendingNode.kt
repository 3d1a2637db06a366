/*
 * Declares the node type that ancestor dispatch stops at, receiving the caller's coordinates and
 * event.
 */
package app.node

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import t2.p_2

interface SuspendingNode : DelegatableNode {
    public abstract suspend fun dispatch(coordinates: LayoutCoordinates, event: p_2)
}
