/*
 * Base for the app's fragments: it binds a view model's six observable streams to handler objects
 * built around the fragment, injects the four tab fragments from the Hilt fragment component as
 * they attach, and passes dialog requests up to the hosting activity. Subclasses call
 * observeViewModel once their view exists and may override navigate; each handler receives the
 * fragment itself.
 */
package app.base

import android.content.Context
import androidx.fragment.app.Fragment
import app.favorite.FavoritesFragmentInjector
import app.map.MapFragmentInjector
import app.profile.logout.ProfileFragmentInjector
import app.token.MainFragmentInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import it.brisalix.espresso.ui.home.favorite.FavoritesFragment
import it.brisalix.espresso.ui.home.main.MainFragment
import it.brisalix.espresso.ui.home.map.MapFragment
import it.brisalix.espresso.ui.home.profile.ProfileFragment
import navigation.NavigationEvent
import com.bumptech.glide.RequestManager
import dagger.Lazy

/**
 * A content layout ID of 0 makes the androidx Fragment inflate no layout by itself, so any view
 * must come from a subclass.
 */
abstract class BaseFragment : Fragment(DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Has no initializer here, so reading it before it is assigned throws
     * UninitializedPropertyAccessException; the dagger Lazy builds the RequestManager only on its
     * first get().
     */
    lateinit var glideManager: Lazy<RequestManager>

    /**
     * Uses viewLifecycleOwner, which throws while no view exists, so call it between onCreateView
     * and onDestroyView; the observers are dropped when that view is destroyed.
     */
    protected fun observeViewModel(viewModel: BaseViewModel) {
        // The screens call this on every start; the observers of an earlier call are replaced, not added.
        listOf(viewModel.messageEvents, viewModel.dialogState, viewModel.dialogEvents, viewModel.loadingState,
            viewModel.navigationEvents, viewModel.errorState).forEach { it.removeObservers(viewLifecycleOwner) }
        viewModel.messageEvents.observe(
            viewLifecycleOwner,
            MessageHandler(this)
        )
        viewModel.dialogState.observe(
            viewLifecycleOwner,
            DialogStateHandler(this)
        )
        viewModel.dialogEvents.observe(
            viewLifecycleOwner,
            DialogEventHandler(this)
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            LoadingHandler(this)
        )
        viewModel.navigationEvents.observe(
            viewLifecycleOwner,
            NavigationObserver(this)
        )
        viewModel.errorState.observe(
            viewLifecycleOwner,
            ErrorHandler(this)
        )
    }

    /**
     * A no-op unless a subclass overrides it.
     */
    open fun navigate(navigationTo: NavigationEvent) = Unit

    /**
     * Each tab fragment is injected by the injector of its own type once it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = FragmentComponentManager(this).generatedComponent()
        // Any other subclass matches no branch and gets no injection here; a matching fragment
        // whose component lacks that injector interface fails with ClassCastException.
        when (this) {
            is MainFragment -> (component as MainFragmentInjector).injectMainFragment(this)
            is MapFragment -> (component as MapFragmentInjector).injectMapFragment(this)
            is FavoritesFragment -> (component as FavoritesFragmentInjector).injectFavoritesFragment(this)
            is ProfileFragment -> (component as ProfileFragmentInjector).injectProfileFragment(this)
        }
    }

    fun showDialog(
        titleRes: Int?,
        title: String?,
        message: String,
        ok: String,
        onOk: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        // Nothing happens while the fragment has no activity; a host that is not a BaseActivity
        // throws ClassCastException.
        activity?.run {
            (this as BaseActivity).showErrorDialog(titleRes, title, message, ok, onOk, onCancel)
        }
    }

}
