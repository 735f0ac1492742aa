package callback

import android.app.Activity
import app.database.ActionLambda

/** A dialog button's action on the activity: the ActionLambda of the same kind (5: the app's store page). */
class ActivityCallback(val kind: Int, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        ActionLambda(kind, activity).invoke()
    }
}
