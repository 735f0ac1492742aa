package observer

/** app.flow.FlowObserver under the package the theme screen imports. */
typealias FlowObserver = app.flow.FlowObserver
