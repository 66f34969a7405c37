/*
 * Builds and keeps the application-wide objects: the HTTP client and its interceptors, Moshi,
 * preference storage, the Glide request manager, a dispatcher provider, Retrofit and the API
 * client. Each sits behind a memoized provider that wraps a SwitchingProvider holding a numeric
 * id. The switch in get() builds the object for that id and pulls its own dependencies from the
 * component's other providers, so nothing is created until first asked for, and then only once.
 * Lower scopes read these providers directly, and newRepository assembles a UserRepositoryImp from
 * three of them.
 */
package app.di;

import android.content.Context;

import app.repository.UserRepositoryImp;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import dagger.internal.DoubleCheck;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.security.DispatcherProvider;
import app.common.PreferencesStore;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import it.brisalix.espresso.EspressoApplication;
import it.brisalix.espresso.di.GlideModule;

import com.squareup.moshi.Moshi;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import app.network.ApiClient;
import remote.EndpointInterceptor;

import retrofit2.Retrofit;

import retrofit2.converter.moshi.MoshiConverterFactory;

import core.SchedulerProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ApplicationComponentImpl extends ActivityComponentBase {
  public final ApplicationComponentImpl self = this;

  public final ApplicationContextModule appModule;

  public final GlideModule glideModule;

  public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public Provider<Context> contextProvider;

  public Provider<Moshi> moshiProvider;

  public Provider<PreferencesStore> preferencesProvider;

  public Provider<EndpointInterceptor> endpointInterceptorProvider;

  public Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<RequestManager> requestManagerProvider;

  public Provider<SchedulerProvider> mediaProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ApiClient> apiClientProvider;

  public ApplicationComponentImpl(ApplicationContextModule appModule, GlideModule glideModule) {
    this.appModule = appModule;
    this.glideModule = glideModule;
    // Construction only wraps providers and invokes none of them, so assignment order does not
    // matter as long as every field is set before the first get(). The ids do not follow field
    // order, for example okHttpClientProvider uses 0 and loggingInterceptorProvider uses 1, and
    // each id must match its case in SwitchingProvider.get.
    this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 1));
    this.contextProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
    this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 5));
    this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
    this.endpointInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 2));
    this.chuckerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 0));
    this.requestManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 7));
    this.mediaProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 8));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 10));
    this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
  }

  /**
   * Returns a new repository on each call, but its three arguments come from memoized providers,
   * so every repository shares one API client, one preference store and one Moshi. On first use,
   * this call starts the chain 9, then 10, then 0, which builds Retrofit and the HTTP client.
   */
  public static UserRepositoryImp newRepository(ApplicationComponentImpl applicationComponentImpl) {
    return new UserRepositoryImp(applicationComponentImpl.apiClientProvider.get(), applicationComponentImpl.preferencesProvider.get(), applicationComponentImpl.moshiProvider.get());
  }

  @Override
  public final void injectApplication(EspressoApplication espressoApplication) {
    // Resolving the client here builds it at application injection time, together with every
    // interceptor case 0 asks for.
    espressoApplication.httpClient = okHttpClientProvider.get();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * A single provider class serves all application bindings, and the id chooses which object get()
   * builds. On its own, each get() builds a new object, which is why the constructor above only
   * ever uses it wrapped in DoubleCheck.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponentImpl component;

    public final int id;

    public SwitchingProvider(ApplicationComponentImpl component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Dependencies between cases: 0 needs 1, 2 and 6; 2 needs 3 and 4; 3 needs 4 and 5; 6 and 7
      // need 4; 10 needs 0 and 5; 9 needs 10. There is no cycle, so a first get() on 9 resolves
      // 10, then 0, which builds 1, then 2 (building 3, 4 and 5), then 6.
      switch (id) {
        case 0: {
          // The logging and debug interceptors are resolved, but only the endpoint interceptor is installed.
          HttpLoggingInterceptor loggingInterceptor = component.loggingInterceptorProvider.get();
          EndpointInterceptor endpointInterceptor = component.endpointInterceptorProvider.get();
          ChuckerInterceptor chuckerInterceptor = component.chuckerInterceptorProvider.get();
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.SECONDS;
          // All three timeouts use the same value for the given unit.
          builder.connectTimeout(60, unit);
          builder.writeTimeout(60, unit);
          builder.readTimeout(60, unit);
          builder.interceptors().add(endpointInterceptor);
          return (T) builder.build();
        }

        case 1: {
          HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
          loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
          return (T) loggingInterceptor;
        }

        case 2: {
          PreferencesStore preferences = component.preferencesProvider.get();
          Context context = component.contextProvider.get();
          return (T) new EndpointInterceptor(preferences, context);
        }

        case 3: {
          Context context = component.contextProvider.get();
          Moshi moshi = component.moshiProvider.get();
          return (T) new PreferencesStore(context, moshi);
        }

        case 4: {
          // Uses the application's context rather than an activity's, so singletons that keep it
          // do not keep an activity alive.
          Context applicationContext = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule).getApplicationContext();
          return (T) applicationContext;
        }

        case 5: {
          Moshi.Builder builder = new Moshi.Builder();
          KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
          // The same Moshi, with Kotlin reflection adapters, is shared by the preference store,
          // Retrofit's converter and the repository.
          builder.add(adapterFactory);
          return (T) builder.build();
        }

        case 6: {
          Context context = component.contextProvider.get();
          return (T) new ChuckerInterceptor(context);
        }

        case 7: {
          Context context = component.contextProvider.get();
          // Because the context passed in is the application context, Glide returns its
          // application-level RequestManager, which follows the application's lifecycle rather
          // than any activity's.
          RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
          return (T) requestManager;
        }

        case 8:
          return (T) new DispatcherProvider();

        case 9: {
          Retrofit retrofit = component.retrofitProvider.get();
          // Retrofit.create accepts only interfaces, so a class declaration stops here with an
          // IllegalArgumentException before any service is built.
          if (!ApiClient.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
          }
          ArrayDeque deque = new ArrayDeque<>(1);
          deque.add(ApiClient.class);
          // Walks ApiClient and every interface it extends, breadth first, and rejects any of them
          // that declares type parameters. For example, if ApiClient extended a generic Base<T>,
          // the message would read "Type parameters are unsupported on Base which is an interface
          // of ApiClient", with fully qualified names.
          while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
              StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
              message.append(candidate.getName());
              if (candidate != ApiClient.class) {
                message.append(" which is an interface of ");
                message.append(ApiClient.class.getName());
              }
              throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
          }
          Object service = retrofit.create(ApiClient.class);
          return (T) service;
        }

        case 10: {
          OkHttpClient httpClient = component.okHttpClientProvider.get();
          Moshi moshi = component.moshiProvider.get();
          // The API base address: the "api.base.url" setting, by default the production server.
          HttpUrl baseUrl = HttpUrl.get(System.getProperty("api.base.url", "https://api.example/"));
          List<String> pathSegments = baseUrl.pathSegments();
          // HttpUrl reports a trailing slash as an empty last path segment. A base path of /v1/
          // gives the segments v1 and an empty one, so it passes; /v1 gives only v1, so it throws.
          if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
          }
          return (T) new Retrofit.Builder().client(httpClient).baseUrl(baseUrl)
              .addConverterFactory(MoshiConverterFactory.create(moshi)).build();
        }

        // Reached only for an id that has no case above, such as a new provider given an id past
        // 10.
        default: throw new AssertionError(id);
      }
    }
  }
}
