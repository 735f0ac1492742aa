// Stand-in for Play in-app review (com.google.android.play.core.review: ReviewManager,
// ReviewManagerFactory, ReviewInfo): there is no Play Store here, so the flow completes at once
// without showing a review, as the real one may when the quota is used up.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.CompletedTask
import com.google.android.gms.tasks.Task

class ReviewInfo internal constructor()

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?>
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow(): Task<ReviewInfo> = CompletedTask.of(ReviewInfo())

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> = CompletedTask.of(null)
    }
}
