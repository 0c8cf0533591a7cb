/*
 * Shows a line chart and an HTML summary for one of four periods picked in a spinner, plus a total
 * with the saved currency name. onCreate inflates the binding, fills the spinner, styles the chart
 * once and then asks the presenter for the week. The spinner asks for the other periods through
 * the same listener. The presenter answers through one of the four set...Data methods. Each of
 * these builds an identically styled dataset, fixes the y-axis top at max, installs a
 * period-specific x-label formatter, redraws, and writes the total into the details view.
 */
package com.callavel.facture.main.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.preference.PreferenceManager

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.ColorTemplate
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity
import com.callavel.facta.R
import com.callavel.facture.databinding.ActivityChiffreBinding
import com.callavel.facture.main.presenter.ActivityPresenter.ChiffreActivityPresenter
import com.callavel.facture.main.view.contract.activity.ChiffreActivityView

@BindTo(ChiffreActivityPresenter::class)
class ChiffreActivity : BaseAbstractAppCompatActivity<Any>(), ChiffreActivityView {
    /**
     * Assigned first thing in onCreate; every other member reads it, so touching it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityChiffreBinding

    /**
     * Data change and Invalidate.
     */
    private fun chartDataChangeAndInvalidate() {
        // The chart must recompute its internal bounds from the new data before invalidate()
        // redraws it, or stale ranges could be drawn.
        binding.contentChiffre.chiffreAffaireCurve.notifyDataSetChanged() // let the chart know it's data changed
        binding.contentChiffre.chiffreAffaireCurve.invalidate()
    }

