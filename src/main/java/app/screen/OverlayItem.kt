/*
 * Member-less type that renderOverlayList passes to each overlay's content.
 */
package app.screen

interface OverlayItem
