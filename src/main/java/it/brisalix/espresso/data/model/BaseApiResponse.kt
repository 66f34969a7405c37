package it.brisalix.espresso.data.model

/**
 * Envelope of every API answer.
 */
data class BaseApiResponse<T>(
    val payload: T,
    val message: String,
    val status: Boolean,
    val errors: List<String> = emptyList()
)
