/*
 * Response holder with an error code and untyped, nullable data of any shape.
 */
package app.sponsor.model

data class SampleResponseModel(
    val errorCode: Int,
    val data: Any?
)
