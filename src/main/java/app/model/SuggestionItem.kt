/*
 * Wraps one suggestion string as a parcelable SearchSuggestion whose body is that string.
 */
package app.model

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestionItem(private val suggestion: String) : SearchSuggestion {
    override fun getBody(): String = suggestion
}
