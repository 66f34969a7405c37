package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.n_2;

import it.brisalix.espresso.global.enumeration.TutorialStep;

/**
 * Base for tutorial-step bindings: holds the step and the image request used to load its picture.
 */
public abstract class TutorialStepBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public TutorialStep tutorialStep;
    public n_2 imageRequest;

    static {
        DEFAULT_VALUE = 0;
    }

    public TutorialStepBinding(View _root, Object _bindingComponent) {
        // Zero observed LiveData slots: the step and request are plain variables set through
        // setters.
        super(0, _root, _bindingComponent);
    }

    public abstract void setTutorialStep(TutorialStep tutorialStep);

    public abstract void setImageRequest(n_2 imageRequest);

}
