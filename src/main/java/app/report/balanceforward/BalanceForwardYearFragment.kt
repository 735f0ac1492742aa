/*
 * Shows one year's balance-forward figures as a list and a line chart, and lets the user step
 * between years. onViewCreated turns a position argument into a year from the year list that
 * GraphAllYearViewModel shares at activity scope. It looks up that year's pairs of label and
 * balance in BalanceForwardViewModel, fills the adapter, builds two chart data sets and styles the
 * axes. Prev and next push another instance of this fragment for the neighbouring position onto
 * the back stack under TAG. Each year page therefore sits on top of the one before, and back
 * returns through them.
 */
package app.report.balanceforward

import app.calendar.state.GeneratedFragmentBase
import app.graph.GraphListAdapter
import app.purchase.AppConstants
import app.ui.ChartMarkerView
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentBalanceForwardYearBinding
import com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardViewModel
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import app.ui2.viewBinding
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import app.ui2.applyInsetsPadding

@AndroidEntryPoint
class BalanceForwardYearFragment :
    GeneratedFragmentBase(12) {
    val binding by viewBinding(FragmentBalanceForwardYearBinding::bind)
    /**
     * Both view models are scoped to the activity, so every stacked year page reads the same year
     * list and the same per-year items.
     */
    val balanceForwardViewModel by activityViewModels<BalanceForwardViewModel>()
    val graphAllYearViewModel by activityViewModels<GraphAllYearViewModel>()

    /**
     * Index into graphAllYearViewModel.yearList, read from the pager-position argument; it is 0
     * when the argument is missing.
     */
    var initialPosition: Int = 0
    /**
     * Holds the year value found at initialPosition, not an index: it keys itemsByYear and forms
     * the header title, and it falls back to 0 when the position is past the end of the list.
     */
    private var currentPosition: Int = 0
    @Inject
    lateinit var balanceAdapter: GraphListAdapter
    private var account = AppConstants.defaultAccount

    /**
     * Maps each chart x index to the first element of that point's pair, so a tapped point can
     * hand its label to the marker.
     */
    val labelsByIndex = mutableMapOf<Int, Long?>()

    companion object {
        /** The back-stack name of the year pages added on top of each other. */
        const val TAG = "BalanceForwardYearFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            initialPosition = it.getInt("EXTRA_KEY_POSITION_BALANCE_FORWARD_PAGER")
        }
        account = mainViewModel.currentAccount.value
        currentPosition = graphAllYearViewModel.yearList.getOrNull(initialPosition) ?: 0
        binding.header.apply {
            title.text = "${currentPosition}${getString(R.string.text_year)}"
            // Both arrows start hidden; the header block after the chart setup shows each one only
            // when a neighbouring position exists.
            next.isInvisible = true
            prev.isInvisible = true
        }
        // The chart stays hidden until its data and styling are set, and it stays hidden for good
        // when itemsByYear has no entry for this year.
        binding.chart.isInvisible = true
        balanceForwardViewModel.itemsByYear[currentPosition]?.let { balanceForwardItem ->
            binding.rvBalance.apply {
                adapter = balanceAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
            balanceAdapter.items.apply { clear(); addAll(balanceForwardItem) }
            balanceAdapter.settings = mainViewModel.currentAccount.value
            balanceAdapter.notifyDataSetChanged()
            val minList = mutableListOf<Entry>()
            val maxList = mutableListOf<Entry>()
            val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.bg_graph_line)
            // Null balances count as 0 here, so a year with gaps always has 0 inside its range;
            // for example, balances null, 5 and -2 give min -2 and max 5.
            val min = balanceForwardViewModel.itemsByYear[currentPosition]?.minOf { it.second ?: 0L } ?: 0L
            val max = balanceForwardViewModel.itemsByYear[currentPosition]?.maxOf { it.second ?: 0L } ?: 0L

            // Used only to decide whether the axis gets one label per unit; with min 3 and max 5
            // the difference is 2, which gives 3 labels running from 3 to 5.
            val balanceForwardDiff = abs(min - max).toInt()
            val isDiff = min != max
            balanceForwardItem.forEachIndexed { index, item ->
                labelsByIndex[index] = item.first
                // Points with a balance go to minList and keep the balance as entry data; points
                // without one go to maxList at y 0, so the x range still covers every index while
                // those points are drawn invisibly.
                item.second?.let {
                    minList.add(Entry(index.toFloat(), it.toFloat(), it))
                } ?: run {
                    maxList.add(Entry(index.toFloat(), 0f))
                }
            }

            val minSet = LineDataSet(minList,  "" ).apply {
                setDrawCircles(false)
                // Line and fill are drawn only once the year data has loaded or the account has a
                // nonzero opening balance; otherwise the line is fully transparent. The left-axis
                // block below uses the same test inverted.
                if (graphAllYearViewModel.hasLoaded || account.initBalance != 0L) {
                    setDrawFilled(true)
                    color = ContextCompat.getColor(requireContext(), R.color.chart_line)
                    lineWidth = 6f
                    fillColor = ContextCompat.getColor(requireContext(), R.color.chart_line)
                    fillDrawable = drawable
                    // A highlight colour of 0 is fully transparent, so a tap shows the marker
                    // without a visible highlight line.
                    highLightColor = 0
                } else {
                    color = Color.TRANSPARENT
                    fillColor = Color.TRANSPARENT
                    setDrawFilled(false)
                    lineWidth = 0f
                }
            }
            // Set for points without a balance; it is always transparent and never highlighted.
            val maxSet = LineDataSet(maxList, "" ).apply {
                setDrawCircles(false)
                color = Color.TRANSPARENT
                fillColor = Color.TRANSPARENT
                setDrawFilled(false)
                lineWidth = 0f
                highLightColor = 0
            }

            val dataSet = arrayListOf(minSet, maxSet)
            binding.chart.data = LineData(dataSet)
            // Resets any zoom or offset left over from earlier data before the styling below is
            // applied.
            binding.chart.fitScreen()

            binding.chart.apply {
                legend.isEnabled = false
                isDoubleTapToZoomEnabled = false
                // Taps select a point and drive onValueSelected below; drag highlighting, scaling
                // and pinch are off, so the chart does not compete with the surrounding scroll
                // view.
                setHighlightPerTapEnabled(true)
                isHighlightPerDragEnabled = false
                extraTopOffset =  resources.getDimension(R.dimen._25sdp)
                extraRightOffset =  resources.getDimension(R.dimen._40sdp)
                setScaleEnabled(false)
                setPinchZoom(false)
                description.isEnabled = false
                axisRight.isEnabled = false
                marker = ChartMarkerView(this@BalanceForwardYearFragment)
            }

            binding.chart.xAxis.apply {
                // Forces exactly 12 evenly spaced x labels; the formatter receives 0 here, while
                // the left axis passes 1.
                setLabelCount(12, true)
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                textColor = CollectionsIndexUtils.resolveColor(requireContext(), R.attr.colorIcon)
                valueFormatter = BalanceForwardYearAxisFormatter(this@BalanceForwardYearFragment, 0)
            }

            // With no data loaded and no opening balance, the left axis line and its labels are
            // hidden, matching the transparent line above.
            if (!graphAllYearViewModel.hasLoaded && account.initBalance == 0L) {
                binding.chart.axisLeft.apply {
                    setDrawAxisLine(false)
                    textColor = Color.TRANSPARENT
                }
            } else {
                binding.chart.axisLeft.apply {
                    xOffset = resources.getDimension(R.dimen._35sdp)
                    textColor = CollectionsIndexUtils.resolveColor(requireContext(), R.attr.colorIcon)
                    // A flat year, where min equals max, gets three labels on a fixed range
                    // instead of the library's automatic one.
                    if (!isDiff) {
                        setLabelCount(3, true)
                        granularity = ceilToStandardPowerOfTen(1, min.toFloat())
                        // A flat balance is centred between zero and twice the rounded value
                        val leftAxis: Float
                        val rightAxis: Float
                        // For a zero or positive balance, 0 is the minimum; for a negative
                        // balance, the doubled value becomes the minimum and 0 the maximum.
                        if (min >= 0L) {
                            leftAxis = 0f
                            rightAxis = ceilToStandardPowerOfTen(1, min.toFloat()) * 2f
                        } else {
                            leftAxis = ceilToStandardPowerOfTen(1, min.toFloat()) * 2f
                            rightAxis = 0f
                        }
                        axisMinimum = leftAxis
                        axisMaximum = rightAxis
                    } else {
                        // Spreads of 1 to 4 get one label per whole unit, pinned to min and max;
                        // larger spreads leave the range and label count to the chart's defaults.
                        if (balanceForwardDiff in 1..4) {
                            setLabelCount(balanceForwardDiff + 1, true)
                            granularity = ceilToStandardPowerOfTen(1, min.toFloat())
                            val leftAxis = min.toFloat()
                            val rightAxis = max.toFloat()
                            axisMinimum = leftAxis
                            axisMaximum = rightAxis
                        }
                    }
                    valueFormatter = BalanceForwardYearAxisFormatter(this@BalanceForwardYearFragment, 1)
                }

            }

            binding.chart.setOnChartGestureListener(object : OnChartGestureListener {
                override fun onChartGestureStart(
                    me: MotionEvent?,
                    lastPerformedGesture: ChartTouchListener.ChartGesture?,
                ) {
                    // While a finger is on the chart, the enclosing scrolling is switched off so
                    // the gesture stays with the chart; onChartGestureEnd turns it back on.
                    binding.root.isVerticalScrollBarEnabled = false
                    binding.nestedScrollView.isScrollingEnabled = false
                }

                override fun onChartGestureEnd(
                    me: MotionEvent?,
                    lastPerformedGesture: ChartTouchListener.ChartGesture?,
                ) {
                    binding.root.isVerticalScrollBarEnabled = true
                    binding.nestedScrollView.isScrollingEnabled = true
                }

                override fun onChartLongPressed(me: MotionEvent?) = Unit
                override fun onChartDoubleTapped(me: MotionEvent?) = Unit
                override fun onChartSingleTapped(me: MotionEvent?) = Unit
                override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) = Unit
                override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) = Unit
                override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) = Unit
            })
            binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    // The x value is the index set when the entries were built, so it keys
                    // labelsByIndex; a missing label becomes an empty string.
                    val index = (e?.x ?: 0f).toInt()
                    val item = labelsByIndex[index] ?: ""
                    // A fresh Entry carries the label as data, in place of the balance stored on
                    // the tapped entry, before the marker redraws.
                    binding.chart.marker.refreshContent(
                        Entry(
                            e?.x ?: 0f, e?.y ?: 0f, item
                        ), h
                    )
                    binding.chart.performClick()
                }

                override fun onNothingSelected() {

                }
            })
            binding.chart.isVisible = true
        }
        binding.header.apply {
            // Prev is offered only above position 0 and next only below the last index, so the
            // pushed page's argument always stays inside yearList.
            if (initialPosition > 0) {
                prev.apply {
                    isVisible = true
                    setDebouncedClickListener(400L) {
                        // Each tap adds a new page on top instead of replacing this one, and the
                        // 400 ms debounce keeps a quick double tap from stacking two pages.
                        parentFragmentManager.commit {
                            add(
                                R.id.content_container,
                                BalanceForwardYearFragment::class.java, bundleOf(
                                    "EXTRA_KEY_POSITION_BALANCE_FORWARD_PAGER" to initialPosition - 1
                                )
                            )
                            setCustomAnimations(
                                R.anim.slide_in_left,
                                R.anim.smooth_fade_out,
                                R.anim.smooth_fade_in,
                                R.anim.slide_out_right
                            )
                            addToBackStack(TAG)
                        }
                    }
                }
            }

            if (initialPosition < graphAllYearViewModel.yearList.size.minus(1)) {
                next.apply {
                    isVisible = true
                    setDebouncedClickListener(400L) {
                        parentFragmentManager.commit {
                            add(
                                R.id.content_container,
                                BalanceForwardYearFragment::class.java, bundleOf(
                                    "EXTRA_KEY_POSITION_BALANCE_FORWARD_PAGER" to initialPosition + 1
                                )
                            )
                            setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.smooth_fade_out,
                                R.anim.smooth_fade_in,
                                R.anim.slide_out_left
                            )
                            addToBackStack(TAG)
                        }
                    }
                }
            }

            // With no years there is nothing to pick, so both arrows stay hidden and the header
            // opens no picker; otherwise a header tap opens YearPickerDialogFragment with the
            // whole year list as an integer-list argument.
            if (graphAllYearViewModel.yearList.isEmpty()) {
                next.isInvisible = true
                prev.isInvisible = true
            } else {
                llContent.setDebouncedClickListener(400L) {
                    YearPickerDialogFragment().apply {
                        arguments = bundleOf(
                            "KEY_EXTRA_LIST_YEAR_HAS_DATA" to ArrayList(graphAllYearViewModel.yearList)
                        )
                    }.show(parentFragmentManager, null)
                }
            }
        }
        // The chart is fitted again 200 ms later, after layout; the view check skips this when the
        // page's view has been destroyed in the meantime.
        binding.root.postDelayed({ if (this.view != null) binding.chart.fitScreen() }, 200)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewReady() {
        // Repeats the same delayed, guarded refit whenever onViewReady is called.
        binding.root.postDelayed({ if (this.view != null) binding.chart.fitScreen() }, 200)
    }

    override fun applyWindowInsets() {
        binding.rvBalance.applyInsetsPadding(0, 0, 0)
    }

    /**
     * Tints both header arrows with the theme's colorIcon each time a theme is applied.
     */
    override fun onThemeApplied() {
        binding.header.next.setColorFilter(
            CollectionsIndexUtils.resolveColor(requireContext(), 
                R.attr.colorIcon
            )
        )
        binding.header.prev.setColorFilter(
            CollectionsIndexUtils.resolveColor(requireContext(), 
                R.attr.colorIcon
            )
        )
    }
}
