package app.activity

/** The activity that hosts the screens, as the callbacks name it: a FragmentActivity (MainActivity). */
typealias HostActivity = androidx.fragment.app.FragmentActivity
