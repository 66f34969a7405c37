/*
 * Defines three onboarding steps. Each step bundles a title string, a description string, an
 * illustration and a page indicator as Android resource IDs, and the resource annotations let lint
 * check that each Int is the right kind of resource.
 */
package it.brisalix.espresso.global.enumeration

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import it.brisalix.espresso.R

enum class TutorialStep(@StringRes val title: Int,
                        @StringRes val content: Int,
                        @DrawableRes val icon: Int,
                        @DrawableRes val indicator: Int) {
    /**
     * The numbering in the resource names follows declaration order, so the first constant uses
     * the _1 resources and the last uses the _3 resources.
     */
    ESPRESSO_GUIDE(
        title = R.string.onboarding_title_1,
        content = R.string.onboarding_description_1,
        icon = R.drawable.espresso_cup,
        indicator = R.drawable.ic_indicator_1),
    WINES_GUIDE(
        title = R.string.onboarding_title_2,
        content = R.string.onboarding_description_2,
        icon = R.drawable.wine_bottle,
        indicator = R.drawable.ic_indicator_2),
    CHOCOLATE_GUIDE(
        title = R.string.onboarding_title_3,
        content = R.string.onboarding_description_3,
        icon = R.drawable.chocolate,
        indicator = R.drawable.ic_indicator_3)
}
