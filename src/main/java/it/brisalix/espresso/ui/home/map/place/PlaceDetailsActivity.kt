/*
 * Shows the details screen for one place. It binds the layout to PlaceDetailsViewModel and passes
 * the view model's place data and page URL to handlers each time they change. The screen finishes
 * only when a Back navigation event arrives.
 */
package it.brisalix.espresso.ui.home.map.place

import app.tutorial.OnboardingBaseActivity
import activity.PageUrlHandler
import activity.PlaceDetailsHandler
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.PlaceDetailsBinding
import it.brisalix.espresso.R
import navigation.NavigationEvent

class PlaceDetailsActivity : OnboardingBaseActivity() {

    private val viewModel by viewModels<PlaceDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model and lifecycleOwner are set on the binding before the observers are added,
        // so LiveData-bound views follow this activity's lifecycle.
        DataBindingUtil.setContentView<PlaceDetailsBinding>(
            this,
            R.layout.activity_place_details
        ).apply {
            viewModel = this@PlaceDetailsActivity.viewModel
            lifecycleOwner = this@PlaceDetailsActivity
            observeViewModel(this@PlaceDetailsActivity.viewModel)
            animationView.playAnimation()
            // Each emission of placeData goes to a handler built around this binding and activity.
            PlaceDetailsHandler(this, this@PlaceDetailsActivity).also {
                this@PlaceDetailsActivity.viewModel.placeData.observe(this@PlaceDetailsActivity) { place ->
                    it.invoke(place)
                }
            }
            // Each new pageUrl value is handed to the handler that owns the binding.
            PageUrlHandler(this).also {
                this@PlaceDetailsActivity.viewModel.pageUrl.observe(this@PlaceDetailsActivity) { pageUrl ->
                    it.invoke(pageUrl)
                }
            }
        }
    }

    /**
     * Navigation events other than Back are ignored.
     */
    override fun onNavigate(navigationTo: NavigationEvent) {
        when (navigationTo) {
            is NavigationEvent.Back -> finish()
            else -> {}
        }
    }
}
