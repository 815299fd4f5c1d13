package app.repository

object TechnicalDifficultiesError :
    () -> EasyServiceImpl<String> {
    /**
     * Each call builds a new ErrorMessage with the same fixed text.
     */
    override fun invoke(): EasyServiceImpl<String> =
        EasyServiceImpl.ErrorMessage("We are experiencing technical difficulties. Please try again later.")
}
