package com.fenbevik.lorrafen.ui.report.categoryalltime

import androidx.fragment.app.Fragment
import com.fenbevik.lorrafen.ui.widget.CircleChartCommon
import kotlinx.coroutines.flow.Flow
import observer.collectFlow

/** Collects [flow] into a plain updater (ReportCategoryObserver) while the view is started. */
fun <T> Fragment.observeInFlow(flow: Flow<T>, action: (T) -> Unit) = collectFlow(flow, action)

/** The pie follows the applied theme (hole and background colours, selected tab label). */
fun CircleChartCommon.animateLayout() = applyTheme()