    /**
     * Init period spinner
     */
    private fun initPeriod() {
        // The order of these labels must match the when branches below: position 0 is the week, 1
        // the month, 2 the year, 3 the five-year view.
        val periods = ArrayList<String>()
        periods.add("Cette semaine")
        periods.add("Ce mois")
        periods.add("Cette année")
        periods.add("5 dernières années")
        val adapter: ArrayAdapter<*> =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, periods)
        binding.contentChiffre.periode.adapter = adapter
        binding.contentChiffre.periode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Positions outside 0..3 match no branch, so nothing is requested and the chart
                // keeps its current data.
                when (position) {
                    // Each call only asks; the presenter answers through the matching set...Data
                    // method.
                    0 -> getListeners()[ChiffreActivityView.ChiffreActivityViewListener::class.java].getSemaineData()
                    1 -> getListeners()[ChiffreActivityView.ChiffreActivityViewListener::class.java].getMoisData()
                    2 -> getListeners()[ChiffreActivityView.ChiffreActivityViewListener::class.java].getAnneeData()
                    3 -> getListeners()[ChiffreActivityView.ChiffreActivityViewListener::class.java].getPlusieursAnneesData()
                }
            }

            // An empty selection leaves whatever period was last drawn on screen.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChiffreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        initPeriod()
        // Built from the binding, so this chart setup must stay after inflate and setContentView.
        binding.contentChiffre.chiffreAffaireCurve.description.isEnabled = false

        // enable touch gestures
        binding.contentChiffre.chiffreAffaireCurve.setTouchEnabled(true)

        binding.contentChiffre.chiffreAffaireCurve.dragDecelerationFrictionCoef = 0.9f

        // disable dragging and scaling
        binding.contentChiffre.chiffreAffaireCurve.isDragEnabled = false
        binding.contentChiffre.chiffreAffaireCurve.setScaleEnabled(false)
        binding.contentChiffre.chiffreAffaireCurve.setDrawGridBackground(false)
        binding.contentChiffre.chiffreAffaireCurve.highlightPerDragEnabled = true

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        val mv = object : MarkerView(context, R.layout.view_chart_marker) {
            override fun refreshContent(e: Entry?, highlight: Highlight?) {
                super.refreshContent(e, highlight)
                // The marker layout must contain tvContent, otherwise the non-null assertion
                // throws while a point is being highlighted.
                val t = findViewById<TextView>(R.id.tvContent)!!
                t.text = "CA: " + e?.y
            }
        }

        // Set the marker to the chart
        binding.contentChiffre.chiffreAffaireCurve.marker = mv
        binding.contentChiffre.chiffreAffaireCurve.setBackgroundColor(Color.WHITE)

        // hide the legend
        val l: Legend = binding.contentChiffre.chiffreAffaireCurve.legend
        l.isEnabled = false
        val xAxis: XAxis = binding.contentChiffre.chiffreAffaireCurve.xAxis
        // Every period formatter reads these bottom labels by casting the x value to an index.
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.textColor = Color.BLACK
        xAxis.labelRotationAngle = 45f
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawLabels(true)
        xAxis.textColor = Color.rgb(0, 0, 0)
        xAxis.isCenterAxisLabels = false
        // A granularity of 1 keeps labels on whole x steps, so each formatter's toInt() lands on
        // an exact index, e.g. x = 2.0 gives "Mar" for the year view.
        xAxis.granularity = 1f
        val leftAxis: YAxis = binding.contentChiffre.chiffreAffaireCurve.axisLeft
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.textColor = ColorTemplate.getHoloBlue()
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawLabels(true)
        leftAxis.isGranularityEnabled = true
        // The bottom of the y range is pinned at zero here; each set...Data call pins the top to
        // the max it receives.
        leftAxis.axisMinimum = 0f
        leftAxis.textColor = Color.rgb(0, 0, 0)
        binding.contentChiffre.chiffreAffaireCurve.axisRight.isEnabled = false

        // Requests the week on first display, matching the spinner's first entry.
        getListeners()[ChiffreActivityView.ChiffreActivityViewListener::class.java].getSemaineData()

    }

    /**
     * Layout work is done in onCreate, so this hook has nothing left to do.
     */
    override fun onInitLayout(savedInstanceState: Bundle?) {}

    /**
     * Draws the year view: x values are month indexes 0..11, mapped to short month names; an index
     * of 12 or more would throw IndexOutOfBoundsException in the formatter.
     */
    override fun setAnneeData(values: ArrayList<Entry>, max: Float, sum: Float) {
        // create a dataset and give it a type
        val set1 = LineDataSet(values, "annee")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.color = ColorTemplate.getHoloBlue()
        set1.valueTextColor = ColorTemplate.getHoloBlue()
        set1.lineWidth = 1.5f
        // The later setDrawCircles(true) call wins, so points are drawn as circles with holes.
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.setDrawFilled(true)
        // The fill alpha of 65 is out of 255, which keeps the area under the curve mostly
        // transparent.
        set1.fillAlpha = 65
        set1.fillColor = ColorTemplate.colorWithAlpha(Color.BLUE, 65)
        set1.setDrawCircles(true)
        set1.highLightColor = Color.rgb(244, 117, 117)
        set1.setDrawCircleHole(true)

        // create a data object with the data sets
        val data = LineData(set1)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(9f)

        // set data
        binding.contentChiffre.chiffreAffaireCurve.axisLeft.axisMaximum = max
        binding.contentChiffre.chiffreAffaireCurve.xAxis.valueFormatter =
            object : ValueFormatter() {
                private val xLabels = arrayListOf(
                    "Jan",
                    "Fév",
                    "Mar",
                    "Avr",
                    "Mai",
                    "Jui",
                    "Juil",
                    "Aoû",
                    "Sep",
                    "Oct",
                    "Nov",
                    "Déc"
                )

                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // value.toInt() truncates, so x = 0 yields "Jan" and x = 11 yields "Déc".
                    return xLabels[value.toInt()]
                }
            }
        // The formatter and axis limits are set before the data is attached, so the redraw that
        // follows uses them.
        binding.contentChiffre.chiffreAffaireCurve.data = data
        chartDataChangeAndInvalidate()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Without a stored "devise" preference, the default currency text is shown.
        val devise = sharedPreferences.getString("devise", "Francs CFA (XOF)")
        // sum is concatenated through Float.toString, so 1500 shows as "1500.0" and values of ten
        // million or more switch to exponent form, e.g. "1.5E7".
        binding.contentChiffre.details.loadData(
            "Chiffre d'affaire de l'année:<br><h1><b>" + sum + "</b></h1> " + devise,
            "text/html; charset=utf-8",
            "utf-8"
        )
    }

    /**
     * Draws the month view; the styling matches the year view and only the labels and summary text
     * differ.
     */
    override fun setMoisData(values: ArrayList<Entry>, max: Float, sum: Float) {
        // create a dataset and give it a type
        val set1 = LineDataSet(values, "mois")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.color = ColorTemplate.getHoloBlue()
        set1.valueTextColor = ColorTemplate.getHoloBlue()
        set1.lineWidth = 1.5f
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.setDrawFilled(true)
        set1.fillAlpha = 65
        set1.fillColor = ColorTemplate.colorWithAlpha(Color.BLUE, 65)
        set1.setDrawCircles(true)
        set1.highLightColor = Color.rgb(244, 117, 117)
        set1.setDrawCircleHole(true)

        // create a data object with the data sets
        val data = LineData(set1)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(9f)

        // set data
        binding.contentChiffre.chiffreAffaireCurve.axisLeft.axisMaximum = max
        binding.contentChiffre.chiffreAffaireCurve.xAxis.valueFormatter =
            object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // Adds one to the zero-based x index, so x = 0 is labelled "1" and x = 29 is
                    // labelled "30".
                    return (value.toInt() + 1).toString()
                }
            }
        binding.contentChiffre.chiffreAffaireCurve.data = data
        chartDataChangeAndInvalidate()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val devise = sharedPreferences.getString("devise", "Francs CFA (XOF)")
        binding.contentChiffre.details.loadData(
            "Chiffre d'affaire du mois:<br><h1><b>" + sum + "</b></h1> " + devise,
            "text/html; charset=utf-8",
            "utf-8"
        )
    }

    /**
     * Unlike the other setters, values may be null here; the entry count is also reused as the
     * number of years in the summary.
     */
    override fun setPlusieursData(values: ArrayList<Entry>?, max: Float, sum: Float) {
        // create a dataset and give it a type
        val set1 = LineDataSet(values, "Plusieurs")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.color = ColorTemplate.getHoloBlue()
        set1.valueTextColor = ColorTemplate.getHoloBlue()
        set1.lineWidth = 1.5f
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.setDrawFilled(true)
        set1.fillAlpha = 65
        set1.fillColor = ColorTemplate.colorWithAlpha(Color.BLUE, 65)
        set1.setDrawCircles(true)
        set1.highLightColor = Color.rgb(244, 117, 117)
        set1.setDrawCircleHole(true)

        // create a data object with the data sets
        val data = LineData(set1)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(9f)

        // set data
        binding.contentChiffre.chiffreAffaireCurve.axisLeft.axisMaximum = max
        binding.contentChiffre.chiffreAffaireCurve.xAxis.valueFormatter =
            object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // Prints the x value as a plain integer with no offset, e.g. x = 4.0 shows
                    // "4".
                    return value.toInt().toString()
                }
            }
        binding.contentChiffre.chiffreAffaireCurve.data = data
        chartDataChangeAndInvalidate()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val devise = sharedPreferences.getString("devise", "Francs CFA (XOF)")
        binding.contentChiffre.details.loadData(
            "Chiffre d'affaire des " + values?.size + " dernières années:<br><h1><b>" + sum + "</b></h1> " + devise,
            "text/html; charset=utf-8",
            "utf-8"
        )
    }

    /**
     * Draws the week view: x values 0..6 map to the weekday names starting on Monday, and any
     * other index throws in the formatter.
     */
    override fun setSemaineData(values: ArrayList<Entry>, max: Float, sum: Float) {
        // create a dataset and give it a type
        val set1 = LineDataSet(values, "Semaine")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.color = ColorTemplate.getHoloBlue()
        set1.valueTextColor = ColorTemplate.getHoloBlue()
        set1.lineWidth = 1.5f
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.setDrawFilled(true)
        set1.fillAlpha = 65
        set1.fillColor = ColorTemplate.colorWithAlpha(Color.BLUE, 65)
        set1.setDrawCircles(true)
        set1.highLightColor = Color.rgb(244, 117, 117)
        set1.setDrawCircleHole(true)

        // create a data object with the data sets
        val data = LineData(set1)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(9f)

        // set data
        binding.contentChiffre.chiffreAffaireCurve.axisLeft.axisMaximum = max
        binding.contentChiffre.chiffreAffaireCurve.xAxis.valueFormatter =
            object : ValueFormatter() {
                private val xLabels = arrayListOf("Lun", "Mar", "Mer", "Jeu", "Ven", "Sam", "Dim")
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // Truncating the float means x = 6.0 gives "Dim" and x = 0.0 gives "Lun".
                    return xLabels[value.toInt()]
                }
            }
        binding.contentChiffre.chiffreAffaireCurve.data = data
        chartDataChangeAndInvalidate()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val devise = sharedPreferences.getString("devise", "Francs CFA (XOF)")
        // Unlike the year and month views, the heading names the week, but the sum and currency
        // are built the same way.
        binding.contentChiffre.details.loadData(
            "Chiffre d'affaire de la semaine:<br><h1><b>" + sum + "</b></h1> " + devise,
            "text/html; charset=utf-8",
            "utf-8"
        )
    }

}
