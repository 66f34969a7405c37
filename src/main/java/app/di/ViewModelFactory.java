/*
 * Implements the ViewModel component by keeping one ViewModelSupplier per ViewModel class and
 * handing them to Hilt's ViewModel factory as a map keyed by fully qualified class name. The
 * constructor stores the SavedStateHandle and then calls initialize, which creates all sixteen
 * suppliers with indexes 0 to 15. When a supplier's get is called, it switches on its index and
 * constructs a new ViewModel from the application component: the application, a repository from
 * newRepository and the media provider's value. Four ViewModels also get the saved state handle,
 * and MapViewModel also gets a MapRepositoryImp.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.internal.MapBuilder;
import app.repository.MapRepositoryImp;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import it.brisalix.espresso.ui.authentication.AuthenticationViewModel;
import it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordViewModel;
import it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultViewModel;
import it.brisalix.espresso.ui.authentication.login.LoginViewModel;
import it.brisalix.espresso.ui.authentication.register.RegisterViewModel;
import it.brisalix.espresso.ui.credits.CreditsViewModel;
import it.brisalix.espresso.ui.home.HomeViewModel;
import it.brisalix.espresso.ui.home.favorite.FavoritesViewModel;
import it.brisalix.espresso.ui.home.main.MainViewModel;
import it.brisalix.espresso.ui.home.map.MapViewModel;
import it.brisalix.espresso.ui.home.map.place.PlaceDetailsViewModel;
import it.brisalix.espresso.ui.home.profile.ProfileViewModel;
import it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel;
import it.brisalix.espresso.ui.onboarding.OnboardingViewModel;
import it.brisalix.espresso.ui.privacy.PrivacyViewModel;
import it.brisalix.espresso.ui.splash.SplashViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Each ViewModel this class can create needs a supplier field with its own index, a matching case
 * in ViewModelSupplier.get and a key in getHiltViewModelMap; leaving out any of the three makes
 * the ViewModel unreachable or wrongly built.
 */
public final class ViewModelFactory extends ViewModelComponentBase {

  /**
   * The handle for the ViewModel being built; only the edit-profile, forgot-password,
   * place-details and privacy ViewModels receive it.
   */
  public final SavedStateHandle savedStateOwner;

  /**
   * These supplier fields are filled only in initialize; each holds the index that picks its
   * constructor branch in ViewModelSupplier.get, 0 for this one.
   */
  public ViewModelSupplier<AuthenticationViewModel> authenticationViewModelProvider;

  public ViewModelSupplier<CreditsViewModel> creditsViewModelProvider;

  public ViewModelSupplier<EditProfileViewModel> editProfileViewModelProvider;

  public ViewModelSupplier<FavoritesViewModel> favoritesViewModelProvider;

  public ViewModelSupplier<ForgotPasswordResultViewModel> forgotPasswordResultViewModelProvider;

  public ViewModelSupplier<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  public ViewModelSupplier<HomeViewModel> homeViewModelProvider;

  public ViewModelSupplier<LoginViewModel> loginViewModelProvider;

  public ViewModelSupplier<MainViewModel> mainViewModelProvider;

  public ViewModelSupplier<MapViewModel> mapViewModelProvider;

  public ViewModelSupplier<OnboardingViewModel> onboardingViewModelProvider;

  public ViewModelSupplier<PlaceDetailsViewModel> placeDetailsViewModelProvider;

  public ViewModelSupplier<PrivacyViewModel> privacyViewModelProvider;

  public ViewModelSupplier<ProfileViewModel> profileViewModelProvider;

  public ViewModelSupplier<RegisterViewModel> registerViewModelProvider;

  public ViewModelSupplier<SplashViewModel> splashViewModelProvider;

  /**
   * Only the application component is handed on to the suppliers; each supplier reads the saved
   * state handle back from this factory when its get runs.
   */
  public ViewModelFactory(ApplicationComponentImpl appComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateOwner) {
    this.savedStateOwner = savedStateOwner;

    initialize(appComponent);
  }

