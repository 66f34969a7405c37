/*
 * Binds one tutorial step to an image view. The step's icon is loaded through
 * CommonBindingAdapters with the supplied RequestManager, and the step also chooses the image
 * scale type. The two setters set dirty bits (0x1 step, 0x2 request, 0x4 full rebind) and request
 * a rebind; executeBindings applies only what those bits require.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.RequestManager;

import adapters.CommonBindingAdapters;
import it.brisalix.espresso.R;
import it.brisalix.espresso.global.enumeration.TutorialStep;

public final class TutorialStepImageBinding extends TutorialStepBinding {

    // views
    public final AppCompatImageView imageView;
    // dirty flag
    public long mDirtyFlags = -1L;

    public TutorialStepImageBinding(DataBindingComponent bindingComponent, View root) {
        // Two tag-found slots: 0 is the root ConstraintLayout and 1 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TutorialStepImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts with only 0x4 set, which lies in both masks, so the first pass sets the scale
        // type and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 sets the step and id 3 the request; any other id returns false.
        if (variableId == 10) {
            setTutorialStep((TutorialStep) variable);
        } else if (variableId == 3) {
            setImageRequest((RequestManager) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTutorialStep(TutorialStep tutorialStep) {
        this.tutorialStep = tutorialStep;
        synchronized(this) {
            // 0x1 is in both 0x5 and 0x7, so a new step updates the scale type and reloads the
            // image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setImageRequest(RequestManager imageRequest) {
        this.imageRequest = imageRequest;
        synchronized(this) {
            // 0x2 is only in 0x7, so a new request reloads the image but keeps the scale type.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TutorialStep tutorialStep = this.tutorialStep;
        int tutorialStepIcon = 0;
        ImageView.ScaleType tutorialStepScaleTypeCENTERCROPTutorialStepScaleTypeFITCENTER = null;
        boolean tutorialStepScaleTypeCENTERCROPTutorialStepScaleTypeFITCENTERJavaLangObjectNull = false;
        RequestManager ImageRequest = this.imageRequest;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null step leaves the icon at 0, which is still passed to loadImage.
                if (tutorialStep != null) {
                    // read tutorialStep.icon
                    tutorialStepIcon = tutorialStep.getIcon();
                }


            // Example: ESPRESSO_GUIDE gives CENTER_CROP, while any other step, or null, gives
            // FIT_CENTER.
            if((dirtyFlags & 0x5L) != 0) {
                // read tutorialStep == TutorialStep.ESPRESSO_GUIDE
                tutorialStepScaleTypeCENTERCROPTutorialStepScaleTypeFITCENTERJavaLangObjectNull = (tutorialStep) == (TutorialStep.ESPRESSO_GUIDE);
                if(tutorialStepScaleTypeCENTERCROPTutorialStepScaleTypeFITCENTERJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
                // read tutorialStep == TutorialStep.ESPRESSO_GUIDE ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER
                tutorialStepScaleTypeCENTERCROPTutorialStepScaleTypeFITCENTER = tutorialStepScaleTypeCENTERCROPTutorialStepScaleTypeFITCENTERJavaLangObjectNull ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
            }
        }
        // The scale type changes only when the step changes or on a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {

            this.imageView.setScaleType(tutorialStepScaleTypeCENTERCROPTutorialStepScaleTypeFITCENTER);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs whenever any bit is set, so a new step, a new request or a full rebind each
            // reload the image.
            CommonBindingAdapters.loadImage(this.imageView, tutorialStepIcon, ImageRequest);
        }
    }


}
