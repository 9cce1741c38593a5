/*
 * Hand-wired object graph behind AppComponent. The constructor creates every provider once and
 * wraps most of them in DoubleCheck, so each yields a single instance for this component. A
 * DelegateFactory lets Retrofit refer to the HTTP client before the client's provider exists. The
 * inject methods then read those providers and, on every call, build new repositories, API proxies
 * and view-model factories for the target they receive. Instances come from builder(), which
 * demands an ApplicationHolder; NetworkModule is only null-checked or passed to providers here.
 */
package app.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.remote.interceptors.AuthInterceptor;
import app.data.remote.interceptors.AuthInterceptorFactory;
import app.data.remote.interceptors.DeviceInfoInterceptorFactory;

import app.data.repository.MaintenanceRepository;
import app.data.repository.PlateRepository;
import app.data.repository.RepositoryFactory;
import app.data.repository.UserRepository;
import app.data.repository.ZoneRepository;

import app.di.providers.ApiServiceProvider;
import app.di.providers.ApplicationHolder;
import app.di.providers.AppModule;
import app.di.providers.ContextProvider;
import app.di.providers.CryptoPreferencesProvider;
import app.di.providers.DatabaseProvider;
import app.di.providers.GsonProvider;
import app.di.providers.LoggerProvider;
import app.di.providers.LoggingInterceptorProvider;
import app.di.providers.NetworkModule;
import app.di.providers.OkHttpClientProvider;
import app.di.providers.RetrofitProvider;

import app.dialog.ChangePasswordDialog;

import app.prefs.SessionPreferences;

import app.viewmodel.AccountViewModel;
import app.viewmodel.AreaCreditViewModel;
import app.viewmodel.AreaParkViewModel;
import app.viewmodel.ChangePasswordViewModel;
import app.viewmodel.EditUserViewModel;
import app.viewmodel.PlateDebtViewModel;
import app.viewmodel.PlatesViewModel;
import app.viewmodel.ResetPasswordViewModel;
import app.viewmodel.SignInConfirmViewModel;
import app.viewmodel.SignInRequestViewModel;
import app.viewmodel.SignUpConfirmViewModel;
import app.viewmodel.SignUpRequestViewModel;
import app.viewmodel.TransactionsViewModel;
import app.viewmodel.UserViewModel;
import app.viewmodel.ZoneViewModel;

import app.data.remote.auth.TokenAuthenticator;
import app.data.remote.auth.TokenAuthenticatorFactory;
import app.data.remote.api.AreaApi;
import app.data.remote.api.MaintenanceApi;
import app.data.remote.api.UserApi;
import app.data.remote.api.ZoneApi;

import ir.welsaza.wellevex.people.PeopleApplication;
import ir.welsaza.wellevex.people.activity.AreaCreditActivity;
import ir.welsaza.wellevex.people.activity.AreaDebtActivity;
import ir.welsaza.wellevex.people.activity.AreaParkActivity;
import ir.welsaza.wellevex.people.activity.EditUserActivity;
import ir.welsaza.wellevex.people.activity.MainActivity;
import ir.welsaza.wellevex.people.activity.ParkStatusActivity;
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;
import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;
import ir.welsaza.wellevex.people.activity.SignInRequestActivity;
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;
import ir.welsaza.wellevex.people.activity.SignUpRequestActivity;
import ir.welsaza.wellevex.people.activity.SplashActivity;
import ir.welsaza.wellevex.people.activity.TransactionsActivity;
import ir.welsaza.wellevex.people.data.local.Database;
import ir.welsaza.wellevex.people.fragment.AccountFragment;
import ir.welsaza.wellevex.people.fragment.MapFragment;
import ir.welsaza.wellevex.people.fragment.PlatesFragment;
import ir.welsaza.wellevex.people.service.FcmService;

import java.util.Objects;

