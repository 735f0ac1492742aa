package flow

/** The screens' flow observation under the package some screens import it from. */
typealias FlowObserver = app.flow.FlowObserver
