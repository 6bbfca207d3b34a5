/*
 * Callback that receives the chosen country codes as one string.
 */
package app.callback

interface CountrySelectionListener {
    fun onCountrySelected(countryCodes: String?)
}
