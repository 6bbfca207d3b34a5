/*
 * Shows a checkable list of countries that a name search can narrow, and reports the codes of all
 * checked countries. The two lists share the same Country objects: countries is the caller's own
 * list and holds the rows on screen, while filteredCountries is a copy of all of them, taken at
 * construction. The filter searches the copy and rewrites the shown list, and a tap flips the
 * selected flag on the shared object, so checks survive later searches.
 */
package app.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemCountryListOptionBinding
import com.BrisaDex.dashboard.entities.Country

class CountryListAdapter(data: MutableList<Country>) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>(),
    Filterable {

    /**
     * Aliases the list passed in, so filtering clears and refills the caller's list as well.
     */
    private val countries: MutableList<Country> = data
    private val filteredCountries: ArrayList<Country>

    init {
        // A shallow copy that keeps the full set and the same objects; filtering never changes it.
        filteredCountries = ArrayList(countries)
    }

    fun getSelectedCountries(): String {
        val selectedCountries = filteredCountries.filter { it.selected }
        // Reads the full copy, so checked rows hidden by a search still count; checked codes "FR"
        // and "JP" give the string "[FR, JP]".
        return selectedCountries.map { it.countryCode }.toString()
    }

    override fun getFilter(): Filter {
        return countryFilter
    }

    // Searches the full copy of the list; the matches replace the shown countries
    private val countryFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {

            val filteredList: ArrayList<Country> = ArrayList()
            // Null or empty text brings back every country.
            if (constraint.isNullOrEmpty()) {
                filteredList.addAll(filteredCountries)
            } else {
                val filterPattern: String = constraint.toString().trim()
                filteredCountries.forEach {
                    // Case-insensitive match on the trimmed text, so " an " matches both France
                    // and Japan.
                    if (it.countryName!!.contains(filterPattern, true)) {
                        filteredList.add(it)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            countries.clear()
            countries.addAll(results?.values as List<Country>)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        with(holder.binding) {
            countryNameText.text = country.countryName
            optionCheckBox.isChecked = country.selected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = ListItemCountryListOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountryViewHolder(binding)
    }

    inner class CountryViewHolder(val binding: ListItemCountryListOptionBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            binding.rootView.setOnClickListener {
                // Updates the shared object and the checkbox together, so a later rebind shows the
                // same state.
                val country = countries[adapterPosition]
                if (country.selected) {
                    country.selected = false
                    binding.optionCheckBox.isChecked = false
                } else {
                    country.selected = true
                    binding.optionCheckBox.isChecked = true
                }
            }
        }
    }
}
