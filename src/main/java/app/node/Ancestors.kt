/*
 * Finds the nearest SuspendingNode above this node, first in its own modifier chain and then in
 * each ancestor layout node's chain, and passes it this node's layout coordinates with the wrapped
 * event. The kind bit prunes the walk: layout nodes whose aggregate child kinds lack it are
 * skipped whole, and only nodes carrying it are inspected or expanded into their delegates. An
 * unattached node, or a walk that finds no match, ends without any dispatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import t2.p_2

// Node kind bit that marks nodes able to take the dispatched event.
private const val SUSPENDING_KIND = 0x80000

suspend fun DelegatableNode.dispatchToAncestor(event: () -> Unit) {
    // A detached node has no chain to walk, so the call does nothing.
    if (!node.isAttached) return
    if (!node.isAttached) {
        p2.a_2.b("visitAncestors called on an unattached node")
    }
    // The walk starts at the parent, so the calling node itself is never a target.
    var child: Modifier.Node? = node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    var dispatcher: Modifier.Node? = null

    loop@ while (layoutNode != null) {
        // skip layout nodes whose chain holds no node of this kind
        if ((layoutNode.nodes.head.aggregateChildKindSet and SUSPENDING_KIND) != 0) {
            while (child != null) {
                if ((child.kindSet and SUSPENDING_KIND) != 0) {
                    var candidate: Modifier.Node? = child
                    var stack: MutableVector<Modifier.Node>? = null
                    while (candidate != null) {
                        if (candidate is SuspendingNode) {
                            dispatcher = candidate
                            break@loop
                        }
                        // walk the delegates of a delegating node, keeping extra matches on a stack
                        if ((candidate.kindSet and SUSPENDING_KIND) != 0 && candidate is DelegatingNode) {
                            var count = 0
                            var delegate: Modifier.Node? = candidate.delegate
                            while (delegate != null) {
                                if ((delegate.kindSet and SUSPENDING_KIND) != 0) {
                                    // The first matching delegate becomes the next candidate; from
                                    // the second match on, the held candidate and each further
                                    // match go on the stack, e.g. matches A and B leave [A, B] and
                                    // B is popped first.
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate)
                                            candidate = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) continue
                        }
                        // With no single delegate to descend into, the search resumes from the
                        // most recently stacked node, or ends for this chain node once the stack
                        // is empty.
                        candidate = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                    }
                }
                child = child.parent
            }
        }
        layoutNode = layoutNode.parent
        // Each ancestor chain is scanned from its tail upward through parent links.
        child = layoutNode?.nodes?.tail
    }

    val target = dispatcher as SuspendingNode? ?: return
    val coordinates = requireLayoutCoordinates()
    target.dispatch(coordinates, p_2(1, event, coordinates))
}
