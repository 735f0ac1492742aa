package review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** Once the review request is answered (kind 2: from the rating dialog), a granted one starts the review flow. */
class ReviewCompleteListener(private val reviewManager: ReviewManager, val kind: Int, private val activity: Activity) :
    OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) reviewManager.launchReviewFlow(activity, task.result)
    }
}
