package ui.home.navigation

/**
 * Implemented by the Home activity: a tab fragment tells it which tab is shown.
 */
interface HostActivityCallback {
    /**
     * One call per tab (Main, Map, Profile, Favorites), with no tab index.
     */
    fun selectMainTab()
    fun selectMapTab()
    fun selectProfileTab()
    fun selectFavoritesTab()
}
