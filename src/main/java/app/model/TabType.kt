package app.model

import com.fenbevik.lorrafen.R

/**
 * The main screen's bottom tabs, in pager order, with each tab's label and its icons.
 */
enum class TabType(val labelRes: Int, val iconRes: Int, val selectedIconRes: Int) {
    INPUT(R.string.tab_input, R.drawable.ic_tab_input, R.drawable.ic_tab_input_selected),
    CALENDAR(R.string.tab_calendar, R.drawable.ic_tab_calendar, R.drawable.ic_tab_calendar_selected),
    GRAPH(R.string.tab_graph, R.drawable.ic_tab_graph, R.drawable.ic_tab_graph_selected),
    REPORT(R.string.tab_report, R.drawable.ic_tab_report, R.drawable.ic_tab_report_selected),
    SETTING(R.string.tab_setting, R.drawable.ic_tab_setting, R.drawable.ic_tab_setting_selected)
}
