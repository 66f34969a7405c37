/*
 * Abstract binding for one tutorial step item that holds the step and the Glide RequestManager
 * used for its image. The static inflate builds it from the item_tutorial_step layout with the
 * default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;

import it.brisalix.espresso.global.enumeration.TutorialStep;

public abstract class TutorialStepBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public TutorialStep tutorialStep;
    public RequestManager imageRequest;

    static {
        DEFAULT_VALUE = 0;
    }

    public TutorialStepBinding(View _root, Object _bindingComponent) {
        // Zero observed-field slots: the step and the request are plain variables, so only their
        // setters trigger rebinds.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setTutorialStep(TutorialStep tutorialStep);

    public abstract void setImageRequest(RequestManager imageRequest);

    public static TutorialStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, it.brisalix.espresso.R.layout.item_tutorial_step, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
