/*
 * Activity component contract: it combines Hilt's activity entry points and fragment-component
 * building with every per-activity injector interface. Because of this, one component object can
 * be cast to whichever injector an activity needs, as OnboardingInjectionListener does.
 */
package app.di;

public abstract class EspressoComponentBase implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.internal.GeneratedComponent, app.authentication.AuthenticationActivityInjector,
    forgotpassword.coroutines.ForgotPasswordActivityInjector, app.forgotpassword.result.ForgotPasswordResultActivityInjector,
    app.login.LoginActivityInjector, app.register.coroutine.RegisterActivityInjector, app.credits.CreditsActivityInjector,
    ui.home.navigation.HomeActivityInjector, app.map.place.PlaceDetailsActivityInjector,
    app.profile.edit.EditProfileActivityInjector, app.tutorial.OnboardingActivityInjector,
    app.privacy.PrivacyActivityInjector, app.splash.SplashActivityInjector {
}
