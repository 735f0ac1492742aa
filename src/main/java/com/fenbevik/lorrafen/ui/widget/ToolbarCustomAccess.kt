package com.fenbevik.lorrafen.ui.widget

/**
 * The right action's text read as a call, as the memo list's click step reads it; a member of this
 * name would clash with the [ToolbarCustom.textRightAction] property's getter.
 */
fun ToolbarCustom.getTextRightAction(): String = textRightAction
