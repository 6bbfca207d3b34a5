package app.model

/**
 * Data class for FAQ items
 */
data class FaqResponseModel(
    val question: List<String>,
    val answers: List<String>
)
