/*
 * Declares the onboarding screen's binding: a button, a ViewPager2, a logo image, three texts and
 * two plain views supplied by a subclass, and two observable slots. It holds two variables, a view
 * model and a Glide RequestManager, each set through an abstract setter and returned as stored by
 * its getter.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.RequestManager;

import it.brisalix.espresso.ui.onboarding.OnboardingViewModel;
import it.brisalix.espresso.ui.shared.view.CustomButton;

public abstract class OnboardingBinding extends ViewDataBinding {
    public OnboardingBinding(Object _bindingComponent, View _root,
            CustomButton nextButton,
            ViewPager2 pager,
            AppCompatImageView logoImage,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView skipText,
            View startLine,
            View endLine) {
        super(_bindingComponent, _root, 2);
        this.nextButton = nextButton;
        this.pager = pager;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.skipText = skipText;
        this.startLine = startLine;
        this.endLine = endLine;
    }
    public final CustomButton nextButton;
    public final ViewPager2 pager;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView skipText;
    public final View startLine;
    public final View endLine;
    protected OnboardingViewModel mViewModel;
    /**
     * Stores the Glide RequestManager given to a subclass's setRequestManager; getRequestManager
     * returns null until then.
     */
    protected RequestManager mRequestManager;
    public abstract void setViewModel(
            OnboardingViewModel vm);

    public abstract void setRequestManager(
            RequestManager vm);

    /**
     * Returns the stored field, which is null before setViewModel runs.
     */
    public OnboardingViewModel getViewModel() {
        return mViewModel;
    }

    public RequestManager getRequestManager() {
        return mRequestManager;
    }

}
