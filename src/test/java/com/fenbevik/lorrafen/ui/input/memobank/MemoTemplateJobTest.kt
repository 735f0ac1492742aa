/*
 * Drives the memo template bank end to end under Robolectric. It opens the bank from the Input
 * screen, then adds, edits, reorders and deletes templates through the UI, and reads the memo
 * table back after each step. The click and dialog-button helpers settle after every press, so the
 * database writes and fragment changes have finished before the next lookup or query. Templates
 * are read straight from the database, so the assertions check what was saved rather than what the
 * list happens to show.
 */
package com.fenbevik.lorrafen.ui.input.memobank

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.memo.ui.MemoDialogAction
import app.memo.ui.MemoItemViewHolder
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MemoTemplateJobTest {
    /**
     * Resolved again on every read through the application's generated component, so it follows
     * the application instance Robolectric has set up for the running test.
     */
    private val db get() = ((RuntimeEnvironment.getApplication() as LorrafenApplication).generatedComponent() as app.di.SingletonComponent)
        .databaseProvider.get() as AppDB

    /**
     * Rows are ordered by `index` and then by id, so templates with equal index keep insertion
     * order. List(c.count) moves the cursor once per element, starting from before the first row.
     */
    private fun templates(): List<String> =
        db.query("SELECT template FROM memo ORDER BY `index`, id", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    /**
     * Takes the last match across all fragment managers, which is the most recently added fragment
     * of that type. It throws if none is present.
     */
    private inline fun <reified T> ActivityController<MainActivity>.shown(): T =
        allFragments(get().supportFragmentManager.fragments).filterIsInstance<T>().last()

    /**
     * Finds only rows the RecyclerView has laid out. For a missing holder the cast to a non-null
     * type throws instead of yielding null.
     */
    private fun MemoAndBankFragment.row(position: Int) =
        binding.rvMemoBank.findViewHolderForAdapterPosition(position) as MemoItemViewHolder

    private fun click(view: View?) {
        // The !! makes a failed findViewById fail right at the click instead of further on.
        view!!.performClick()
        settle()
    }

    /**
     * Acts on whichever dialog ShadowDialog saw last, so it must come right after the step that
     * opened the dialog being answered.
     */
    private fun pressDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        settle()
    }

    /** In the 設定 mode, a tapped row opens its edit dialog; [text] is typed and saved. */
    private fun MemoAndBankFragment.editRow(position: Int, text: String) {
        // In 設定 mode, tapping the row body opens its edit dialog.
        click(row(position).binding.clBody)
        editTexts(ShadowDialog.getLatestDialog().window!!.decorView).first().setText(text)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * Walks the tree depth-first in child order, so first() is the earliest EditText in the
     * dialog's layout. A view that is neither an EditText nor a ViewGroup adds nothing.
     */
    private fun editTexts(view: View): List<EditText> =
        if (view is EditText) listOf(view) else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { editTexts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun templatesAreAddedEditedAndDeletedAndATappedOneGoesIntoTheMemoField() {
        val controller = startApp()
        // The memo icon on the Input screen opens the template bank.
        click(controller.shown<InputFragment>().binding.ivMemo)
        val memo = controller.shown<MemoAndBankFragment>()
        val toolbar = memo.binding.tbMemoBank
        // Each press of this toolbar button adds one blank template, so two presses leave two
        // empty strings in the table.
        click(toolbar.findViewById(R.id.image_main_toolbar_q))
        click(toolbar.findViewById(R.id.image_main_toolbar_q))
        assertEquals(listOf("", ""), templates())

        // 設定: rows are edited, dragged and deleted; 選択 again saves them.
        click(toolbar.findViewById(R.id.text_single_toolbar_next))
        memo.editRow(0, "ランチ")
        memo.editRow(1, "夕食")
        // A drag swaps the two rows; leaving 設定 saves the new order.
        memo.swipeCallback!!.onMove(memo.binding.rvMemoBank, memo.row(0), memo.row(1))
        click(toolbar.findViewById(R.id.text_single_toolbar_next))
        assertEquals(listOf("夕食", "ランチ"), templates())
        // Back into 設定. Row 0 is now 夕食: its remove circle reveals the delete text, the confirm
        // dialog deletes it, and leaving 設定 saves, so only ランチ remains.
        click(toolbar.findViewById(R.id.text_single_toolbar_next))
        click(memo.row(0).binding.ivRemoveCircle)
        click(memo.row(0).binding.tvRemove)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        click(toolbar.findViewById(R.id.text_single_toolbar_next))
        assertEquals(listOf("ランチ"), templates())
        // The new-memo dialog stores its text after the others.
        MemoDialogAction(memo, 1).invoke()
        editTexts(ShadowDialog.getLatestDialog().window!!.decorView).first().setText("朝食")
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("ランチ", "朝食"), templates())

        // 選択: the tapped template goes into the Input screen's memo field, which shows again.
        click(memo.row(0).binding.clBody)
        val input = controller.shown<InputFragment>()
        // isResumed shows the bank closed back to the Input screen, not merely that the field
        // behind it was filled.
        assertEquals(true, input.isResumed)
        assertEquals("ランチ", input.binding.etMemo.text.toString())
    }
}
