/*
 * Injects an activity's dependencies the first time its context becomes available. It checks and
 * sets the activity's injected flag so injection happens at most once per instance. It then casts
 * the activity's generated component to the injector interface for the activity's concrete class
 * and calls that injector's method. The component comes from
 * OnboardingBaseActivity.generatedComponent, which creates the component manager on first use.
 */
package app.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.authentication.AuthenticationActivityInjector;
import app.credits.CreditsActivityInjector;
import app.forgotpassword.result.ForgotPasswordResultActivityInjector;
import app.login.LoginActivityInjector;
import app.map.place.PlaceDetailsActivityInjector;
import app.privacy.PrivacyActivityInjector;
import app.profile.edit.EditProfileActivityInjector;
import app.register.coroutine.RegisterActivityInjector;
import app.splash.SplashActivityInjector;
import forgotpassword.coroutines.ForgotPasswordActivityInjector;
import ui.home.navigation.HomeActivityInjector;
import it.brisalix.espresso.ui.authentication.AuthenticationActivity;
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordActivity;
import it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultActivity;
import it.brisalix.espresso.ui.authentication.login.LoginActivity;
import it.brisalix.espresso.ui.authentication.register.RegisterActivity;
import it.brisalix.espresso.ui.credits.CreditsActivity;
import it.brisalix.espresso.ui.home.HomeActivity;
import it.brisalix.espresso.ui.home.map.place.PlaceDetailsActivity;
import it.brisalix.espresso.ui.home.profile.edit.EditProfileActivity;
import it.brisalix.espresso.ui.onboarding.OnboardingActivity;
import it.brisalix.espresso.ui.privacy.PrivacyActivity;
import it.brisalix.espresso.ui.splash.SplashActivity;

/**
 * Injects the activity as soon as its context is available, before onCreate bodies use
 * injected fields.
 */
public final class OnboardingInjectionListener implements OnContextAvailableListener {
    /**
     * The activity whose injected flag and generated component this listener reads.
     */
    public final OnboardingBaseActivity activity;

    public OnboardingInjectionListener(OnboardingBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The instanceof checks run in order and the first match wins, which matters only if one
     * listed activity class extends another. EspressoComponentBase implements every injector
     * interface used here, so the casts succeed whenever generatedComponent returns such a
     * component.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before the inject call, so an injection that throws is not retried on a
        // later context notification.
        if (!activity.injected) {
            // An activity that matches none of the listed classes still has its flag set but
            // receives no injection.
            activity.injected = true;
            // Each activity is injected by the injector of its own type.
            if (activity instanceof OnboardingActivity)
                ((OnboardingActivityInjector) activity.generatedComponent()).injectActivity((OnboardingActivity) activity);
            else if (activity instanceof SplashActivity)
                ((SplashActivityInjector) activity.generatedComponent()).injectSplashActivity((SplashActivity) activity);
            else if (activity instanceof AuthenticationActivity)
                ((AuthenticationActivityInjector) activity.generatedComponent()).injectAuthenticationActivity((AuthenticationActivity) activity);
            else if (activity instanceof LoginActivity)
                ((LoginActivityInjector) activity.generatedComponent()).injectLoginActivity((LoginActivity) activity);
            else if (activity instanceof RegisterActivity)
                ((RegisterActivityInjector) activity.generatedComponent()).injectRegisterActivity((RegisterActivity) activity);
            else if (activity instanceof ForgotPasswordActivity)
                ((ForgotPasswordActivityInjector) activity.generatedComponent()).injectForgotPasswordActivity((ForgotPasswordActivity) activity);
            else if (activity instanceof ForgotPasswordResultActivity)
                ((ForgotPasswordResultActivityInjector) activity.generatedComponent()).injectForgotPasswordResultActivity((ForgotPasswordResultActivity) activity);
            else if (activity instanceof HomeActivity)
                ((HomeActivityInjector) activity.generatedComponent()).injectHomeActivity((HomeActivity) activity);
            else if (activity instanceof PlaceDetailsActivity)
                ((PlaceDetailsActivityInjector) activity.generatedComponent()).injectPlaceDetailsActivity((PlaceDetailsActivity) activity);
            else if (activity instanceof EditProfileActivity)
                ((EditProfileActivityInjector) activity.generatedComponent()).injectEditProfileActivity((EditProfileActivity) activity);
            else if (activity instanceof CreditsActivity)
                ((CreditsActivityInjector) activity.generatedComponent()).injectCreditsActivity((CreditsActivity) activity);
            else if (activity instanceof PrivacyActivity)
                ((PrivacyActivityInjector) activity.generatedComponent()).injectPrivacyActivity((PrivacyActivity) activity);
        }
    }
}
