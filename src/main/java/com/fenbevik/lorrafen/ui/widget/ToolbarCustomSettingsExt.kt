package com.fenbevik.lorrafen.ui.widget

/** The back button's action (ToolbarCustom.clickHandler), under the name the reminder screen sets. */
var ToolbarCustom.onBackClick: () -> Unit
    get() = clickHandler
    set(value) { clickHandler = value }

/** Pads the toolbar below the status bar (ToolbarCustom.animateLayout), as the settings screens do in onViewReady. */
fun ToolbarCustom.updateInsets() = animateLayout()
