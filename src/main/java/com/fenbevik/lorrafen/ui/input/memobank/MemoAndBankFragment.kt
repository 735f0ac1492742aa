/*
 * Shows the memos of one daily-data type and account as a list the user can tap, drag, swipe, add
 * to and delete from. onViewCreated reads the type, account id and title from the arguments. It
 * then wires the toolbar, adapter and swipe callback to the view model and to the
 * MemoClickHandler, MemoDialogAction and MemoListObserver steps, and collects the repository's
 * memo flow into the list. Deleting goes through a confirmation dialog, and onPause hands the
 * adapter's memos to the view model to save. The theme and reload hooks re-colour tagged rows and
 * put the list's scroll position back.
 */
package com.fenbevik.lorrafen.ui.input.memobank

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.fenbevik.lorrafen.R
import entity.MemoEntity as Memo
import com.fenbevik.lorrafen.databinding.FragmentMemoAndBankBinding
import app.ui2.viewBinding
import app.util.flow.collectFlow
import kotlinx.coroutines.launch
import app.memo.ui.MemoListAdapter as MemoAdapter
import app.memo.ui.MemoSwipeCallback as MemoItemTouchCallback
import viewext.fitSystemWindow
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import app.dialog.showConfirmDialog
import app.dialog.adjustDialogWindow
import app.memo.ui.MemoClickHandler
import app.memo.ui.MemoDialogAction
import app.memo.ui.MemoListObserver

class MemoAndBankFragment : BaseFragment(7) {

    val binding by viewBinding(FragmentMemoAndBankBinding::bind)
    val viewModel: MemoAndBankViewModel by activityViewModels()
    lateinit var memoAdapter: MemoAdapter
    /**
     * Set from the arguments in onViewCreated and passed unchanged to both the memo query and
     * insertNewMemo.
     */
    var typeDailyData = 0
    var accountId : Long = -1
    var swipeCallback: MemoItemTouchCallback? = null
    internal var dialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tbMemoBank.textRightAction = getString(R.string.memo_selectable)
        typeDailyData = arguments?.getInt(EXTRA_KEY_TYPE_DAILY_DATA) ?: 0
        // Bundle.getLong gives 0 for a missing key, so -1 remains only when the fragment has no
        // arguments at all; arguments without this key yield 0.
        accountId = arguments?.getLong(EXTRA_KEY_ACCOUNT_ID) ?: -1
        val titleMemoOrBank = arguments?.getString(EXTRA_KEY_TITLE_MEMO_OR_BANK)
        binding.rvMemoBank.apply {
            layoutManager = LinearLayoutManager(view.context)
        }
        binding.tbMemoBank.setTitle("${getString(R.string.memo)} ($titleMemoOrBank)")
        binding.rvMemoBank.adapter = memoAdapter

        // The callback is attached to the list here; its swipe and selection handlers are set
        // further down on this same instance through swipeCallback.
        swipeCallback = MemoItemTouchCallback().apply {
            // Drag-reorder goes to the list's reorder step (taken only in edit mode).
            moveListener = { from, to -> MemoClickHandler(this@MemoAndBankFragment, 2).invoke(from, to) }
            ItemTouchHelper(this).attachToRecyclerView(binding.rvMemoBank)
        }

        binding.tbMemoBank.onTextRightActionClick = {
            MemoDialogAction(this, 0).invoke()
        }
        // A tap on the background, at most one per 400 ms, saves the memo being edited.
        binding.root.setDebouncedClickListener(400L) {
            viewModel.saveUpdateMemo()
        }
        binding.tbMemoBank.onInsertClick = {
            viewModel.insertNewMemo(typeDailyData,accountId)
        }

        memoAdapter.apply {
            // A tap picks the memo for the input screen, or in edit mode opens its edit dialog.
            onItemClick = { memo, position -> MemoClickHandler(this@MemoAndBankFragment, 0).invoke(memo, position) }
            // Inserts a new memo after the row's memo v.
            onAddBelowClick = { _, _, v ->
                viewModel.insertAfterMemo(v)
            }
            onDeleteClick = { _, position, v ->
                showConfirmDialog(position, v)
            }
        }

        binding.tbMemoBank.clickHandler = {
            dismiss()
        }

        // Memos of this type and account, re-emitted whenever the memo table changes
        collectFlow(viewModel.memoRepository.getMemosByTypeAndAccount(typeDailyData, accountId)) { listUiModel ->
            MemoListObserver(this, 0).invoke(listUiModel.toMutableList())
        }

