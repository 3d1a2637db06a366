/*
 * Single shared receiver that renderSheet passes to sheet content when invoking it.
 */
package app.screen

object TopBarScopeImpl : TopBarScope