  /**
   * Each index must agree with the case in ViewModelSupplier.get that builds that field's type. If
   * they disagree, get builds the wrong class, and because the cast to T is unchecked, the error
   * shows up only as a ClassCastException where the caller uses the result.
   */
  private void initialize(ApplicationComponentImpl appComponent) {
    this.authenticationViewModelProvider = new ViewModelSupplier<>(appComponent, this, 0);
    this.creditsViewModelProvider = new ViewModelSupplier<>(appComponent, this, 1);
    this.editProfileViewModelProvider = new ViewModelSupplier<>(appComponent, this, 2);
    this.favoritesViewModelProvider = new ViewModelSupplier<>(appComponent, this, 3);
    this.forgotPasswordResultViewModelProvider = new ViewModelSupplier<>(appComponent, this, 4);
    this.forgotPasswordViewModelProvider = new ViewModelSupplier<>(appComponent, this, 5);
    this.homeViewModelProvider = new ViewModelSupplier<>(appComponent, this, 6);
    this.loginViewModelProvider = new ViewModelSupplier<>(appComponent, this, 7);
    this.mainViewModelProvider = new ViewModelSupplier<>(appComponent, this, 8);
    // For example, mapViewModelProvider gets index 9, so its get falls into case 9 and returns a
    // new MapViewModel.
    this.mapViewModelProvider = new ViewModelSupplier<>(appComponent, this, 9);
    this.onboardingViewModelProvider = new ViewModelSupplier<>(appComponent, this, 10);
    this.placeDetailsViewModelProvider = new ViewModelSupplier<>(appComponent, this, 11);
    this.privacyViewModelProvider = new ViewModelSupplier<>(appComponent, this, 12);
    this.profileViewModelProvider = new ViewModelSupplier<>(appComponent, this, 13);
    this.registerViewModelProvider = new ViewModelSupplier<>(appComponent, this, 14);
    this.splashViewModelProvider = new ViewModelSupplier<>(appComponent, this, 15);
  }

