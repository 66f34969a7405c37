/*
 * Maps layout resource ids and layout tags to binding classes for data binding. getDataBinder
 * builds the binding for a single-root layout by switching on its id. getLayoutId turns a view's
 * layout tag back into an id by reflection on R.layout. collectDependencies adds the library's
 * base-adapters mapper next to this one. Ids this mapper does not know yield null or 0.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.binding.BottomNavBindingImpl;
import app.binding.ChooseDialogBindingImpl;
import app.binding.ConstraintContentBinding;
import app.binding.DialogSimpleBinding;
import app.binding.EditProfileBinding;
import app.binding.EditProfileEmailBinding;
import app.binding.EditProfilePasswordBinding;
import app.binding.EditProfilePersonalDataBinding;
import app.binding.FavoritesBindingImpl;
import app.binding.ForgotPasswordBindingImpl;
import app.binding.ForgotPasswordResultBindingImpl;
import app.binding.LoginBindingImpl;
import app.binding.MainBindingImpl;
import app.binding.MapBindingImpl;
import app.binding.OnboardingBindingImpl;
import app.binding.PlaceDetailsFragmentBinding;
import app.binding.PlaceItemBinding;
import app.binding.PrivacyFragmentBinding;
import app.binding.ProfileBindingImpl;
import app.binding.RegisterBindingImpl;
import app.binding.TutorialStepImageBinding;
import binding.ActivityCreditsBindingImpl;
import binding.AuthenticationBindingImpl;
import databinding.CustomItemViewBindingImpl;
import databinding.CustomToolbarBindingImpl;
import it.brisalix.espresso.R;

/**
 * The layout-to-binding table that the Android Gradle plugin would generate; DataBindingUtil loads
 * it by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The case, not the class name, ties a layout to its binding: activity_home yields
     * BottomNavBindingImpl and activity_splash yields ConstraintContentBinding, so a new layout
     * needs its own case here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_authentification: return new AuthenticationBindingImpl(component, view);
            case R.layout.activity_credits: return new ActivityCreditsBindingImpl(component, view);
            case R.layout.activity_edit_profile: return new EditProfileBinding(component, view);
            case R.layout.activity_forgot_password: return new ForgotPasswordBindingImpl(component, view);
            case R.layout.activity_forgot_password_result: return new ForgotPasswordResultBindingImpl(component, view);
            case R.layout.activity_home: return new BottomNavBindingImpl(component, view);
            case R.layout.activity_login: return new LoginBindingImpl(component, view);
            case R.layout.activity_onboarding: return new OnboardingBindingImpl(component, view);
            case R.layout.activity_place_details: return new PlaceDetailsFragmentBinding(component, view);
            case R.layout.activity_privacy: return new PrivacyFragmentBinding(component, view);
            case R.layout.activity_register: return new RegisterBindingImpl(component, view);
            case R.layout.activity_splash: return new ConstraintContentBinding(component, view);
            case R.layout.custom_item_view: return new CustomItemViewBindingImpl(component, view);
            case R.layout.custom_toolbar: return new CustomToolbarBindingImpl(component, view);
            case R.layout.dialog_custom_choose: return new ChooseDialogBindingImpl(component, view);
            case R.layout.dialog_custom_simple: return new DialogSimpleBinding(component, view);
            case R.layout.fragment_favorites: return new FavoritesBindingImpl(component, view);
            case R.layout.fragment_main: return new MainBindingImpl(component, view);
            case R.layout.fragment_map: return new MapBindingImpl(component, view);
            case R.layout.fragment_profile: return new ProfileBindingImpl(component, view);
            case R.layout.item_place_type: return new PlaceItemBinding(component, view);
            case R.layout.item_tutorial_step: return new TutorialStepImageBinding(component, view);
            case R.layout.layout_edit_email: return new EditProfileEmailBinding(component, view);
            case R.layout.layout_edit_password: return new EditProfilePasswordBinding(component, view);
            case R.layout.layout_edit_personal_data: return new EditProfilePersonalDataBinding(component, view);
            // An unknown id returns null rather than throwing.
            default: return null;
        }
    }

    /**
     * No layout is mapped for several root views, so every id returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags have the form layout/<name>_0. For example, layout/activity_login_0 loses its
     * 7-character prefix and 2-character suffix to give activity_login, and the R.layout field of
     * that name holds the id.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one missing either marker, gives 0, meaning no layout.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * This mapper converts no variable ids; every id gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returned as the only dependency, so the base-adapters mapper is registered alongside
        // this one.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
