/*
 * OverlayItem with no members; renderOverlayList passes a new one to every overlay.
 */
package app.screen

class DefaultOverlayItem : OverlayItem
