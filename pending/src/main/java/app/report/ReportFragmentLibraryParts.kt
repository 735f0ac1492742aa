// Copies Firebase Analytics (Google measurement flag holder) internals that R8 merged into ReportFragment's companion; no app code reads FACTORY.
package app.report

import app.sync.core.FragmentStatic

class ReportFragmentLibraryParts {
    companion object {
        val FACTORY = FragmentStatic(15)
    }
}
