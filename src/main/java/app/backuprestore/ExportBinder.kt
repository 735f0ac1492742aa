/*
 * Builds a FragmentExportDataToOtherSoftBinding from an inflated root view. The private
 * findRequired extension looks up each child, and the results are handed to the binding's
 * constructor. Because the object is itself a (View) -> binding function, it can be passed
 * wherever such a factory is expected. Lookups happen in plain sequence, and the first missing ID
 * throws at once.
 */
package app.backuprestore

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentExportDataToOtherSoftBinding
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

// ルートビューから必須の子ビューを探して `FragmentExportDataToOtherSoftBinding` を組み立てる。
// 見つからない ID があれば、そのリソース名を添えて NullPointerException を投げる。
internal object ExportBinder : (View) -> FragmentExportDataToOtherSoftBinding {

    /**
     * Every lookup finishes before the binding is created, so a layout that lacks any one ID fails
     * with no partly built binding left behind.
     */
    override fun invoke(view: View): FragmentExportDataToOtherSoftBinding {
        val btnExecuteExportData = view.findRequired<CustomItemSetting>(R.id.btnExecuteExportData)
        val exportFormatPicker = view.findRequired<CustomItemSetting>(R.id.exportFormatPicker)
        val encodingPicker = view.findRequired<CustomItemSetting>(R.id.encodingPicker)
        val enableFixedCostItemToExport = view.findRequired<CustomItemSetting>(R.id.enableFixedCostItemToExport)
        val tvPeriodSetting = view.findRequired<CustomItemSetting>(R.id.tvPeriodSetting)
        val tvHowToCorZ = view.findRequired<CustomItemSetting>(R.id.tvHowToCorZ)
        val layerPreviewExport = view.findRequired<LinearLayout>(R.id.layerPreviewExport)
        // 読み込み中の ProgressBar は存在確認のみで、バインディングには渡さない
        view.findRequired<ProgressBar>(R.id.pbLoadingListOnExportDataFrag)
        val cllGetExportTimes = view.findRequired<RelativeLayout>(R.id.cllGetExportTimes)
        val toolbarExportFragment = view.findRequired<ToolbarCustom>(R.id.toolbarExportFragment)
        val tvNumGetExportTimes = view.findRequired<TextView>(R.id.tvNumGetExportTimes)
        // Arguments are positional and must follow the constructor's parameter order, not the
        // lookup order. The root cast throws ClassCastException if the layout's top view is not a
        // ConstraintLayout, even after every child was found.
        return FragmentExportDataToOtherSoftBinding(
            view as ConstraintLayout,
            btnExecuteExportData,
            exportFormatPicker,
            encodingPicker,
            enableFixedCostItemToExport,
            tvPeriodSetting,
            tvHowToCorZ,
            layerPreviewExport,
            cllGetExportTimes,
            toolbarExportFragment,
            tvNumGetExportTimes,
        )
    }

    /**
     * findChildViewById searches below this view. A null result becomes an exception whose message
     * carries the full resource name from getResourceName, in the form package:id/encodingPicker,
     * so the failing ID can be read from a crash log.
     */
    private fun <T : View> View.findRequired(@IdRes id: Int): T = ViewBindings.findChildViewById<T>(this, id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
