/*
 * Lists home screen tabs as enum constants with lower camel-case names.
 */
package app.home.tracking

enum class HomeTab {
    fitnessStudio,
    selfReporting,
    evvenex,
    dailyBites,
    more,
    baby2body
}
