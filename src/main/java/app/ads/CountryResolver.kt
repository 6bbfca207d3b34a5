/*
 * Builds a country list and resolves the device's country code. loadCountries stores the given
 * codes in shared companion state. On an IO thread it maps each ISO code from Locale to a Country,
 * marks it selected when it is in those codes, puts selected ones first, and delivers the list on
 * the main thread. resolveCountry tries SIM, then network, then locale, and returns the first
 * non-empty code or else the given default.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.util.logMessage
import com.BrisaDex.dashboard.entities.Country
import io.reactivex.Single
import java.util.Comparator
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Resolves local country using device signals and lists all country options.
 */
class CountryResolver {

    companion object CountryLookup {

        /** Builds the list of all countries, those in the stored country list first. */
        private object AllCountriesCallable : Callable<List<Country>> {
            override fun call(): List<Country> {
                val isoCodes = Locale.getISOCountries()
                return isoCodes.map { isoCode -> CountryLookup.lookupCountry(isoCode) }.sortedWith(CountryComparator())
            }

            class CountryComparator : Comparator<Country> {
                override fun compare(item1: Country, item2: Country): Int {
                    // compareValues with reversed arguments orders true before false, and the
                    // stable sort keeps Locale's order within each group.
                    return compareValues(item2.selected, item1.selected)
                }
            }
        }

        /**
         * When this is null, every country is left unselected.
         */
        private var countryCodes: List<String>? = null

        fun loadCountries(list: List<String>?) : Single<List<Country>>
        {
            // The callable reads this field when it runs on the IO thread, so a later call can
            // change the flags of a list still being built.
            countryCodes = list
            return Single.fromCallable(AllCountriesCallable)
                 .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }

        private fun isInCountryList(code: String): Boolean {
            countryCodes?.let {
                // The comparison is exact against Locale's upper-case codes, so "de" in the list
                // would not match "DE".
                return it.any { itemCode -> itemCode == code }
            }
            return false
        }

        private fun lookupCountry(code: String): Country {
            // An empty language gives a locale for the region alone; for example, "DE" yields ISO3
            // "DEU" and a display name in the default locale.
            val locale = Locale("", code)
            return Country(locale.getISO3Country(),
                locale.displayName,
                locale.country,
                isInCountryList(locale.country))
        }

        /**
         * Any exception, such as a failed cast of the service, is printed and yields null, so the
         * next source is tried.
         */
        private fun detectSimCountry(context: Context): String? = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).also {
                logMessage(it.simCountryIso, "detectSIMCountry")
            }.simCountryIso?.ifEmpty { null }
        } catch (cause: Exception) { cause.printStackTrace(); null }

        private fun detectNetworkCountry(context: Context): String? = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).also {
                logMessage(it.networkCountryIso, "detectNetworkCountry")
            }.networkCountryIso?.ifEmpty { null }
        } catch (cause: Exception) { cause.printStackTrace(); null }

        private fun detectLocaleCountry(context: Context): String? = try {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and later, the first locale in the user's list is used.
                context.resources.configuration.locales[0].country
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale.country
            }).also { logMessage(it, "detectLocaleCountry") }.ifEmpty { null }
        } catch (cause: Exception) { cause.printStackTrace(); null }

        /** Resolves country by checking SIM → network → locale → given default */
        fun resolveCountry(context: Context, defaultCountryCode: String): String =
            detectSimCountry(context)
                ?: detectNetworkCountry(context)
                ?: detectLocaleCountry(context)
                ?: defaultCountryCode.also { logMessage(it, "defaultCountryCode") }
    }
}
