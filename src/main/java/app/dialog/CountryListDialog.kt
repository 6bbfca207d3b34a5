/*
 * Shows a full-screen dialog that lists countries resolved from the given codes, with a search box
 * and a done button. onCreate inflates the layout, sets up the window, sends each text change to
 * the adapter's filter and the done button to the listener, and then starts loading through
 * CountryResolver. Loaded countries get a default entry inserted at the top, marked selected when
 * the incoming codes contain "00". Subscriptions are held in a CompositeDisposable that dismiss
 * disposes, so results arriving later no longer reach the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.CountryResolver
import app.callback.CountrySelectionListener
import app.dashboard.adapter.CountryListAdapter
import app.ui.binding.CountryListBinding
import app.util.logObject
import app.util.setViewVisible
import com.BrisaDex.R
import com.BrisaDex.app.App
import com.BrisaDex.dashboard.entities.Country
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class CountryListDialog(
    context: Context,
    private val listener: CountrySelectionListener?,
    private val countries: List<String>?
) : Dialog(context) {

    private lateinit var binding: CountryListBinding
    /**
     * Stays null until setupList runs, so filtering and selection do nothing before countries have
     * loaded.
     */
    private var adapter: CountryListAdapter? = null
    private val disposables = CompositeDisposable()

    /**
     * Disposing before the dialog closes stops the load callbacks from touching the binding of a
     * dismissed dialog.
     */
    override fun dismiss() {
        disposables.dispose()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CountryListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootView)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // Set up search input
        binding.searchCountryInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Every keystroke re-filters the list with the whole current text; while the
                // adapter is null, nothing is filtered.
                adapter?.filter?.filter(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Set up confirm button
        binding.doneText.setOnClickListener {
            // Null when the list was never built, and the listener still receives that null.
            val selectedCountries = adapter?.getSelectedCountries()
            listener?.onCountrySelected(selectedCountries)
            dismiss()
        }

        // Load and display countries
        loadCountries()
    }

    /**
     * Passes a mutable copy of the incoming codes to the resolver, sends the result to
     * showCountries and errors to showError, and keeps the subscription so dismiss can dispose it.
     */
    private fun loadCountries() {
        try {
            // Show loading indicator
            setLoading(true)

            // Load countries from helper
            disposables.add(
                CountryResolver.loadCountries(countries?.toMutableList())
                    .subscribe(
                        Consumer<List<Country>> { showCountries(it) },
                        Consumer<Throwable> { showError(it) }
                    )
            )
        } catch (e: Exception) {
            // Only failures thrown while setting up the subscription land here; errors from the
            // stream itself go to showError.
            logObject(e)
        }
    }

    private fun showCountries(countries: List<Country>?) {
        setLoading(false)

        // An empty result hides the loader but builds no list, so the adapter stays null.
        if (countries?.isNotEmpty()!!) {
            setupList(countries.toMutableList())
        }
    }

    private fun setLoading(show: Boolean) {
        binding.progressBar.setViewVisible(show)
    }

    private fun showError(error: Throwable?) {
        setLoading(false)

        if (error != null) {
            logObject(error)
        }
    }

    private fun setupList(countries: MutableList<Country>) {
        binding.countryList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(binding.countryList.context)
        binding.countryList.layoutManager = layoutManager

        // Add divider
        binding.countryList.addItemDecoration(
            DividerItemDecoration(
                App.getAppContext(), LinearLayoutManager.VERTICAL
            )
        )

        // Add the default option at the beginning, selected when "00" is among the codes
        val allCountries = Country(selected = hasDefaultOption())
        // Index 0 keeps the default option above every resolved country. The list is the copy made
        // in showCountries.
        countries.add(0, allCountries)

        // Create adapter
        adapter = CountryListAdapter(countries)

        // Set adapter
        binding.countryList.adapter = adapter
    }

    /**
     * Compares each code with "00" exactly: ["US", "00"] gives true, ["US"] gives false, and a
     * null list gives false.
     */
    private fun hasDefaultOption(): Boolean {
        return countries?.any { it.equals("00") } ?: false
    }
}
