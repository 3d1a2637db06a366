/*
 * Single shared MainComponentScope instance that adds no members of its own.
 */
package app.screen

object DefaultDialogTrigger : MainComponentScope
