/*
 * Fills fields of activities for one activity scope, and hands out what those activities, their
 * fragments and their view models need. Every inject method sets glideManager to a lazy wrapper
 * over the application-wide request manager provider, so the shared RequestManager is resolved
 * only when the activity first asks for it; onboarding also gets a new tutorial adapter.
 * fragmentComponentBuilder passes this instance down, so fragment components reach the same
 * application component. getHiltInternalFactoryFactory joins a set of view model class names with
 * a factory context bound to the retained component.
 */
package app.di;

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

import app.tutorial.TutorialStepAdapter;
import android.app.Activity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActivityComponentImpl extends EspressoComponentBase {
  /**
   * Alias of this, handed to FragmentComponentBuilder so that fragment components built here point
   * back at this activity component.
   */
  public final ActivityComponentImpl self = this;

  public final ApplicationComponentImpl applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final Activity module;

  public ActivityComponentImpl(ApplicationComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, Activity module) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.module = module;
  }

  @Override
  public final void injectRegisterActivity(RegisterActivity registerActivity) {
    // DoubleCheck.lazy defers the provider call until glideManager.get() is first called, and
    // returns that same RequestManager on later calls. Because requestManagerProvider is itself
    // memoized, every activity and fragment injected this way ends up with one shared instance.
    registerActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectHomeActivity(HomeActivity homeActivity) {
    homeActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // Returns a new builder on every call and caches nothing, so each fragment component built
    // from it is separate while sharing this activity's application and retained components.
    return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, self);
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The capacity of 16 matches the sixteen names added below, so the list never has to grow.
    List keys = new ArrayList<>(16);
    keys.add("it.brisalix.espresso.ui.authentication.AuthenticationViewModel");
    keys.add("it.brisalix.espresso.ui.credits.CreditsViewModel");
    keys.add("it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel");
    keys.add("it.brisalix.espresso.ui.home.favorite.FavoritesViewModel");
    keys.add("it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultViewModel");
    keys.add("it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordViewModel");
    keys.add("it.brisalix.espresso.ui.home.HomeViewModel");
    keys.add("it.brisalix.espresso.ui.authentication.login.LoginViewModel");
    keys.add("it.brisalix.espresso.ui.home.main.MainViewModel");
    keys.add("it.brisalix.espresso.ui.home.map.MapViewModel");
    keys.add("it.brisalix.espresso.ui.onboarding.OnboardingViewModel");
    keys.add("it.brisalix.espresso.ui.home.map.place.PlaceDetailsViewModel");
    keys.add("it.brisalix.espresso.ui.privacy.PrivacyViewModel");
    keys.add("it.brisalix.espresso.ui.home.profile.ProfileViewModel");
    keys.add("it.brisalix.espresso.ui.authentication.register.RegisterViewModel");
    keys.add("it.brisalix.espresso.ui.splash.SplashViewModel");
    // Picks the smallest read-only set for the count: no names gives the empty set, one gives a
    // singleton, and more, as here with 16, gives an unmodifiable HashSet copy in which a
    // duplicate name would collapse to one entry.
    Set keySet = keys.isEmpty() ? Collections.emptySet()
        : keys.size() == 1 ? Collections.singleton(keys.get(0))
        : Collections.unmodifiableSet(new HashSet<>(keys));
    // The context is tied to the application and retained components rather than to this activity,
    // so view models built through it draw on objects kept in those scopes; each call builds a
    // fresh name set and context.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet,
        new ViewModelFactoryContext(applicationComponent, activityRetainedComponent));
  }

  @Override
  public final void injectPlaceDetailsActivity(PlaceDetailsActivity placeDetailsActivity) {
    placeDetailsActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectActivity(OnboardingActivity onboardingActivity) {
    onboardingActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
    // Unlike glideManager, the adapter is not shared: each injection creates a new
    // TutorialStepAdapter, so two onboarding activities never hold the same instance.
    onboardingActivity.tutorialAdapter = new TutorialStepAdapter();
  }

  @Override
  public final void injectPrivacyActivity(PrivacyActivity privacyActivity) {
    privacyActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
    forgotPasswordActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
    editProfileActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectForgotPasswordResultActivity(
      ForgotPasswordResultActivity forgotPasswordResultActivity) {
    forgotPasswordResultActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectSplashActivity(SplashActivity splashActivity) {
    splashActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectLoginActivity(LoginActivity loginActivity) {
    loginActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectAuthenticationActivity(AuthenticationActivity authenticationActivity) {
    authenticationActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }

  @Override
  public final void injectCreditsActivity(CreditsActivity creditsActivity) {
    creditsActivity.glideManager = DoubleCheck.lazy(applicationComponent.requestManagerProvider);
  }
}
