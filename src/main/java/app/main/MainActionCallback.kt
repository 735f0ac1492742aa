/*
 * Dispatches MainActivity callbacks by the index fixed at construction. p1 is read as a Boolean
 * for indexes 0, 2 and 3, ignored for 1, and read as a number for any other index. Index 0 builds
 * and shows the non-cancelable rate dialog and stores it in activity.dialog, where
 * BaseMainActivity resizes it on configuration changes. Each star gets a StarClickAction holding a
 * callback with index 4, which records setReviewStatus(6) and then, by rating, shows an alert or
 * starts requestReviewFlow. Index 2 rations a premium prompt using counters in preferences, and
 * index 3 defers bottom menu setup.
 */
package app.main

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import callback.ActivityCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.fenbevik.lorrafen.ui.main.MainActivity
import common.DialogCallbacks
import common.DismissClickAction
import common.StarClickAction
import com.fenbevik.lorrafen.databinding.DialogRateAppBinding
import extensions.fractionOfHeight
import extensions.screenWidthDp
import review.ReviewCompleteListener
import app.ui2.setDebouncedClickListener
import java.util.Calendar
import app.dialog.showAlertDialog

class MainActionCallback(
    val activity: MainActivity,
    val index: Int,
) : (Any?) -> Unit {
    /**
     * A p1 of the wrong type throws ClassCastException at the cast in its branch.
     */
    override operator fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                if (p1 as Boolean) {
                    // Hộp thoại đánh giá ứng dụng
                    val onRated = MainActionCallback(activity, 4)
                    val closeAction = DialogCallbacks.closeAction
                    // Inflated with no parent, so the dialog's window sets the root's size through
                    // setLayout below.
                    val view = LayoutInflater.from(activity).inflate(2131492990, null, false)
                    // missingId always holds the id being looked up, so the exception at the end
                    // names the first view that was not found.
                    var missingId = 2131296499
                    val starsLayout = ViewBindings.findChildViewById<android.view.View>(view, 2131296499) as ConstraintLayout?
                    if (starsLayout != null) {
                        missingId = 2131296677
                        val imageViewHeader = ViewBindings.findChildViewById<android.view.View>(view, 2131296677) as ImageView?
                        if (imageViewHeader != null) {
                            missingId = 2131296694
                            // These lookups only confirm the views exist; the binding keeps just
                            // the root, star row, header and close text.
                            if ((ViewBindings.findChildViewById<android.view.View>(view, 2131296694) as ImageView?) != null) {
                                missingId = 2131296695
                                if ((ViewBindings.findChildViewById<android.view.View>(view, 2131296695) as ImageView?) != null) {
                                    missingId = 2131296696
                                    if ((ViewBindings.findChildViewById<android.view.View>(view, 2131296696) as ImageView?) != null) {
                                        missingId = 2131296697
                                        if ((ViewBindings.findChildViewById<android.view.View>(view, 2131296697) as ImageView?) != null) {
                                            missingId = 2131296698
                                            if ((ViewBindings.findChildViewById<android.view.View>(view, 2131296698) as ImageView?) != null) {
                                                missingId = 2131297165
                                                if ((ViewBindings.findChildViewById<android.view.View>(view, 2131297165) as TextView?) != null) {
                                                    missingId = 2131297166
                                                    if ((ViewBindings.findChildViewById<android.view.View>(view, 2131297166) as TextView?) != null) {
                                                        missingId = 2131297167
                                                        val textViewClose = ViewBindings.findChildViewById<android.view.View>(view, 2131297167) as TextView?
                                                        if (textViewClose != null) {
                                                            val root = view as NestedScrollView
                                                            val binding = DialogRateAppBinding(
                                                                root,
                                                                starsLayout,
                                                                imageViewHeader,
                                                                textViewClose
                                                            )
                                                            val dialog = Dialog(activity)
                                                            // Back presses and outside taps cannot dismiss it;
                                                            // the close text's action is the dismissal path
                                                            // wired here.
                                                            dialog.setCancelable(false)
                                                            dialog.setContentView(root)
                                                            val layoutParams = imageViewHeader.layoutParams
                                                            layoutParams.height = activity.fractionOfHeight(0.2)
                                                            imageViewHeader.layoutParams = layoutParams
                                                            // Clicks on the close text are debounced at 400 ms,
                                                            // and its action receives closeAction together with
                                                            // this dialog.
                                                            textViewClose.setDebouncedClickListener(
                                                                400L,
                                                                DismissClickAction(closeAction, dialog, 7)
                                                            )
                                                            val childCount = starsLayout.childCount
                                                            // Each child gets its own position, so a row of five
                                                            // children yields 0 to 4. Each also receives the
                                                            // binding, the dialog and onRated, with clicks
                                                            // debounced at 500 ms.
                                                            for (i in 0 until childCount) {
                                                                val childAt = starsLayout.getChildAt(i)
                                                                childAt.setDebouncedClickListener(
                                                                    500L,
                                                                    StarClickAction(childAt, binding, i, activity, onRated, dialog)
                                                                )
                                                            }
                                                            // This is the same width and wrap-content height
                                                            // that onConfigurationChanged reapplies after a
                                                            // rotation.
                                                            dialog.window?.setLayout(
                                                                dialog.context.screenWidthDp(),
                                                                WindowManager.LayoutParams.WRAP_CONTENT
                                                            )
                                                            dialog.show()
                                                            // Stored so BaseMainActivity can resize it, or drop
                                                            // it once it is no longer showing.
                                                            activity.dialog = dialog
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the lookups above returned null.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }
            1 -> {
                // Index 1 ignores p1 and only flags input loading on the view model.
                activity.mainViewModel.isLoadingInput.value = true
            }

            2 -> {
                if (p1 as Boolean) {
                    val model = activity.mainViewModel
                    val settingPref = model.preferenceStore
                    // Premium users never see the prompt, and their counters are left unchanged.
                    if (settingPref.isPremium()) {
                        return
                    }
                    val time = System.currentTimeMillis()
                    val installPref = model.reviewPreferenceStore
                    // Without a stored install time, the fallback is read after time, so the
                    // elapsed time is 0 or negative. That divides to 0 days and cannot reach 7.
                    val defaultInstallTime = Calendar.getInstance().timeInMillis
                    val installTime = installPref.preferences.getLong("KEY_TIME_INSTALL_APP", defaultInstallTime)
                    val preferences = settingPref.preferences
                    val lastShowTime = preferences.getLong("KEY_LAST_TIME_PREMIUM_SHOWED", 0L)
                    val countShow = preferences.getInt("KEY_COUNT_PREMIUM_SHOWED", 0)
                    // The wait grows with the number of prompts shown: 7 days before the first, 30
                    // days for the 2nd to 10th, and 60 days after that.
                    val day = when {
                        countShow == 0 -> {
                            7
                        }

                        countShow < 10 -> {
                            30
                        }

                        else -> {
                            60
                        }
                    }
                    // The first prompt counts from install, later ones from the last show. Long
                    // division by the Int constant floors, so 6.9 days gives 6. For example, with
                    // countShow 3 and the last show 31 days ago, 31 >= 30, so the prompt shows.
                    val b = if (countShow > 0) {
                        (time - lastShowTime) / Companion.MILLISECONDS_PER_DAY >= day
                    } else {
                        (time - installTime) / Companion.MILLISECONDS_PER_DAY >= day
                    }
                    if (b) {
                        // Time and count are saved before the job starts, so the next check waits
                        // again even if the prompt never appears.
                        preferences.edit().putLong("KEY_LAST_TIME_PREMIUM_SHOWED", time).apply()
                        preferences.edit().putInt("KEY_COUNT_PREMIUM_SHOWED", countShow + 1).apply()
                        // Runs in viewModelScope, so the job is cancelled when the view model is
                        // cleared.
                        model.viewModelScope.launch { PremiumPromptJob(model, null)() }
                    }
                }
            }

            3 -> {
                if (p1 as Boolean) {
                    val mainActivity = activity
                    val activityMainBinding = mainActivity.binding
                    // Posted to the root view's queue, so initBottomNavMenu runs after the current
                    // call finishes instead of inside it.
                    activityMainBinding.rootView.post {
                        mainActivity.initBottomNavMenu()
                    }
                }
            }

            else -> {
                val rating = (p1 as Number).toInt()
                // Status 6 is stored for every rating before the code branches on it.
                activity.reviewAppSharePreferenceStore.setReviewStatus(6)
                // Rating 3 stops here after saving the status, and 4 starts requestReviewFlow. Any
                // other value shows an alert built with ActivityCallback 5 and the shared cancel
                // action.
                if (rating != 3) {
                    if (rating != 4) {
                        activity.dialog = activity.showAlertDialog(
                            activity.getString(2131886565),
                            activity.getString(2131886564),
                            null,
                            activity.getString(2131886563),
                            ActivityCallback(5, activity),
                            DialogCallbacks.cancelAction
                        )
                    } else {
                        // Yêu cầu đánh giá trong ứng dụng
                        val context: Context = activity.applicationContext ?: activity
                        val reviewManager = ReviewManagerFactory.create(context)
                        val request = reviewManager.requestReviewFlow()
                        // Completion is handled by ReviewCompleteListener with index 2, which is
                        // given the manager and the activity.
                        request.addOnCompleteListener(ReviewCompleteListener(reviewManager, 2, activity))
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * 24 h × 60 min × 60 s × 1000 ms = 86,400,000, which fits in an Int.
         */
        const val MILLISECONDS_PER_DAY: Int = 86400000
    }
}
