package app.base

import androidx.fragment.app.Fragment
import app.common.NavigationEvent
import app.delegate.AutoClearedValue
import com.bumptech.glide.n_2

/**
 * A layout id of 0 means the constructor inflates no layout, so subclasses must supply their own
 * view.
 */
abstract class BaseFragment : Fragment(DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    protected lateinit var requestManager: AutoClearedValue<n_2>

    /**
     * All observers are bound to viewLifecycleOwner, so call this only once the view exists, for
     * example in onViewCreated. Reading viewLifecycleOwner earlier throws IllegalStateException.
     * Binding to the view lifecycle also stops the observers when the view is destroyed.
     */
    protected fun observeViewModel(viewModel: BaseViewModel) {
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

    open fun navigate(navigationTo: NavigationEvent) = Unit

    /**
     * Does nothing when the fragment is detached. The host activity must be a BaseActivity, or the
     * cast throws ClassCastException.
     */
    protected fun showDialog(
        titleRes: Int?,
        title: String?,
        message: String,
        ok: String,
        onOk: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        activity?.run {
            (this as BaseActivity).showErrorDialog(titleRes, title, message, ok, onOk, onCancel)
        }
    }

}
