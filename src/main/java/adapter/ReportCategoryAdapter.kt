package adapter

/** The report's category list adapter is the Graph tab's list adapter (injected as GraphListAdapter(0)). */
typealias ReportCategoryAdapter = app.graph.GraphListAdapter
