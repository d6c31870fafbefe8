package app.identity

/**
 * Immutable (though, not guaranteed by the type system) data class
 * capturing identifiers of the container an analytics event relates to.
 *
 * @param id the container id
 * @property type the type of the container, if applicable.
 */
data class AnalyticsContainerData(
  val id: String,
  val type: String?
)
