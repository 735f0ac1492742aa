package com.fenbevik.lorrafen.ui.input.category

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ui.category.TemplateViewHolder

@RunWith(RobolectricTestRunner::class)
class CategoryJobTest {
    private val db get() = ((RuntimeEnvironment.getApplication() as LorrafenApplication).generatedComponent() as app.di.SingletonComponent)
        .databaseProvider.get() as AppDB

    /** The expense categories as stored: name to index, in index order (the seeded add row left out). */
    private fun expenseCategories(): List<Pair<String, Int>> =
        db.query("SELECT name, `index` FROM category WHERE type = 0 AND `index` > 0 ORDER BY `index`", null)
            .use { c -> List(c.count) { c.moveToNext(); c.getString(0) to c.getInt(1) } }

    private inline fun <reified T> ActivityController<MainActivity>.shown(): T =
        allFragments(get().supportFragmentManager.fragments).filterIsInstance<T>().last()

    private fun ListCategoryFragment.row(position: Int) =
        binding.rvListCategory.findViewHolderForAdapterPosition(position) as TemplateViewHolder

    private fun click(view: View?) {
        view!!.performClick()
        settle()
    }

    /** Types [name] on the add-category screen and taps its save text. */
    private fun ActivityController<MainActivity>.saveCategory(name: String) {
        val add = shown<AddCategoryFragment>()
        add.binding.etCategoryName.setText(name)
        click(add.binding.tbAddCategory.findViewById(R.id.text_single_toolbar_next))
    }

    @Test
    fun aCategoryAddedFromTheGridsAddCellIsEditedDeletedReorderedAndPickedFromTheGrid() {
        val controller = startApp()
        val input = controller.shown<InputFragment>()
        val grid = input.binding.rvCategory
        click(grid.findViewHolderForAdapterPosition(input.categoryAdapter.itemCount - 1)!!.itemView)
        val list = controller.shown<ListCategoryFragment>()

        // Added from the list's add row; a duplicate name is refused with a message.
        click(list.row(0).binding.fourthView)
        controller.saveCategory("食費")
        click(list.row(0).binding.fourthView)
        controller.saveCategory("交通費")
        click(list.row(0).binding.fourthView)
        controller.saveCategory("食費")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        click(controller.shown<AddCategoryFragment>().binding.tbAddCategory.findViewById(R.id.image_single_toolbar_l))
        assertEquals(listOf("食費" to 1, "交通費" to 2), expenseCategories())

        // Edited from its row.
        click(list.row(1).binding.fourthView)
        controller.saveCategory("外食")
        assertEquals(listOf("外食" to 1, "交通費" to 2), expenseCategories())

        // Reordered by a drag, saved when the list leaves its edit mode (編集, then 完了).
        list.touchCallback!!.onMove(list.binding.rvListCategory, list.row(1), list.row(2))
        val rightAction = list.binding.tbListCategory.findViewById<View>(R.id.text_single_toolbar_next)
        click(rightAction)
        click(rightAction)
        assertEquals(listOf("交通費" to 1, "外食" to 2), expenseCategories())

        // Deleted through the row's remove controls and the confirm dialog.
        click(rightAction)
        click(list.row(1).binding.thirdView)
        click(list.row(1).binding.secondaryText)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("外食" to 2), expenseCategories())

        // The next tap on the list acts: the add row opens the add screen.
        click(list.row(0).binding.fourthView)
        click(controller.shown<AddCategoryFragment>().binding.tbAddCategory.findViewById(R.id.image_single_toolbar_l))

        // Back on the Input tab, the grid shows it before the add cell, and it can be picked.
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle()
        val shownInput = controller.shown<InputFragment>()
        assertEquals(listOf("外食", "追加"), shownInput.categoryAdapter.items.map { it.name })
        val cell = shownInput.binding.rvCategory.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("外食", cell.findViewById<android.widget.TextView>(R.id.textTitle)!!.text.toString())
        click(cell)
        assertEquals(shownInput.categoryAdapter.items[0].id, shownInput.categoryAdapter.selectedId)
    }
}