  /**
   * Builds a new map on every call instead of caching one. Because the keys are fully qualified
   * class names, renaming or moving a ViewModel class without updating its string here leaves that
   * ViewModel with no provider in the map.
   */
  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // The capacity hint of 16 matches the sixteen put calls below; change both together when
    // adding a ViewModel.
    MapBuilder providers = MapBuilder.newMapBuilder(16);
    providers.put("it.brisalix.espresso.ui.authentication.AuthenticationViewModel", authenticationViewModelProvider);
    providers.put("it.brisalix.espresso.ui.credits.CreditsViewModel", creditsViewModelProvider);
    providers.put("it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel", editProfileViewModelProvider);
    providers.put("it.brisalix.espresso.ui.home.favorite.FavoritesViewModel", favoritesViewModelProvider);
    providers.put("it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultViewModel", forgotPasswordResultViewModelProvider);
    providers.put("it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordViewModel", forgotPasswordViewModelProvider);
    providers.put("it.brisalix.espresso.ui.home.HomeViewModel", homeViewModelProvider);
    providers.put("it.brisalix.espresso.ui.authentication.login.LoginViewModel", loginViewModelProvider);
    providers.put("it.brisalix.espresso.ui.home.main.MainViewModel", mainViewModelProvider);
    providers.put("it.brisalix.espresso.ui.home.map.MapViewModel", mapViewModelProvider);
    providers.put("it.brisalix.espresso.ui.onboarding.OnboardingViewModel", onboardingViewModelProvider);
    providers.put("it.brisalix.espresso.ui.home.map.place.PlaceDetailsViewModel", placeDetailsViewModelProvider);
    providers.put("it.brisalix.espresso.ui.privacy.PrivacyViewModel", privacyViewModelProvider);
    providers.put("it.brisalix.espresso.ui.home.profile.ProfileViewModel", profileViewModelProvider);
    providers.put("it.brisalix.espresso.ui.authentication.register.RegisterViewModel", registerViewModelProvider);
    providers.put("it.brisalix.espresso.ui.splash.SplashViewModel", splashViewModelProvider);
    return providers.build();
  }

  /**
   * Lazy provider that stores only references and an index, and builds a ViewModel each time get
   * is called; the factory reference gives it the saved state handle.
   */
  public static final class ViewModelSupplier<T> implements Provider<T> {

    public final ApplicationComponentImpl appComponent;

    public final ViewModelFactory viewModelFactory;

    /**
     * Selects which ViewModel get builds; initialize assigns 0 to 15, and any other value reaches
     * the default branch.
     */
    public final int index;

    public ViewModelSupplier(ApplicationComponentImpl appComponent, ViewModelFactory viewModelFactory,
        int index) {
      this.appComponent = appComponent;
      this.viewModelFactory = viewModelFactory;
      this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      switch (index) {
        case 0: // it.brisalix.espresso.ui.authentication.AuthenticationViewModel
        // Every branch passes the application from the application context module first. This
        // branch then passes the repository and the media value. The edit-profile,
        // forgot-password, map, place-details and privacy branches put the media value before the
        // repository instead, to match their constructors.
        return (T) new AuthenticationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 1: // it.brisalix.espresso.ui.credits.CreditsViewModel
        return (T) new CreditsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 2: // it.brisalix.espresso.ui.home.profile.edit.EditProfileViewModel
        // One of the four branches that also pass viewModelFactory.savedStateOwner, read at the
        // moment get runs.
        return (T) new EditProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.mediaProvider.get(), ApplicationComponentImpl.newRepository(appComponent), viewModelFactory.savedStateOwner);

        case 3: // it.brisalix.espresso.ui.home.favorite.FavoritesViewModel
        return (T) new FavoritesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 4: // it.brisalix.espresso.ui.authentication.forgotpassword.result.ForgotPasswordResultViewModel
        return (T) new ForgotPasswordResultViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 5: // it.brisalix.espresso.ui.authentication.forgotpassword.ForgotPasswordViewModel
        return (T) new ForgotPasswordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.mediaProvider.get(), ApplicationComponentImpl.newRepository(appComponent), viewModelFactory.savedStateOwner);

        case 6: // it.brisalix.espresso.ui.home.HomeViewModel
        return (T) new HomeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 7: // it.brisalix.espresso.ui.authentication.login.LoginViewModel
        return (T) new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 8: // it.brisalix.espresso.ui.home.main.MainViewModel
        return (T) new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 9: // it.brisalix.espresso.ui.home.map.MapViewModel
        // Besides the usual three arguments, MapViewModel gets a MapRepositoryImp, built on each
        // call from the application component's API client, preferences and Moshi providers.
        return (T) new MapViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.mediaProvider.get(), ApplicationComponentImpl.newRepository(appComponent), new MapRepositoryImp(appComponent.apiClientProvider.get(), appComponent.preferencesProvider.get(), appComponent.moshiProvider.get()));

        case 10: // it.brisalix.espresso.ui.onboarding.OnboardingViewModel
        return (T) new OnboardingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 11: // it.brisalix.espresso.ui.home.map.place.PlaceDetailsViewModel
        return (T) new PlaceDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.mediaProvider.get(), ApplicationComponentImpl.newRepository(appComponent), viewModelFactory.savedStateOwner);

        case 12: // it.brisalix.espresso.ui.privacy.PrivacyViewModel
        return (T) new PrivacyViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), appComponent.mediaProvider.get(), ApplicationComponentImpl.newRepository(appComponent), viewModelFactory.savedStateOwner);

        case 13: // it.brisalix.espresso.ui.home.profile.ProfileViewModel
        return (T) new ProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 14: // it.brisalix.espresso.ui.authentication.register.RegisterViewModel
        return (T) new RegisterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        case 15: // it.brisalix.espresso.ui.splash.SplashViewModel
        return (T) new SplashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), ApplicationComponentImpl.newRepository(appComponent), appComponent.mediaProvider.get());

        // Reached only for an index outside 0 to 15, which the public constructor does not
        // prevent; the AssertionError carries that index.
        default: throw new AssertionError(index);
      }
    }
  }
}
