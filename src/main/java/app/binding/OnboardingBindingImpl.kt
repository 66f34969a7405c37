/*
 * Binds an onboarding screen layout to an OnboardingViewModel and a Glide RequestManager. The view
 * model's currentStep and currentIndex LiveData and the two setters each set a bit in mDirtyFlags
 * under a lock, and each requests a rebind. executeBindings consumes those bits and refreshes only
 * the affected parts: the pager position, the pager's step list, the indicator image and the two
 * texts. Taps on the skip text and the end line reach onClick, which either skips onboarding in a
 * coroutine or advances one step.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import adapters.AnimationBindingAdapters
import adapters.CommonBindingAdapters
import callback.ClickListener
import com.bumptech.glide.RequestManager
import it.brisalix.espresso.R
import it.brisalix.espresso.global.enumeration.TutorialStep
import it.brisalix.espresso.ui.onboarding.OnboardingViewModel
import it.brisalix.espresso.ui.shared.view.CustomButton
import kotlinx.coroutines.launch
import listener.DataAdapterListener

@Suppress("DEPRECATION")
class OnboardingBindingImpl private constructor(container: DataBindingComponent?, view: View, bindings: Array<Any?>) : OnboardingBinding(
    container,
    view,
    bindings[7] as CustomButton,
    bindings[2] as ViewPager2,
    bindings[3] as AppCompatImageView,
    bindings[5] as AppCompatTextView,
    bindings[4] as AppCompatTextView,
    bindings[6] as AppCompatTextView,
    bindings[9] as View,
    bindings[1] as View
), ClickListener.ClickHandler {

    /**
     * mapBindings fills an 11-slot view array that the primary constructor indexes; sViewsWithIds
     * supplies slots 8 to 10 by resource id.
     */
    constructor(container: DataBindingComponent?, view: View) : this(container, view, ViewDataBinding.mapBindings(container, view, 11, null, sViewsWithIds))

    /**
     * Bits: 0x1 currentStep, 0x2 currentIndex, 0x4 request manager, 0x8 view model, 0x10 full
     * refresh.
     */
    var mDirtyFlags = -1L

    val mCallback8: ClickListener
    val mCallback7: ClickListener

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var requestManager = mRequestManager
        var viewModel = mViewModel
        // The mask 0x1d leaves out only the page index bit, so a new request manager (0x4) also
        // re-reads currentStep and reloads the image.
        val stepFlags = dirtyFlags and 0x1dL
        var title = 0
        var pageIndex = 0
        var currentStepIndicator = 0
        var currentStepContent = 0
        var steps: List<TutorialStep>? = null

        if ((dirtyFlags and 0x1fL) != 0L) {

            if (stepFlags != 0L) {
                updateLiveDataRegistration(0, viewModel?.currentStep)
                val currentStep = viewModel?.currentStep?.value

                // The texts depend on 0x19, which excludes 0x4. Example: flags 0x4 give stepFlags
                // 0x4, so the image reloads while the texts stay unchanged.
                if ((dirtyFlags and 0x19L) != 0L && currentStep != null) {
                    title = currentStep.title
                    currentStepContent = currentStep.content
                }
                // With no current step, the indicator stays 0 and loadImage still receives 0.
                currentStepIndicator = currentStep?.indicator ?: 0
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                updateLiveDataRegistration(1, viewModel?.currentIndex)
                // A null index falls back to page 0.
                pageIndex = viewModel?.currentIndex?.value ?: 0
            }
            if ((dirtyFlags and 0x18L) != 0L && viewModel != null) {
                // steps is read directly and not observed, so it refreshes only when a view model
                // is set or on a full refresh.
                steps = viewModel.steps
            }
        }
        if ((dirtyFlags and 0x10L) != 0L) {
            this.endLine.setOnClickListener(mCallback8)
            this.skipText.setOnClickListener(mCallback7)
            AnimationBindingAdapters.setAnimated(endLine, true, false)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            pager.currentItem = pageIndex
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            // The step list is pushed only when it is non-null and the pager's adapter implements
            // DataAdapterListener.
            if (steps != null && pager.adapter is DataAdapterListener<*>) {
                val adapter = pager.adapter
                @Suppress("UNCHECKED_CAST")
                (adapter as DataAdapterListener<TutorialStep>).setData(steps)
            }
        }
        if (stepFlags != 0L) {
            CommonBindingAdapters.loadImage(logoImage, currentStepIndicator, requestManager)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            titleText.setText(currentStepContent)
            subtitleText.setText(title)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * 16 (0x10) is included in every tested mask, so the next pass refreshes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Slot 0 is currentStep and slot 1 is currentIndex; a change counts only for fieldId 0.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onChangeViewModelPageIndex(fieldId)
            }
        }
        return false
    }

    /**
     * Id 12 sets the view model and id 3 sets the request manager; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            12 -> setViewModel(variable as OnboardingViewModel?)
            3 -> setRequestManager(variable as RequestManager?)
            else -> return false
        }
        return true
    }

    override fun setRequestManager(requestManager: RequestManager?) {
        mRequestManager = requestManager
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setViewModel(viewModel: OnboardingViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    fun onChangeViewModelPageIndex(localFieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Source 1 is mCallback7 on skipText and runs skipOnboarding in the view model's scope; source
     * 2 is mCallback8 on endLine.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel

                if (viewModel != null)
                    viewModel.scope.launch { viewModel.skipOnboarding() }
            }
            2 -> {
                val viewModel = mViewModel

                viewModel?.goToNextStep()
            }
        }
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.imageOnboardingTitle, 8)
            sViewsWithIds.put(R.id.viewOnboardingClickArea, 9)
            sViewsWithIds.put(R.id.imageOnboardingRectangle, 10)
        }
    }

    /**
     * Clears the views' tags, including the root at slot 0, and registers this binding on the
     * root. It then builds the click callbacks and schedules the first full pass.
     */
    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.pager.setTag(null)
        this.logoImage.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.skipText.setTag(null)
        this.endLine.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback8 = ClickListener(this, 2)
        mCallback7 = ClickListener(this, 1)
        invalidateAll()
    }
}
