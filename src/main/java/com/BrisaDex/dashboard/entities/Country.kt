/*
 * Holds one country's ISO value, name, code and a selection flag, each with a default.
 */
package com.BrisaDex.dashboard.entities

data class Country(
    var countryIso          :String?="000",
    var countryName        :String?="DEFAULT",
    var countryCode      :String?="00",
    var selected     :Boolean=false

) {
    companion object {}
}