import javax.inject.Provider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import com.google.gson.Gson;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Stored without DoubleCheck, unlike the scoped fields; the same factory object also goes into
     * the OkHttp client provider.
     */
    public Provider<TokenAuthenticator> tokenAuthenticatorProvider;
    /**
     * Scoped, so the Database is built on the first get() and reused afterwards; only FcmService
     * injection reads it.
     */
    public Provider<Database> databaseProvider;
    /**
     * injectMap reads the application from this holder directly to get its application context.
     */
    public final ApplicationHolder applicationHolder;
    public Provider<UserApi> apiServiceProvider;
    /**
     * One provider shared by the preferences, token authenticator and database providers.
     */
    public Provider<Context> contextProvider;
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public Provider<HttpLoggingInterceptor.Logger> loggerProvider;
    /**
     * Holds the DelegateFactory placeholder, not the real client provider. Its get() throws
     * IllegalStateException until setDelegate runs at the end of the constructor, and after that
     * it forwards to the scoped client.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Scoped Gson shared by Retrofit's provider and by the FcmService, map, park-status and splash
     * injections.
     */
    public Provider<Gson> gsonProvider;
    /**
     * Scoped, so the auth interceptor, the token authenticator, the SessionPreferences wrappers
     * and the screens all share one SharedPreferences object.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Not scoped: each get() builds a new AuthInterceptor, but all of them read the one shared
     * SharedPreferences.
     */
    public Provider<AuthInterceptor> authInterceptorProvider;
    public final NetworkModule networkModule;
    /**
     * Scoped, so every API proxy built in the create methods, injectMap and injectFcmService comes
     * from one Retrofit.
     */
    public Provider<Retrofit> retrofitProvider;
    /**
     * The same factory object goes to the token authenticator; the inject methods build their
     * UserRepository through createUserRepository instead.
     */
    public Provider<UserRepository> repositoryProvider;

    /**
     * The steps run in dependency order. The HTTP client needs the token authenticator, which
     * needs UserRepository, which needs Retrofit, which needs the client. The DelegateFactory placeholder
     * created first breaks that cycle.
     */
    private DaggerAppComponent(ApplicationHolder applicationHolder, NetworkModule networkModule, AppModule appModule) {
        this.networkModule = networkModule;
        this.applicationHolder = applicationHolder;
        // Created first because the logging interceptor provider takes this exact instance.
        LoggerProvider loggerProvider = new LoggerProvider(networkModule);
        this.loggerProvider = loggerProvider;
        this.loggingInterceptorProvider = new LoggingInterceptorProvider(networkModule, loggerProvider);
        ContextProvider contextProvider = new ContextProvider(applicationHolder);
        this.contextProvider = contextProvider;
        // Held as a raw Provider so the variable can be reassigned to its DoubleCheck wrapper; the
        // same pattern repeats for Gson, Retrofit, the client and the database.
        Provider preferencesProvider = new CryptoPreferencesProvider(applicationHolder, contextProvider);
        // A provider that is already a DoubleCheck is not wrapped a second time.
        if (!(preferencesProvider instanceof DoubleCheck)) {
            // DoubleCheck.provider caches the first SharedPreferences built and returns it on
            // every later get(), from any thread.
            preferencesProvider = DoubleCheck.provider(preferencesProvider);
        }
        this.sharedPreferencesProvider = preferencesProvider;
        // Built from the scoped preferences provider, so it has to come after the wrapping above.
        this.authInterceptorProvider = new AuthInterceptorFactory(preferencesProvider);
        // Delegate for the HTTP client, filled in once its own dependencies exist.
        this.okHttpClientProvider = new DelegateFactory<>();
        Provider gsonProvider = new GsonProvider(networkModule);
        if (!(gsonProvider instanceof DoubleCheck)) {
            gsonProvider = DoubleCheck.provider(gsonProvider);
        }
        this.gsonProvider = gsonProvider;
        // Retrofit receives the placeholder while it is still empty. A client exists behind it
        // only after setDelegate below.
        Provider retrofitProvider = new RetrofitProvider(networkModule, this.okHttpClientProvider, gsonProvider);
        if (!(retrofitProvider instanceof DoubleCheck)) {
            retrofitProvider = DoubleCheck.provider(retrofitProvider);
        }
        this.retrofitProvider = retrofitProvider;
        // Everything from here to setDelegate only creates provider objects. The constructor calls
        // no get(), so the empty placeholder is never read while the graph is being wired.
        ApiServiceProvider apiServiceProvider = new ApiServiceProvider(networkModule, retrofitProvider);
        this.apiServiceProvider = apiServiceProvider;
        RepositoryFactory repositoryFactory = new RepositoryFactory(apiServiceProvider);
        this.repositoryProvider = repositoryFactory;
        // Receives repositoryFactory, which leads back through Retrofit to the client placeholder;
        // this is the link that makes the graph circular.
        TokenAuthenticatorFactory tokenAuthenticatorFactory = new TokenAuthenticatorFactory(this.contextProvider, this.sharedPreferencesProvider, repositoryFactory);
        this.tokenAuthenticatorProvider = tokenAuthenticatorFactory;
        // Takes the logging, auth and device-info interceptor providers and the authenticator
        // factory built above, so it can only be created after all of them.
        Provider okHttpClientDelegate = new OkHttpClientProvider(networkModule, this.loggingInterceptorProvider, this.authInterceptorProvider, DeviceInfoInterceptorFactory.SingletonHolder.instance, tokenAuthenticatorFactory);
        if (!(okHttpClientDelegate instanceof DoubleCheck)) {
            // Wrapped so exactly one OkHttpClient exists per component. Retrofit reaches it
            // through the placeholder, and injectApplication, injectMap and injectSplash reach it
            // through okHttpClientProvider.
            okHttpClientDelegate = DoubleCheck.provider(okHttpClientDelegate);
        }
        // The placeholder may be filled only once; filling it again throws IllegalStateException.
        // The placeholder is filled last, after everything the client depends on has been built.
        DelegateFactory.setDelegate(this.okHttpClientProvider, okHttpClientDelegate);
        // The database depends only on appModule and the context, so its place after the client
        // does not affect the cycle.
        Provider databaseProvider = new DatabaseProvider(appModule, this.contextProvider);
        // Same scoping as the other providers, written as a conditional expression.
        this.databaseProvider = !(databaseProvider instanceof DoubleCheck) ? DoubleCheck.provider(databaseProvider) : databaseProvider;
    }

    /**
     * Start of construction; build() fails with IllegalStateException unless applicationHolder has
     * been set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wraps the scoped SharedPreferences in a new SessionPreferences on each call; only the
     * reset-password, sign-in-confirm and sign-up-confirm screens receive this wrapper.
     */
    public final SessionPreferences createPreferencesStore() {
        return new SessionPreferences(this.sharedPreferencesProvider.get());
    }

    /**
     * Builds an AreaApi proxy from the shared Retrofit and a new PlateRepository around it on each
     * call. The NetworkModule is only null-checked and never asked for anything.
     */
    public final PlateRepository createPlateRepository() {
        NetworkModule module = this.networkModule;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit.create throws IllegalArgumentException if the type passed is not an interface.
        AreaApi areaApi = retrofit.create(AreaApi.class);
        Objects.requireNonNull(areaApi, "Cannot return null from a non-@Nullable @Provides method");
        return new PlateRepository(areaApi);
    }

    /**
     * Same steps as createPlateRepository but with UserApi, bypassing apiServiceProvider. Thirteen
     * of the nineteen inject methods call it, so each of those injections gets its own repository.
     */
    public final UserRepository createUserRepository() {
        NetworkModule module = this.networkModule;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        UserApi userApi = retrofit.create(UserApi.class);
        Objects.requireNonNull(userApi, "Cannot return null from a non-@Nullable @Provides method");
        return new UserRepository(userApi);
    }

    @Override // app.di.component.AppComponent
    public void injectAccount(AccountFragment accountFragment) {
        // A new repository goes into the factory, while the preferences are the shared scoped
        // object.
        accountFragment.viewModelFactory = new AccountViewModel.AccountViewModelFactory(createUserRepository());
        accountFragment.preferences = this.sharedPreferencesProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectApplication(PeopleApplication peopleApplication) {
        // The first get() anywhere builds the scoped client; later reads from injectMap and
        // injectSplash return that same object.
        peopleApplication.httpClient = this.okHttpClientProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectAreaCredit(AreaCreditActivity areaCreditActivity) {
        areaCreditActivity.viewModelFactory = new AreaCreditViewModel.AreaCreditViewModelFactory(createUserRepository());
    }

    @Override // app.di.component.AppComponent
    public void injectAreaDebt(AreaDebtActivity areaDebtActivity) {
        // This method and injectAreaPark each get a new PlateRepository, while the area-credit
        // screen above uses UserRepository.
        areaDebtActivity.viewModelFactory = new PlateDebtViewModel.PlateDebtViewModelFactory(createPlateRepository());
    }

    @Override // app.di.component.AppComponent
    public void injectAreaPark(AreaParkActivity areaParkActivity) {
        areaParkActivity.viewModelFactory = new AreaParkViewModel.AreaParkViewModelFactory(createPlateRepository());
    }

    @Override // app.di.component.AppComponent
    public void injectEditUser(EditUserActivity editUserActivity) {
        editUserActivity.viewModelFactory = new EditUserViewModel.EditUserViewModelFactory(createUserRepository());
        editUserActivity.preferences = this.sharedPreferencesProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectFcmService(FcmService fcmService) {
        // The scoped preferences, database and Gson are shared; both repositories are new for this
        // service.
        fcmService.preferences = this.sharedPreferencesProvider.get();
        fcmService.database = this.databaseProvider.get();
        fcmService.gson = this.gsonProvider.get();
        fcmService.userRepository = createUserRepository();
        NetworkModule module = this.networkModule;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Built inline with the same null checks and Retrofit call as the create methods.
        MaintenanceApi maintenanceApi = retrofit.create(MaintenanceApi.class);
        Objects.requireNonNull(maintenanceApi, "Cannot return null from a non-@Nullable @Provides method");
        fcmService.maintenanceRepository = new MaintenanceRepository(maintenanceApi);
    }

    @Override // app.di.component.AppComponent
    public void injectChangePassword(ChangePasswordDialog changePasswordDialog) {
        changePasswordDialog.viewModelFactory = new ChangePasswordViewModel.ChangePasswordViewModelFactory(createUserRepository());
        changePasswordDialog.preferences = this.sharedPreferencesProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectMain(MainActivity mainActivity) {
        mainActivity.preferences = this.sharedPreferencesProvider.get();
        mainActivity.viewModelFactory = new UserViewModel.UserViewModelFactory(createUserRepository());
    }

    @Override // app.di.component.AppComponent
    public void injectMap(MapFragment mapFragment) {
        NetworkModule module = this.networkModule;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // ZoneApi and ZoneRepository are also built inline, new on every injection.
        ZoneApi zoneApi = retrofit.create(ZoneApi.class);
        Objects.requireNonNull(zoneApi, "Cannot return null from a non-@Nullable @Provides method");
        ZoneRepository zoneRepository = new ZoneRepository(zoneApi);
        mapFragment.viewModelFactory = new ZoneViewModel.Factory(zoneRepository);
        // The location client is built from the application context held by applicationHolder, not
        // from the fragment.
        Context applicationContext = this.applicationHolder.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(applicationContext);
        Intrinsics.checkNotNullExpressionValue(locationClient, "LocationServices.getFuse…onProviderClient(context)");
        mapFragment.locationClient = locationClient;
        // The same scoped client and Gson that the application and the splash screen receive.
        mapFragment.httpClient = this.okHttpClientProvider.get();
        mapFragment.gson = this.gsonProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectParkStatus(ParkStatusActivity parkStatusActivity) {
        this.gsonProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectPlates(PlatesFragment platesFragment) {
        platesFragment.viewModelFactory = new PlatesViewModel.Factory(createUserRepository());
        platesFragment.preferences = this.sharedPreferencesProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectResetPassword(ResetPasswordActivity resetPasswordActivity) {
        resetPasswordActivity.viewModelFactory = new ResetPasswordViewModel.Factory(createUserRepository());
        // Gets the SessionPreferences wrapper, not the raw SharedPreferences that the account,
        // edit-user or plates targets receive.
        resetPasswordActivity.preferences = createPreferencesStore();
    }

    @Override // app.di.component.AppComponent
    public void injectSignInConfirm(SignInConfirmActivity signInConfirmActivity) {
        signInConfirmActivity.viewModelFactory = new SignInConfirmViewModel.Factory(createUserRepository());
        signInConfirmActivity.preferences = createPreferencesStore();
    }

    @Override // app.di.component.AppComponent
    public void injectSignInRequest(SignInRequestActivity signInRequestActivity) {
        signInRequestActivity.viewModelFactory = new SignInRequestViewModel.SignInRequestViewModelFactory(createUserRepository());
        this.sharedPreferencesProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectSignUpConfirm(SignUpConfirmActivity signUpConfirmActivity) {
        signUpConfirmActivity.viewModelFactory = new SignUpConfirmViewModel.SignUpConfirmViewModelFactory(createUserRepository());
        signUpConfirmActivity.preferences = createPreferencesStore();
    }

    @Override // app.di.component.AppComponent
    public void injectSignUpRequest(SignUpRequestActivity signUpRequestActivity) {
        signUpRequestActivity.viewModelFactory = new SignUpRequestViewModel.SignUpRequestViewModelFactory(createUserRepository());
    }

    @Override // app.di.component.AppComponent
    public void injectSplash(SplashActivity splashActivity) {
        // All three values come from scoped providers, so the splash screen shares them with every
        // other target that takes them.
        splashActivity.preferences = this.sharedPreferencesProvider.get();
        splashActivity.httpClient = this.okHttpClientProvider.get();
        splashActivity.gson = this.gsonProvider.get();
    }

    @Override // app.di.component.AppComponent
    public void injectTransactions(TransactionsActivity transactionsActivity) {
        transactionsActivity.viewModelFactory = new TransactionsViewModel.TransactionsViewModelFactory(createUserRepository());
        transactionsActivity.preferences = this.sharedPreferencesProvider.get();
    }

    /**
     * Only applicationHolder can be set. The network module and the AppModule always come from build()'s
     * defaults.
     */
    public static final class Builder {
        public ApplicationHolder applicationHolder;
        public AppModule appModule;
        public NetworkModule networkModule;

        private Builder() {
        }

        /**
         * Returns this builder for chaining; a null argument is accepted here and rejected only by
         * build().
         */
        public Builder applicationHolder(ApplicationHolder applicationHolder) {
            this.applicationHolder = applicationHolder;
            return this;
        }

        public AppComponent build() {
            // applicationHolder is passed to checkBuilderRequirement before use. The other two modules default to new
            // instances when unset.
            Preconditions.checkBuilderRequirement(this.applicationHolder, ApplicationHolder.class);
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }
            // Each build() makes an independent component with its own scoped instances, so two
            // components would hold two clients, two Retrofits and two databases.
            return new DaggerAppComponent(this.applicationHolder, this.networkModule, this.appModule);
        }
    }
}
