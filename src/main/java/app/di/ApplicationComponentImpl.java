package app.di;

import android.content.Context;

import app.repository.UserRepositoryImp;

import appcontext.AppContextModule;
import appcontext.AppContexts;

import caching.ScopedProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import data.AppSchedulerProvider;
import data.PreferencesStore;

import debugging.DebugInterceptor;

import http.HttpClient;
import http.Url;

import httputil.Durations;

import inject.Provider;

import it.brisalix.espresso.EspressoApplication;
import it.brisalix.espresso.di.GlideModule;

import json.JsonMapper;

import jsonkotlin.KotlinAdapterFactory;

import logging.LoggingInterceptor;

import network.NetworkLogger;

import remote.ApiClient;
import remote.SelectionHandler;

import rest.BuiltInConverters;
import rest.CallAdapter;
import rest.DefaultCallAdapterFactory;
import rest.FutureCallAdapterFactory;
import rest.OptionalConverterFactory;
import rest.Platform;
import rest.RestClient;
import rest.RestInvocationHandler;

import restjson.JsonConverterFactory;

import schedulers.SchedulerProvider;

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

/**
 * Application-scope component; every provider below is scoped, so each binding is built at most
 * once per component.
 */
public final class ApplicationComponentImpl extends ApplicationComponentBase {
  public final ApplicationComponentImpl self = this;

  public final AppContextModule appModule;

  public final GlideModule glideModule;

  public Provider<LoggingInterceptor> loggingInterceptorProvider;

  public Provider<Context> contextProvider;

  public Provider<JsonMapper> moshiProvider;

  public Provider<PreferencesStore> preferencesProvider;

  public Provider<SelectionHandler> endpointInterceptorProvider;

  public Provider<DebugInterceptor> chuckerInterceptorProvider;

  public Provider<HttpClient> okHttpClientProvider;

  public Provider<RequestManager> requestManagerProvider;

  public Provider<SchedulerProvider> mediaProvider;

  public Provider<RestClient> retrofitProvider;

  public Provider<ApiClient> apiClientProvider;

