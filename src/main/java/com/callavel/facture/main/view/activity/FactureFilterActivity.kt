/*
 * Lets the user set an invoice filter (client, invoice type and a start/end date range) and sends
 * it back to the calling screen as intent extras. onCreate reads the previous filter from the
 * launching intent and stores it in the client, start and end fields. initView then shows those
 * fields. The client list screen and the date picker dialogs change the fields and the visible
 * text. onClickFilter packs the current state into a RESULT_OK intent and closes the screen.
 */
package com.callavel.facture.main.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.list.listItems
import com.cynera.mvp.BindTo
import com.cynera.mvp.support.v7.app.AbstractAppCompatActivity
import com.callavel.base.utils.DateTimeFactory
import com.callavel.facta.R
import com.callavel.facture.databinding.ActivityFactureFilterBinding
import com.callavel.facture.main.presenter.ActivityPresenter.FactureFilterActivityPresenter
import com.callavel.facture.main.view.contract.activity.FactureFilterActivityView
import com.callavel.facture.model.entity.Client
import java.util.Calendar
import java.util.Date

@BindTo(FactureFilterActivityPresenter::class)
class FactureFilterActivity : AbstractAppCompatActivity<Any>(), FactureFilterActivityView {

    /* ViewBinding instance */
    private lateinit var binding: ActivityFactureFilterBinding

    /**
     * Null means the criterion is not set; onClickFilter sends a null value as 0L and onCreate
     * reads 0L back as null.
     */
    private var client: Client? = null
    private var start: Date? = null
    private var end: Date? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityFactureFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The "client" extra defaults to 0 when it is absent, and the listener turns that id into
        // a Client or null.
        val listener = listeners.get(FactureFilterActivityView.FactureFilterActivityViewListener::class.java)
        client = listener.getClient(intent.getLongExtra("client", 0))
        // A value of 0 marks an unset date, matching the 0L that onClickFilter writes, so epoch
        // millisecond 0 can never arrive as a real bound.
        end = if (intent.getLongExtra("end", 0) == 0L) null else Date(intent.getLongExtra("end", 0))
        start = if (intent.getLongExtra("start", 0) == 0L) null else Date(intent.getLongExtra("start", 0))
        // initView reads client, start and end, so it must run after they are restored above.
        this.initView()
        this.initClick()
    }

    private fun initClick() {
        binding.content.client.setOnClickListener(this::onClientClick)
        binding.validateFilter.setOnClickListener(this::onClickFilter)
        binding.effacerFilter.setOnClickListener(this::onClickEffacerFilter)
        binding.content.datestart.setOnClickListener(this::onClickDateStart)
        binding.content.dateend.setOnClickListener(this::onClickDateEnd)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(isRemove: Boolean = false) {
        binding.content.typeFacture.setText(if (isRemove) "" else intent.getStringExtra("type"))
        if (client != null) {
            binding.content.nom.text = client?.nom
            binding.content.tel.text = client?.portable
        } else {
            binding.content.nom.text = ""
            binding.content.tel.text = ""
        }
        // An unset date shows as empty text rather than a formatted placeholder.
        binding.content.datestart.setText(start?.let { DateTimeFactory.toLongStringDate(it) } ?: "")
        binding.content.dateend.setText(end?.let { DateTimeFactory.toLongStringDate(it) } ?: "")
    }

    override fun onInitLayout(savedInstanceState: Bundle?) {
    }

    fun onClientClick(view: View) {
        val intent = Intent(this, ClientListActivity::class.java)
        // The request code 12 is the one onActivityResult checks before it reads the picked
        // client.
        startActivityForResult(intent, 12)
    }

    /**
     * Offers three fixed type labels; the chosen text goes into the type field, which
     * onClickFilter later reads as the "type" extra.
     */
    fun onClickType(view: View) {
        MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                .title(text = "Type de facture")
                .icon(res = R.drawable.icons_facture_proforma_50)
                .listItems(items = ArrayList<String>().apply { add("FACTURE"); add("DEVIS"); add("FACTURE PROFORMA") }, disabledIndices = IntArray(0), waitForPositiveButton = false) { dialog, _, text ->
                    binding.content.typeFacture.setText(text)
                    dialog.dismiss()
                }
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 12 && resultCode == RESULT_OK)
            this.returnFromClientSelect(data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun returnFromClientSelect(data: Intent?) {
        // The labels below change only when a client comes back; a result without one leaves the
        // current name and phone on screen.
        this.client = data?.getParcelableExtra("client")
        if (this.client != null) {
            binding.content.nom.text = this.client?.nom
            binding.content.tel.text = this.client?.portable
        }
    }

    fun onClickDateStart(v: View) {
        MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
                .title(text = "Date de début")
                .icon(res = R.drawable.calendrier_24)
                // Only set dates are passed: the picker refuses a bound that is not strictly beyond the current date.
                .datePicker(currentDate = start?.let { Calendar.getInstance().apply { time = it } }, minDate = null, maxDate = end?.let { Calendar.getInstance().apply { time = it } }) { _, dateTime ->
                    start = dateTime.time
                    // maxDate is tied to end, so a start picked here cannot pass the chosen end;
                    // onClickDateEnd applies the same rule with minDate = start.
                    binding.content.datestart.setText(DateTimeFactory.toLongStringDate(start))
                }
                .show()
    }

    fun onClickDateEnd(v: View) {
        MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
                .title(text = "Date de fin")
                .icon(res = R.drawable.calendrier_24)
                .datePicker(currentDate = end?.let { Calendar.getInstance().apply { time = it } }, minDate = start?.let { Calendar.getInstance().apply { time = it } }, maxDate = null) { _, dateTime ->
                    end = dateTime.time
                    binding.content.dateend.setText(DateTimeFactory.toLongStringDate(end))
                }
                .show()
    }

    fun onClickFilter(v: View) {
        val intent = Intent()
        // For example, with no end date and client id 7, the extras are end=0, client=7.
        intent.putExtra("end", end?.time ?: 0L)
        intent.putExtra("start", start?.time ?: 0L)
        intent.putExtra("client", client?.id ?: 0L)
        // An empty type field becomes a null "type" extra rather than "".
        intent.putExtra("type", binding.content.typeFacture.text.toString().takeIf { it != "" })
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Resets the fields and the screen but does not close it. RESULT_OK with an empty intent is
     * set, so leaving afterwards hands the caller a result with no extras.
     */
    fun onClickEffacerFilter(v: View) {
        client = null
        start = null
        end = null
        binding.content.typeFacture.setText("")
        this.initView(true)
        val intent = Intent()
        setResult(RESULT_OK, intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes the screen without setting a result, unless the clear action set
        // one earlier.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