        swipeCallback?.apply {
            // A swipe does not remove the row; notifyItemChanged only rebinds it.
            onItemSwiped = { position ->
                memoAdapter.notifyItemChanged(position)
            }
            // Every pick-up and drop marks the memos for saving. On pick-up only the first view
            // carrying the tag gets the dialog colour, found by findViewWithTag. On drop the row
            // and every tagged view under it are reset through the recursive walk.
            onSelectedChanged = { isDrag, viewHolder ->
                viewModel.updateShouldSaveMemo(true)
                if (isDrag == true) {
                    viewHolder?.itemView?.setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.colorUnderline))
                    viewHolder?.itemView?.findViewWithTag<FrameLayout>(getString(R.string.constr_layout))?.setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.color_background_dialog))
                }else{
                    viewHolder?.itemView?.setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.color_background_dialog))
                    (viewHolder?.itemView as? ViewGroup)?.let { applyTaggedBackground(it) }
                }
            }
        }
    }

    /**
     * Walks the tree depth first, recursing into a child group before checking that child's own
     * tag, so tagged views at any depth are coloured. The tag is compared with equals to the
     * string resource, so a non-string tag never matches.
     */
    private fun applyTaggedBackground(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                applyTaggedBackground(child)
            }
            if (child.tag == getString(R.string.constr_layout)) {
                child.setBackgroundColor(CollectionsIndexUtils.resolveColor(child.context, R.attr.color_background_dialog))
            }
        }
    }

    /**
     * Returns without a dialog when the fragment is no longer attached.
     */
    private fun showConfirmDialog(position: Int, memo: Memo) {
        val context = context ?: return
        val title = getString(2131886211)
        val content = getString(2131886257)
        val nameAgreeButton = getString(2131886295)
        context.showConfirmDialog(
            title,
            content,
            nameAgreeButton,
            true,
            settingsListener = null, confirmListener =
            {
                viewModel.deleteMemo(memo)
                // In edit mode the list ignores the table's new rows until it leaves the mode, so
                // the deleted row is taken out of the list here.
                memoAdapter.swipedPosition = -1
                memoAdapter.currentList.removeAt(position)
                memoAdapter.notifyItemRemoved(position)
            },
            denyListener = {
                MemoListObserver(this, 1).invoke(null)
                memoAdapter.notifyItemChanged(position)
            }
        )
    }

    /**
     * Re-colours the root, every tagged view beneath it and the toolbar, so a theme change also
     * reaches rows that are already bound.
     */
    override fun applyTheme() {
        binding.root.setBackgroundColor(CollectionsIndexUtils.resolveColor(binding.root.context, 2130968899))
        applyTaggedBackground(binding.root)
        binding.tbMemoBank.applyThemeColors()
    }

    override fun setupInsets() {
        binding.root.fitSystemWindow(
            isFitTop = true,
        )
        binding.tbMemoBank.animateLayout()
        binding.rvMemoBank.fitSystemWindow(
            isAddInset = true,
        )
    }

    override fun onPause() {
        super.onPause()
        // The memos are read on the main thread before the coroutine starts. viewModelScope
        // belongs to the activity-scoped view model, so the save goes on after this fragment is
        // paused or gone.
        val memos = memoAdapter.getMemos()
        viewModel.viewModelScope.launch {
            viewModel.saveListMemo(memos)
        }
    }

    override fun onReloadScreen() {
        // The field is copied to a local so the null check and the calls use the same dialog.
        val dialog = dialog
        if (dialog != null) {
            if (dialog.isShowing) {
                dialog.adjustDialogWindow()
            }
        }
        // The scroll state is saved now and restored 200 ms later, giving the list time to lay out
        // again after the reload.
        val state = (binding.rvMemoBank.layoutManager as? LinearLayoutManager)?.onSaveInstanceState()
        Handler(Looper.getMainLooper()).postDelayed({
            binding.rvMemoBank.layoutManager?.onRestoreInstanceState(state)
        }, 200L)
    }

    companion object {
        /** The delete confirmation of [fragment]'s row at [position], as the list's click step calls it. */
        fun showConfirmDialog(position: Int, memo: Memo, fragment: MemoAndBankFragment) = fragment.showConfirmDialog(position, memo)

        /**
         * Argument keys read in onViewCreated; whoever builds the arguments must use these same
         * keys.
         */
        private const val EXTRA_KEY_TYPE_DAILY_DATA = "EXTRA_KEY_TYPE_DAILY_DATA"
        private const val EXTRA_KEY_ACCOUNT_ID = "EXTRA_KEY_ACCOUNT_ID"
        private const val EXTRA_KEY_TITLE_MEMO_OR_BANK = "EXTRA_KEY_TITLE_MEMO_OR_BANK"
    }

    /** The list adapter under the name the reload step (MultiTaskRunnable kind 3) reads. */
    val adapter: MemoAdapter
        get() = memoAdapter
}