  public ApplicationComponentImpl(AppContextModule appModule, GlideModule glideModule) {
    this.appModule = appModule;
    this.glideModule = glideModule;
    // Each SwitchingProvider id selects one case in get(); the id, not the assignment order,
    // decides what is built, so ids must stay unique and match their cases.
    this.loggingInterceptorProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 1));
    this.contextProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 4));
    this.moshiProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 5));
    this.preferencesProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 3));
    this.endpointInterceptorProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 2));
    this.chuckerInterceptorProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 6));
    // The HTTP client reads the interceptor providers when first requested, so those fields must
    // be assigned before any get call, which holds because get is never called in this
    // constructor.
    this.okHttpClientProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 0));
    this.requestManagerProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 7));
    this.mediaProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 8));
    this.retrofitProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 10));
    this.apiClientProvider = ScopedProviders.provider(new SwitchingProvider<>(self, 9));
  }

  /**
   * Builds a new repository on each call, though its API client, preferences and JSON mapper are
   * the shared scoped instances.
   */
  public static UserRepositoryImp newRepository(ApplicationComponentImpl applicationComponentImpl) {
    return new UserRepositoryImp(applicationComponentImpl.apiClientProvider.get(), applicationComponentImpl.preferencesProvider.get(), applicationComponentImpl.moshiProvider.get());
  }

  @Override
  public final void injectApplication(EspressoApplication espressoApplication) {
    // Resolving the client here also builds its interceptors, preferences, context and JSON
    // mapper.
    espressoApplication.httpClient = okHttpClientProvider.get();
  }

  @Override
  public final Set<Boolean> emptyBooleanSet() {
    return Collections.emptySet();
  }

  @Override
  public final ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * One class serves every binding by switching on id, avoiding a provider class per binding.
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
      switch (id) {
        case 0: {
          // The logging and debug interceptors are resolved, but only the endpoint interceptor is installed.
          LoggingInterceptor loggingInterceptor = component.loggingInterceptorProvider.get();
          SelectionHandler endpointInterceptor = component.endpointInterceptorProvider.get();
          DebugInterceptor chuckerInterceptor = component.chuckerInterceptorProvider.get();
          HttpClient.Builder builder = new HttpClient.Builder();
          TimeUnit unit = TimeUnit.SECONDS;
          // All three timeouts use the same value from Durations for the given unit.
          builder.connectTimeout = Durations.timeoutMillis(unit);
          builder.writeTimeout = Durations.timeoutMillis(unit);
          builder.readTimeout = Durations.timeoutMillis(unit);
          builder.interceptors.add(endpointInterceptor);
          return (T) new HttpClient(builder);
        }

        case 1: {
          LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new NetworkLogger());
          loggingInterceptor.level = 4;
          return (T) loggingInterceptor;
        }

        case 2: {
          PreferencesStore preferences = component.preferencesProvider.get();
          Context context = component.contextProvider.get();
          return (T) new SelectionHandler(preferences, context);
        }

        case 3: {
          Context context = component.contextProvider.get();
          JsonMapper moshi = component.moshiProvider.get();
          return (T) new PreferencesStore(context, moshi);
        }

        case 4: {
          // The application context is used, never an activity context, so scoped objects hold
          // nothing tied to an activity.
          Context applicationContext = AppContexts.application(component.appModule).getApplicationContext();
          return (T) applicationContext;
        }

        case 5: {
          JsonMapper.Builder builder = new JsonMapper.Builder();
          KotlinAdapterFactory adapterFactory = new KotlinAdapterFactory();
          // The factory goes in at lastOffset, then the offset advances so later additions land
          // after it.
          builder.factories.add(builder.lastOffset++, adapterFactory);
          return (T) new JsonMapper(builder);
        }

        case 6: {
          Context context = component.contextProvider.get();
          return (T) new DebugInterceptor(context);
        }

        case 7: {
          Context context = component.contextProvider.get();
          // Bound to the application context, so this request manager follows the application
          // lifecycle rather than any one screen.
          RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
          return (T) requestManager;
        }

        case 8:
          return (T) new AppSchedulerProvider();

        case 9: {
          RestClient retrofit = component.retrofitProvider.get();
          // A dynamic proxy can only implement interfaces, so a class type fails here.
          if (!ApiClient.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
          }
          ArrayDeque deque = new ArrayDeque<>(1);
          deque.add(ApiClient.class);
          // Walks ApiClient and every super-interface breadth-first; any generic one rejects the
          // whole type.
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
          // With eager validation every non-static method is parsed now, so a bad declaration
          // fails at creation rather than first call; default methods are skipped when Java 8
          // types exist.
          if (retrofit.validateEagerly) {
            Platform platform = Platform.current;
            for (Method method : ApiClient.class.getDeclaredMethods()) {
              if (!(platform.hasJava8Types && method.isDefault())
                  && !Modifier.isStatic(method.getModifiers())) {
                retrofit.loadServiceMethod(method);
              }
            }
          }
          Object service = Proxy.newProxyInstance(ApiClient.class.getClassLoader(), new Class[]{ApiClient.class},
              new RestInvocationHandler(retrofit));
          return (T) service;
        }

        case 10: {
          HttpClient httpClient = component.okHttpClientProvider.get();
          JsonMapper moshi = component.moshiProvider.get();
          Platform platform = Platform.current;
          ArrayList converterFactories = new ArrayList<>();
          ArrayList callAdapterFactories = new ArrayList<>();
          converterFactories.add(new JsonConverterFactory(moshi));
          Url.Builder urlBuilder = new Url.Builder();
          urlBuilder.parse(null, "https://api.example/");
          Url baseUrl = urlBuilder.build();
          List<String> pathSegments = baseUrl.pathSegments;
          if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
          }
          Executor callbackExecutor = platform.defaultCallbackExecutor();
          ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
          DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
          int java8Types = platform.hasJava8Types ? 1 : 0;
          // With Java 8 types the future adapter is listed before the default one, so it is tried
          // first.
          allCallAdapterFactories.addAll(java8Types != 0
              ? Arrays.asList(new CallAdapter.Factory[]{FutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory})
              : Collections.singletonList(defaultCallAdapterFactory));
          // Capacity is the user converters plus built-ins plus one optional converter when Java 8
          // types exist; with one JSON factory that is 3, or 2 without.
          ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + java8Types);
          // Built-in converters stay first so they take precedence over the JSON converter.
          allConverterFactories.add(new BuiltInConverters());
          allConverterFactories.addAll(converterFactories);
          allConverterFactories.addAll(java8Types != 0
              ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
              : Collections.emptyList());
          return (T) new RestClient(httpClient, baseUrl, Collections.unmodifiableList(allConverterFactories),
              Collections.unmodifiableList(allCallAdapterFactories));
        }

        // Reached only if an id has no case above.
        default: throw new AssertionError(id);
      }
    }
  }
}
