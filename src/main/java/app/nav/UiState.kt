package app.nav

/** States of a screen: loading, failed with an error, or idle. */
sealed class UiState {
  object Loading : UiState()
  /**
   * Data class, so two Error states holding the same throwable compare equal.
   */
  data class Error(val throwable: Throwable) : UiState()
  object Idle : UiState()
}
