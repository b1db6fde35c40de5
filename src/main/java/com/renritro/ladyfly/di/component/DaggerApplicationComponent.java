/*
 * Builds the app's dependency graph and fills fields of objects the platform creates.
 * Builder.build requires an ApplicationModule and calls initialize, which wires each shared
 * dependency into a DoubleCheck provider in dependency order: context and Gson feed preferences,
 * which feed the HTTP client, which feeds Retrofit and then every API service, while context feeds
 * the database and its DAOs. Repositories and presenters are not cached; the private get methods
 * build new ones on each call around the shared singletons. The nested presentation component,
 * reached through plusPresentationComponent and a builder that requires a PresentationModule, adds
 * dialog and permission providers and injects screens by reading the outer fields directly. The
 * order of use is build the component, optionally build the subcomponent, then call inject.
 */
package com.renritro.ladyfly.di.component;

import android.content.Context;

import com.renritro.ladyfly.App;
import com.renritro.ladyfly.App_MembersInjector;
import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.model.area.AreaService;
import com.renritro.ladyfly.data.model.auth.AuthModel;
import com.renritro.ladyfly.data.model.auth.AuthService;
import com.renritro.ladyfly.data.model.calendar.CalendarPresenter;
import com.renritro.ladyfly.data.model.calendar.CalendarService;
import com.renritro.ladyfly.data.model.list.ListRepository;
import com.renritro.ladyfly.data.model.list.ListService;
import com.renritro.ladyfly.data.model.newsletter.NewsletterModel;
import com.renritro.ladyfly.data.model.newsletter.NewsletterService;
import com.renritro.ladyfly.data.model.notes.NotesRepository;
import com.renritro.ladyfly.data.model.notes.NotesService;
import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.model.profiles.ProfilesService;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.data.model.routines.RoutinesNetworkService;
import com.renritro.ladyfly.data.model.routines.RoutinesService;
import com.renritro.ladyfly.data.model.settings.SettingsModel;
import com.renritro.ladyfly.data.model.settings.SettingsService;
import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.data.model.task.TasksService;
import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanModel;
import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanService;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.data.sync.SyncWorker;
import com.renritro.ladyfly.data.sync.SyncWorker_MembersInjector;
import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.EventsDao;
import com.renritro.ladyfly.db.ListDao;
import com.renritro.ladyfly.db.TasksDao;
import com.renritro.ladyfly.db.ZonesDao;
import com.renritro.ladyfly.db.gallery.GalleryDao;
import com.renritro.ladyfly.db.notes.NotesDao;
import com.renritro.ladyfly.db.routine.RoutinesDao;
import com.renritro.ladyfly.di.module.ApiModule;
import com.renritro.ladyfly.di.module.ApiModule_ProvideApiClientFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideAreaServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideAuthServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideCalendarServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideListServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideNewsletterServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideNotesServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideProfilesServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideRoutinesServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideSettingsServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideTasksServiceFactory;
import com.renritro.ladyfly.di.module.ApiModule_ProvideWeeklyPlanServiceFactory;
import com.renritro.ladyfly.di.module.ApplicationModule;
import com.renritro.ladyfly.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.renritro.ladyfly.di.module.ApplicationModule_ProvideApplicationFactory;
import com.renritro.ladyfly.di.module.DbModule;
import com.renritro.ladyfly.di.module.DbModule_ProvideDatabaseFactory;
import com.renritro.ladyfly.di.module.DbModule_ProvideEventDaoFactory;
import com.renritro.ladyfly.di.module.DbModule_ProvideGalleryDaoFactory;
import com.renritro.ladyfly.di.module.DbModule_ProvideListDaoFactory;
import com.renritro.ladyfly.di.module.DbModule_ProvideNotesDaoFactory;
import com.renritro.ladyfly.di.module.DbModule_ProvideRoutinesDaoFactory;
import com.renritro.ladyfly.di.module.DbModule_ProvideTaskDaoFactory;
import com.renritro.ladyfly.di.module.DbModule_ProvideZoneDaoFactory;
import com.renritro.ladyfly.di.module.NetworkModule;
import com.renritro.ladyfly.di.module.NetworkModule_ProvideGsonFactory;
import com.renritro.ladyfly.di.module.NetworkModule_ProvideHttpCacheFactory;
import com.renritro.ladyfly.di.module.NetworkModule_ProvideHttpClientFactory;
import com.renritro.ladyfly.di.module.PresentationModule;
import com.renritro.ladyfly.di.module.PresentationModule_ProvideDialogFactory;
import com.renritro.ladyfly.di.module.PresentationModule_ProvideRxPermissionsFactory;
import com.renritro.ladyfly.di.module.UtilModule;
import com.renritro.ladyfly.di.module.UtilModule_ProvideRxEventBusFactory;
import com.renritro.ladyfly.di.module.UtilModule_ProvideSharedPreferencesFactory;
import com.renritro.ladyfly.events.RxEventBus;
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter;
import com.renritro.ladyfly.ui.auth.forgotPassword.ForgotPasswordActivity;
import com.renritro.ladyfly.ui.auth.forgotPassword.ForgotPasswordActivity_MembersInjector;
import com.renritro.ladyfly.ui.auth.login.LoginActivity;
import com.renritro.ladyfly.ui.auth.login.LoginActivity_MembersInjector;
import com.renritro.ladyfly.ui.auth.registration.RegistrationActivity;
import com.renritro.ladyfly.ui.auth.registration.RegistrationActivity_MembersInjector;
import com.renritro.ladyfly.ui.auth.resetPassword.ResetPasswordActivity;
import com.renritro.ladyfly.ui.auth.resetPassword.ResetPasswordActivity_MembersInjector;
import com.renritro.ladyfly.ui.auth.updatePassword.UpdatePasswordActivity;
import com.renritro.ladyfly.ui.auth.updatePassword.UpdatePasswordActivity_MembersInjector;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;
import com.renritro.ladyfly.ui.calendar.CalendarActivity;
import com.renritro.ladyfly.ui.calendar.CalendarActivity_MembersInjector;
import com.renritro.ladyfly.ui.calendar.WeekFragment;
import com.renritro.ladyfly.ui.calendar.create.CreateEventActivity;
import com.renritro.ladyfly.ui.calendar.create.CreateEventActivity_MembersInjector;
import com.renritro.ladyfly.ui.calendar.create.CreateEventPresenter;
import com.renritro.ladyfly.ui.calendar.detail.EventDetailActivity;
import com.renritro.ladyfly.ui.calendar.detail.EventDetailActivity_MembersInjector;
import com.renritro.ladyfly.ui.calendar.detail.EventDetailPresenter;
import com.renritro.ladyfly.ui.calendar.repeat.RepeatEventActivity;
import com.renritro.ladyfly.ui.calendar.search.SearchFragment;
import com.renritro.ladyfly.ui.calendar.search.SearchFragment_MembersInjector;
import com.renritro.ladyfly.ui.calendar.search.SearchPresenter;
import com.renritro.ladyfly.ui.calendar.signal.SignalEventActivity;
import com.renritro.ladyfly.ui.cleaningArea.CleaningAreaFragment;
import com.renritro.ladyfly.ui.cleaningArea.CleaningAreaFragment_MembersInjector;
import com.renritro.ladyfly.ui.cleaningArea.CleaningAreaPresenter;
import com.renritro.ladyfly.ui.cleaningArea.createNewZone.CreateNewZoneActivity;
import com.renritro.ladyfly.ui.cleaningArea.createNewZone.CreateNewZoneActivity_MembersInjector;
import com.renritro.ladyfly.ui.cleaningArea.createNewZone.CreateNewZonePresenter;
import com.renritro.ladyfly.ui.cleaningArea.current_zone.CurrentZoneActivity;
import com.renritro.ladyfly.ui.cleaningArea.current_zone.CurrentZoneActivity_MembersInjector;
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryActivity;
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryActivity_MembersInjector;
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryFragment;
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryFragment_MembersInjector;
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryPresenter;
import com.renritro.ladyfly.ui.cleaningArea.gallery.service.GalleryDownloadService;
import com.renritro.ladyfly.ui.cleaningArea.gallery.service.GalleryDownloadService_MembersInjector;
import com.renritro.ladyfly.ui.cleaningArea.gallery.service.ZonesDownloadService;
import com.renritro.ladyfly.ui.cleaningArea.gallery.service.ZonesDownloadService_MembersInjector;
import com.renritro.ladyfly.ui.cleaningArea.schedule.SetScheduleActivity;
import com.renritro.ladyfly.ui.cleaningArea.schedule.SetScheduleActivity_MembersInjector;
import com.renritro.ladyfly.ui.cleaningArea.schedule.SetSchedulePresenter;
import com.renritro.ladyfly.ui.dailyMailing.DailyMailingActivity;
import com.renritro.ladyfly.ui.dailyMailing.DailyMailingActivity_MembersInjector;
import com.renritro.ladyfly.ui.dailyMailing.DailyMailingPresenter;
import com.renritro.ladyfly.ui.lists.ListsFragment;
import com.renritro.ladyfly.ui.lists.ListsFragment_MembersInjector;
import com.renritro.ladyfly.ui.lists.ListsPresenter;
import com.renritro.ladyfly.ui.lists.createList.CreateListActivity;
import com.renritro.ladyfly.ui.lists.createList.CreateListActivity_MembersInjector;
import com.renritro.ladyfly.ui.lists.createList.CreateListPresenter;
import com.renritro.ladyfly.ui.main.MainActivity;
import com.renritro.ladyfly.ui.main.MainActivity_MembersInjector;
import com.renritro.ladyfly.ui.notes.NotesFragment;
import com.renritro.ladyfly.ui.notes.NotesFragment_MembersInjector;
import com.renritro.ladyfly.ui.notes.NotesPresenter;
import com.renritro.ladyfly.ui.notes.noteDetail.NoteDetailActivity;
import com.renritro.ladyfly.ui.notes.noteDetail.NoteDetailActivity_MembersInjector;
import com.renritro.ladyfly.ui.notes.noteDetail.NoteDetailPresenter;
import com.renritro.ladyfly.ui.partition.CreatePartitionActivity;
import com.renritro.ladyfly.ui.partition.CreatePartitionActivity_MembersInjector;
import com.renritro.ladyfly.ui.partition.CreatePartitionPresenter;
import com.renritro.ladyfly.ui.privacyPolicy.PrivacyPolicyActivity;
import com.renritro.ladyfly.ui.profile.ProfileActivity;
import com.renritro.ladyfly.ui.profile.ProfileActivity_MembersInjector;
import com.renritro.ladyfly.ui.routines.RoutinesFragment;
import com.renritro.ladyfly.ui.routines.RoutinesFragment_MembersInjector;
import com.renritro.ladyfly.ui.routines.RoutinesPresenter;
import com.renritro.ladyfly.ui.settings.SettingsFragment;
import com.renritro.ladyfly.ui.splash.SplashActivity;
import com.renritro.ladyfly.ui.splash.SplashActivity_MembersInjector;
import com.renritro.ladyfly.ui.start.StartActivity;
import com.renritro.ladyfly.ui.start.StartActivity_MembersInjector;
import com.renritro.ladyfly.ui.tasks.TasksActivity;
import com.renritro.ladyfly.ui.tasks.TasksActivity_MembersInjector;
import com.renritro.ladyfly.ui.tasks.TasksPresenter;
import com.renritro.ladyfly.ui.tasks.timer.AlarmReceiver;
import com.renritro.ladyfly.ui.tasks.timer.AlarmReceiver_MembersInjector;
import com.renritro.ladyfly.ui.weeklyPlan.WeeklyPlanActivity;
import com.renritro.ladyfly.ui.weeklyPlan.WeeklyPlanActivity_MembersInjector;
import com.renritro.ladyfly.ui.weeklyPlan.WeeklyPlanPresenter;
import com.renritro.ladyfly.utils.notification.AlarmNotificationReceiver;
import com.renritro.ladyfly.utils.notification.AlarmNotificationReceiver_MembersInjector;
import com.renritro.ladyfly.utils.system.SystemResources;
import com.renritro.ladyfly.utils.system.SystemResourcesImpl_Factory;
import com.renritro.ladyfly.utils.validator.ValidatorImpl;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Suppresses the unchecked and raw-type warnings that come from casting the system resources
 * factory to a raw Provider during initialize.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Each Provider field is assigned exactly once, in initialize, and wraps its factory in
  // DoubleCheck, so get() returns the same object for the whole lifetime of this component; before
  // initialize runs, every field is null.
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<PreferenceManager> provideSharedPreferencesProvider;

  private Provider<App> provideApplicationProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Retrofit> provideApiClientProvider;

  private Provider<RoutinesService> provideRoutinesServiceProvider;

  private Provider<TasksService> provideTasksServiceProvider;

  private Provider<AppDatabase> provideDatabaseProvider;

  private Provider<TasksDao> provideTaskDaoProvider;

  private Provider<RoutinesDao> provideRoutinesDaoProvider;

  private Provider<AreaService> provideAreaServiceProvider;

  private Provider<ZonesDao> provideZoneDaoProvider;

  private Provider<GalleryDao> provideGalleryDaoProvider;

  private Provider<NotesService> provideNotesServiceProvider;

  private Provider<NotesDao> provideNotesDaoProvider;

  private Provider<ListDao> provideListDaoProvider;

  private Provider<ListService> provideListServiceProvider;

  private Provider<CalendarService> provideCalendarServiceProvider;

  private Provider<EventsDao> provideEventDaoProvider;

  private Provider<WeeklyPlanService> provideWeeklyPlanServiceProvider;

  private Provider<ProfilesService> provideProfilesServiceProvider;

  private Provider<SystemResources> bindSystemResourcesProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<RxEventBus> provideRxEventBusProvider;

  private Provider<SettingsService> provideSettingsServiceProvider;

  private Provider<NewsletterService> provideNewsletterServiceProvider;

  // Holds the unwrapped factory, which creates a new object on every get(); the graph reads system
  // resources only through bindSystemResourcesProvider, which memoizes this factory.
  private SystemResourcesImpl_Factory systemResourcesImplProvider;

  // Private so that the only route in is Builder.build, which has already rejected a missing
  // ApplicationModule; initialize therefore never sees a null module.
  private DaggerApplicationComponent(Builder builder) {

    initialize(builder);
  }

  // Entry point for callers. The builder must receive applicationModule(...) before build(), or
  // build throws IllegalStateException.
  public static Builder builder() {
    return new Builder();
  }

  // Returns a new RoutinesNetworkService on every call, each one wrapping the single cached
  // RoutinesService.
  private RoutinesNetworkService getRoutinesNetworkService() {
    return new RoutinesNetworkService(provideRoutinesServiceProvider.get());
  }

  // Returns a new TasksProvider on every call, each built on the cached TasksService and TasksDao.
  // As a result, RoutineRepository, AreaPresenter and ListRepository each hold a separate
  // TasksProvider that shares the same service and DAO.
  private TasksProvider getTasksProvider() {
    return new TasksProvider(provideTasksServiceProvider.get(), provideTaskDaoProvider.get());
  }

  // Each call builds a RoutineRepository, a RoutinesNetworkService and a TasksProvider, three new
  // objects in all, and reuses two singletons. The same RoutinesService instance reaches the
  // repository twice, once directly and once inside the network service.
  private RoutineRepository getRoutineRepository() {
    return new RoutineRepository(getRoutinesNetworkService(), provideRoutinesServiceProvider.get(), getTasksProvider(), provideRoutinesDaoProvider.get());
  }

  // Builds a new AreaPresenter with its own TasksProvider. Elsewhere this object is handed to
  // fields named repository and zoneRepository, such as those in SyncWorker and the download
  // services.
  private AreaPresenter getAreaPresenter() {
    return new AreaPresenter(provideAreaServiceProvider.get(), getTasksProvider(), provideZoneDaoProvider.get(), provideGalleryDaoProvider.get(), provideSharedPreferencesProvider.get());
  }

  // A new NotesRepository on each call, sharing the cached notes API service and NotesDao.
  private NotesRepository getNotesRepository() {
    return new NotesRepository(provideNotesServiceProvider.get(), provideNotesDaoProvider.get());
  }

  // A new ListRepository on each call, with its own TasksProvider but the cached ListDao and
  // ListService.
  private ListRepository getListRepository() {
    return new ListRepository(provideListDaoProvider.get(), getTasksProvider(), provideListServiceProvider.get());
  }

  // A new data-layer CalendarPresenter on each call, built on the cached CalendarService and
  // EventsDao. Several ui-layer calendar presenters in the subcomponent wrap one of these.
  private CalendarPresenter getCalendarPresenter() {
    return new CalendarPresenter(provideCalendarServiceProvider.get(), provideEventDaoProvider.get());
  }

  // The order of assignments matters. Each create(...) call receives the current value of a field,
  // so a provider has to be assigned before any later line passes it on. Moving the shared
  // preferences line above the context line, for example, would hand the factory a null provider
  // and fail only later, when get() is called.
  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {
    // The application context comes from the module instance the builder supplied; this is one of
    // only two factories that need builder.applicationModule.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // Gson needs no module instance, so the factory is created statically; one Gson is shared by
    // the preferences and by Retrofit.
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create());
    // PreferenceManager depends on the context and Gson providers assigned on the two lines above.
    // It is the most widely injected singleton here, going to receivers, the HTTP client and many
    // screens.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(UtilModule_ProvideSharedPreferencesFactory.create(provideApplicationContextProvider, provideGsonProvider));
    // The App instance also comes from the builder's module, separately from the context provider
    // above.
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    // The HTTP cache is built from the App provider, not the context provider, so it depends on
    // the line above.
    this.provideHttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(provideApplicationProvider));
    // The client combines the cached preferences and HTTP cache, so every API call made through
    // Retrofit uses this one OkHttpClient.
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(provideSharedPreferencesProvider, provideHttpCacheProvider));
    // A single Retrofit is built from the client and Gson; every API service provider below is
    // created from it.
    this.provideApiClientProvider = DoubleCheck.provider(ApiModule_ProvideApiClientFactory.create(provideHttpClientProvider, provideGsonProvider));
    // Each API service is cached, so every repository and model that asks for it gets the same
    // service object.
    this.provideRoutinesServiceProvider = DoubleCheck.provider(ApiModule_ProvideRoutinesServiceFactory.create(provideApiClientProvider));
    this.provideTasksServiceProvider = DoubleCheck.provider(ApiModule_ProvideTasksServiceFactory.create(provideApiClientProvider));
    // One AppDatabase per component, built from the application context; every DAO provider below
    // reads from this same database provider.
    this.provideDatabaseProvider = DoubleCheck.provider(DbModule_ProvideDatabaseFactory.create(provideApplicationContextProvider));
    // DAO providers are cached too, so all callers share one DAO object per type.
    this.provideTaskDaoProvider = DoubleCheck.provider(DbModule_ProvideTaskDaoFactory.create(provideDatabaseProvider));
    this.provideRoutinesDaoProvider = DoubleCheck.provider(DbModule_ProvideRoutinesDaoFactory.create(provideDatabaseProvider));
    this.provideAreaServiceProvider = DoubleCheck.provider(ApiModule_ProvideAreaServiceFactory.create(provideApiClientProvider));
    this.provideZoneDaoProvider = DoubleCheck.provider(DbModule_ProvideZoneDaoFactory.create(provideDatabaseProvider));
    this.provideGalleryDaoProvider = DoubleCheck.provider(DbModule_ProvideGalleryDaoFactory.create(provideDatabaseProvider));
    this.provideNotesServiceProvider = DoubleCheck.provider(ApiModule_ProvideNotesServiceFactory.create(provideApiClientProvider));
    this.provideNotesDaoProvider = DoubleCheck.provider(DbModule_ProvideNotesDaoFactory.create(provideDatabaseProvider));
    this.provideListDaoProvider = DoubleCheck.provider(DbModule_ProvideListDaoFactory.create(provideDatabaseProvider));
    this.provideListServiceProvider = DoubleCheck.provider(ApiModule_ProvideListServiceFactory.create(provideApiClientProvider));
    this.provideCalendarServiceProvider = DoubleCheck.provider(ApiModule_ProvideCalendarServiceFactory.create(provideApiClientProvider));
    this.provideEventDaoProvider = DoubleCheck.provider(DbModule_ProvideEventDaoFactory.create(provideDatabaseProvider));
    this.provideWeeklyPlanServiceProvider = DoubleCheck.provider(ApiModule_ProvideWeeklyPlanServiceFactory.create(provideApiClientProvider));
    this.provideProfilesServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfilesServiceFactory.create(provideApiClientProvider));
    // Passes the context provider to the implementation factory; the factory is stored unwrapped
    // in its own field before the next line memoizes it.
    this.systemResourcesImplProvider = SystemResourcesImpl_Factory.create(provideApplicationContextProvider);
    // The raw cast lets the implementation's factory be stored as Provider<SystemResources>.
    // DoubleCheck then ensures ValidatorImpl and BaseAuthPresenter share one instance.
    this.bindSystemResourcesProvider = DoubleCheck.provider((Provider) systemResourcesImplProvider);
    // Auth service provider, read only by AuthModel in the subcomponent.
    this.provideAuthServiceProvider = DoubleCheck.provider(ApiModule_ProvideAuthServiceFactory.create(provideApiClientProvider));
    // One RxEventBus per component; every screen and presenter that receives the bus gets this
    // same instance, so events posted by one reach subscribers in another.
    this.provideRxEventBusProvider = DoubleCheck.provider(UtilModule_ProvideRxEventBusFactory.create());
    this.provideSettingsServiceProvider = DoubleCheck.provider(ApiModule_ProvideSettingsServiceFactory.create(provideApiClientProvider));
    // Newsletter service, read only through NewsletterModel in the subcomponent.
    this.provideNewsletterServiceProvider = DoubleCheck.provider(ApiModule_ProvideNewsletterServiceFactory.create(provideApiClientProvider));
  }

  // Returns a new builder on every call. Because the builder and the component it builds are inner
  // classes, they keep a reference to this outer component and read its provider fields.
  @Override
  public PresentationComponent.Builder plusPresentationComponent() {
    return new PresentationComponentBuilder();
  }

  // Each public inject override passes its argument to a private method that sets the fields and
  // returns the instance; the returned value is ignored here.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(AlarmReceiver receiver) {
    injectAlarmReceiver(receiver);
  }

  @Override
  public void inject(AlarmNotificationReceiver receiver) {
    injectAlarmNotificationReceiver(receiver);
  }

  @Override
  public void inject(GalleryDownloadService service) {
    injectGalleryDownloadService(service);
  }

  @Override
  public void inject(ZonesDownloadService service) {
    injectZonesDownloadService(service);
  }

  @Override
  public void inject(SyncWorker worker) {
    injectSyncWorker(worker);
  }

  // App gets a RoutineRepository of its own, not shared with the ones handed to SyncWorker or the
  // screens.
  private App injectApp(App instance) {
    App_MembersInjector.injectRoutineRepository(instance, getRoutineRepository());
    return instance;
  }

  // The alarm receiver only needs the shared preferences singleton.
  private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
    AlarmReceiver_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  // Both dependencies are singletons, so every receiver instance sees the same preferences object
  // and the same RoutinesDao.
  private AlarmNotificationReceiver injectAlarmNotificationReceiver(
      AlarmNotificationReceiver instance) {
    AlarmNotificationReceiver_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
    AlarmNotificationReceiver_MembersInjector.injectRoutinesDao(instance, provideRoutinesDaoProvider.get());
    return instance;
  }

  // The service gets a new AreaPresenter, while the GalleryDao is the shared singleton.
  private GalleryDownloadService injectGalleryDownloadService(GalleryDownloadService instance) {
    GalleryDownloadService_MembersInjector.injectRepository(instance, getAreaPresenter());
    GalleryDownloadService_MembersInjector.injectDao(instance, provideGalleryDaoProvider.get());
    return instance;
  }

  // Same wiring as the gallery download service: a fresh AreaPresenter plus the shared GalleryDao.
  private ZonesDownloadService injectZonesDownloadService(ZonesDownloadService instance) {
    ZonesDownloadService_MembersInjector.injectRepository(instance, getAreaPresenter());
    ZonesDownloadService_MembersInjector.injectDao(instance, provideGalleryDaoProvider.get());
    return instance;
  }

  // A single injection builds five new repositories. RoutineRepository, ListRepository and
  // AreaPresenter each create their own TasksProvider, so three TasksProvider objects exist for
  // this worker, all sharing one TasksService and one TasksDao.
  private SyncWorker injectSyncWorker(SyncWorker instance) {
    SyncWorker_MembersInjector.injectRoutineRepository(instance, getRoutineRepository());
    SyncWorker_MembersInjector.injectNotesRepository(instance, getNotesRepository());
    SyncWorker_MembersInjector.injectListRepository(instance, getListRepository());
    SyncWorker_MembersInjector.injectZoneRepository(instance, getAreaPresenter());
    SyncWorker_MembersInjector.injectCalendarRepository(instance, getCalendarPresenter());
    return instance;
  }

  // A non-static inner class, so each builder is tied to the outer component that created it.
  private final class PresentationComponentBuilder implements PresentationComponent.Builder {
    private PresentationModule presentationModule;

    @Override
    public PresentationComponentBuilder presentationModule(PresentationModule presentationModule) {
      // Rejects null with a NullPointerException from Preconditions at the point of the call, not
      // later in build.
      this.presentationModule = Preconditions.checkNotNull(presentationModule);
      return this;
    }

    @Override
    public PresentationComponent build() {
      // A builder that never received presentationModule(...) fails here with an
      // IllegalStateException whose message begins with the module's canonical class name.
      if (presentationModule == null) {
        throw new IllegalStateException(PresentationModule.class.getCanonicalName() + " must be set");
      }
      return new PresentationComponentImpl(this);
    }
  }

  // Owns only the dialog and permissions providers; every other dependency is read from the outer
  // component's fields or built by its get methods.
  private final class PresentationComponentImpl implements PresentationComponent {
    /**
     * Cached per subcomponent instance: each PresentationComponentImpl holds its own
     * DialogProvider and RxPermissions, while sharing the outer singletons.
     */
    private Provider<DialogProvider> provideDialogProvider;

    private Provider<RxPermissions> provideRxPermissionsProvider;

    private PresentationComponentImpl(PresentationComponentBuilder builder) {

      initialize(builder);
    }

    /**
     * A new WeeklyPlanModel on each call, wrapping the cached weekly-plan service.
     */
    private WeeklyPlanModel getWeeklyPlanModel() {
      return new WeeklyPlanModel(provideWeeklyPlanServiceProvider.get());
    }

    /**
     * A new ProfilesModel on each call. Screens such as RoutinesFragment receive one directly and
     * another inside their presenter, so the two are distinct objects.
     */
    private ProfilesModel getProfilesModel() {
      return new ProfilesModel(provideProfilesServiceProvider.get());
    }

    /**
     * Builds three new collaborators, a WeeklyPlanModel, a ProfilesModel and a RoutineRepository,
     * and adds the shared preferences.
     */
    private RoutinesPresenter getRoutinesPresenter() {
      return new RoutinesPresenter(getWeeklyPlanModel(), getProfilesModel(), getRoutineRepository(), provideSharedPreferencesProvider.get());
    }

    /**
     * Wraps the single memoized SystemResources instance.
     */
    private ValidatorImpl getValidatorImpl() {
      return new ValidatorImpl(bindSystemResourcesProvider.get());
    }

    /**
     * A new AuthModel combining the cached auth service and preferences.
     */
    private AuthModel getAuthModel() {
      return new AuthModel(provideAuthServiceProvider.get(), provideSharedPreferencesProvider.get());
    }

    /**
     * The same SystemResources instance is passed twice, once directly and once inside the new
     * ValidatorImpl. Every auth screen gets its own BaseAuthPresenter.
     */
    private BaseAuthPresenter getBaseAuthPresenter() {
      return new BaseAuthPresenter(getValidatorImpl(), bindSystemResourcesProvider.get(), getAuthModel(), provideSharedPreferencesProvider.get());
    }

    /**
     * The RoutinesNetworkService passed here is a different object from the one built inside the
     * RoutineRepository on the same line, though both wrap the same RoutinesService.
     */
    private CreatePartitionPresenter getCreatePartitionPresenter() {
      return new CreatePartitionPresenter(provideApplicationContextProvider.get(), provideRxEventBusProvider.get(), getRoutinesNetworkService(), getRoutineRepository());
    }

    /**
     * A new TasksPresenter with its own TasksProvider.
     */
    private TasksPresenter getTasksPresenter() {
      return new TasksPresenter(provideSharedPreferencesProvider.get(), getTasksProvider());
    }

    /**
     * A new SettingsModel on each call, over the cached settings service.
     */
    private SettingsModel getSettingsModel() {
      return new SettingsModel(provideSettingsServiceProvider.get());
    }

    /**
     * The result ends up holding two TasksProvider objects, one inside the new AreaPresenter and
     * one passed directly.
     */
    private CleaningAreaPresenter getCleaningAreaPresenter() {
      return new CleaningAreaPresenter(getAreaPresenter(), getTasksProvider(), getProfilesModel(), getSettingsModel(), provideSharedPreferencesProvider.get());
    }

    /**
     * Combines the application context, a new AreaPresenter, the shared GalleryDao and the shared
     * event bus.
     */
    private CreateNewZonePresenter getCreateNewZonePresenter() {
      return new CreateNewZonePresenter(provideApplicationContextProvider.get(), getAreaPresenter(), provideGalleryDaoProvider.get(), provideRxEventBusProvider.get());
    }

    /**
     * A new ProfilesModel and NotesRepository for each presenter.
     */
    private NotesPresenter getNotesPresenter() {
      return new NotesPresenter(getProfilesModel(), getNotesRepository(), provideSharedPreferencesProvider.get());
    }

    /**
     * A thin wrapper over a new ListRepository.
     */
    private ListsPresenter getListsPresenter() {
      return new ListsPresenter(getListRepository());
    }

    /**
     * A new SettingsModel combined with the shared preferences.
     */
    private SetSchedulePresenter getSetSchedulePresenter() {
      return new SetSchedulePresenter(getSettingsModel(), provideSharedPreferencesProvider.get());
    }

    /**
     * Receives the shared bus, so events it posts go through the same RxEventBus that
     * CreateListActivity receives.
     */
    private CreateListPresenter getCreateListPresenter() {
      return new CreateListPresenter(getListRepository(), provideRxEventBusProvider.get());
    }

    /**
     * A new AreaPresenter combined with the shared preferences.
     */
    private GalleryPresenter getGalleryPresenter() {
      return new GalleryPresenter(getAreaPresenter(), provideSharedPreferencesProvider.get());
    }

    /**
     * A new NotesRepository for each detail presenter.
     */
    private NoteDetailPresenter getNoteDetailPresenter() {
      return new NoteDetailPresenter(getNotesRepository());
    }

    /**
     * A new WeeklyPlanModel combined with the shared preferences.
     */
    private WeeklyPlanPresenter getWeeklyPlanPresenter() {
      return new WeeklyPlanPresenter(getWeeklyPlanModel(), provideSharedPreferencesProvider.get());
    }

    /**
     * A new NewsletterModel on each call; DailyMailingPresenter is its only consumer.
     */
    private NewsletterModel getNewsletterModel() {
      return new NewsletterModel(provideNewsletterServiceProvider.get());
    }

    private DailyMailingPresenter getDailyMailingPresenter() {
      return new DailyMailingPresenter(getNewsletterModel());
    }

    /**
     * The fully qualified name tells the ui-layer CalendarPresenter apart from the imported
     * data-layer one. The explicit DaggerApplicationComponent.this is required because this inner
     * method hides the outer method of the same name.
     */
    private com.renritro.ladyfly.ui.calendar.CalendarPresenter getCalendarPresenter() {
      return new com.renritro.ladyfly.ui.calendar.CalendarPresenter(DaggerApplicationComponent.this.getCalendarPresenter());
    }

    /**
     * Like the presenters below it, this wraps a fresh data-layer CalendarPresenter; none of the
     * calendar presenters share one.
     */
    private CreateEventPresenter getCreateEventPresenter() {
      return new CreateEventPresenter(DaggerApplicationComponent.this.getCalendarPresenter());
    }

    private SearchPresenter getSearchPresenter() {
      return new SearchPresenter(DaggerApplicationComponent.this.getCalendarPresenter());
    }

    private EventDetailPresenter getEventDetailPresenter() {
      return new EventDetailPresenter(DaggerApplicationComponent.this.getCalendarPresenter());
    }

    /**
     * builder.presentationModule is non-null here because build() throws before constructing this
     * class otherwise.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PresentationComponentBuilder builder) {
      this.provideDialogProvider = DoubleCheck.provider(PresentationModule_ProvideDialogFactory.create(builder.presentationModule));
      this.provideRxPermissionsProvider = DoubleCheck.provider(PresentationModule_ProvideRxPermissionsFactory.create(builder.presentationModule));
    }

    /**
     * The public inject overrides each delegate to a private method that sets the fields; the
     * returned instance is discarded.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(RoutinesFragment routinesFragment) {
      injectRoutinesFragment(routinesFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(StartActivity startActivity) {
      injectStartActivity(startActivity);
    }

    @Override
    public void inject(RegistrationActivity registrationActivity) {
      injectRegistrationActivity(registrationActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivity(forgotPasswordActivity);
    }

    @Override
    public void inject(ResetPasswordActivity resetPasswordActivity) {
      injectResetPasswordActivity(resetPasswordActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public void inject(UpdatePasswordActivity updatePasswordActivity) {
      injectUpdatePasswordActivity(updatePasswordActivity);
    }

    @Override
    public void inject(CreatePartitionActivity createPartitionActivity) {
      injectCreatePartitionActivity(createPartitionActivity);
    }

    @Override
    public void inject(TasksActivity tasksActivity) {
      injectTasksActivity(tasksActivity);
    }

    @Override
    public void inject(CleaningAreaFragment cleaningAreaFragment) {
      injectCleaningAreaFragment(cleaningAreaFragment);
    }

    @Override
    public void inject(CreateNewZoneActivity createNewZoneActivity) {
      injectCreateNewZoneActivity(createNewZoneActivity);
    }

    @Override
    public void inject(NotesFragment notesFragment) {
      injectNotesFragment(notesFragment);
    }

    @Override
    public void inject(ListsFragment listsFragment) {
      injectListsFragment(listsFragment);
    }

    @Override
    public void inject(SetScheduleActivity setScheduleActivity) {
      injectSetScheduleActivity(setScheduleActivity);
    }

    @Override
    public void inject(CreateListActivity createListActivity) {
      injectCreateListActivity(createListActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(GalleryActivity galleryActivity) {
      injectGalleryActivity(galleryActivity);
    }

    @Override
    public void inject(GalleryFragment galleryFragment) {
      injectGalleryFragment(galleryFragment);
    }

    @Override
    public void inject(NoteDetailActivity noteDetailActivity) {
      injectNoteDetailActivity(noteDetailActivity);
    }

    @Override
    public void inject(WeeklyPlanActivity weeklyPlanActivity) {
      injectWeeklyPlanActivity(weeklyPlanActivity);
    }

    @Override
    public void inject(DailyMailingActivity dailyMailingActivity) {
      injectDailyMailingActivity(dailyMailingActivity);
    }

    @Override
    public void inject(CalendarActivity calendarActivity) {
      injectCalendarActivity(calendarActivity);
    }

    @Override
    public void inject(CreateEventActivity createEventActivity) {
      injectCreateEventActivity(createEventActivity);
    }

    @Override
    public void inject(WeekFragment weekFragment) {
      injectWeekFragment(weekFragment);
    }

    /**
     * The body is empty, so calling this leaves the activity's fields unchanged.
     */
    @Override
    public void inject(PrivacyPolicyActivity privacyPolicyActivity) {
    }

    @Override
    public void inject(RepeatEventActivity repeatEventActivity) {
      injectRepeatEventActivity(repeatEventActivity);
    }

    @Override
    public void inject(SignalEventActivity signalEventActivity) {
      injectSignalEventActivity(signalEventActivity);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(EventDetailActivity eventDetailActivity) {
      injectEventDetailActivity(eventDetailActivity);
    }

    @Override
    public void inject(CurrentZoneActivity currentZoneActivity) {
      injectCurrentZoneActivity(currentZoneActivity);
    }

    /**
     * Fields declared in the base inject activity (the dialog) are set first and subclass fields
     * after; every activity injector follows this order except CurrentZoneActivity.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      MainActivity_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Fragment injectors set the two base fragment fields, dialog and prefs, and then their own.
     * The ProfilesModel set through injectModel is a different object from the one inside the
     * presenter.
     */
    private RoutinesFragment injectRoutinesFragment(RoutinesFragment instance) {
      BaseInjectFragment_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      BaseInjectFragment_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      RoutinesFragment_MembersInjector.injectPresenter(instance, getRoutinesPresenter());
      RoutinesFragment_MembersInjector.injectModel(instance, getProfilesModel());
      return instance;
    }

    /**
     * Only the base fragment fields are set; the settings fragment has no fields of its own here.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseInjectFragment_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      BaseInjectFragment_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Gets a new presenter, four new repositories and a new ProfilesModel, alongside the shared
     * preferences.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      StartActivity_MembersInjector.injectPresenter(instance, getBaseAuthPresenter());
      StartActivity_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      StartActivity_MembersInjector.injectRoutineRepository(instance, getRoutineRepository());
      StartActivity_MembersInjector.injectNotesRepository(instance, getNotesRepository());
      StartActivity_MembersInjector.injectListRepository(instance, getListRepository());
      StartActivity_MembersInjector.injectZoneRepository(instance, getAreaPresenter());
      StartActivity_MembersInjector.injectProfilesModel(instance, getProfilesModel());
      return instance;
    }

    /**
     * Unlike StartActivity and LoginActivity, registration receives no preferences or profiles
     * model.
     */
    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      RegistrationActivity_MembersInjector.injectRoutineRepository(instance, getRoutineRepository());
      RegistrationActivity_MembersInjector.injectNotesRepository(instance, getNotesRepository());
      RegistrationActivity_MembersInjector.injectListRepository(instance, getListRepository());
      RegistrationActivity_MembersInjector.injectZoneRepository(instance, getAreaPresenter());
      RegistrationActivity_MembersInjector.injectPresenter(instance, getBaseAuthPresenter());
      return instance;
    }

    /**
     * Same repository set as StartActivity, each repository freshly built for this activity.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      LoginActivity_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      LoginActivity_MembersInjector.injectPresenter(instance, getBaseAuthPresenter());
      LoginActivity_MembersInjector.injectRoutineRepository(instance, getRoutineRepository());
      LoginActivity_MembersInjector.injectNotesRepository(instance, getNotesRepository());
      LoginActivity_MembersInjector.injectListRepository(instance, getListRepository());
      LoginActivity_MembersInjector.injectZoneRepository(instance, getAreaPresenter());
      return instance;
    }

    /**
     * Only the dialog and a new BaseAuthPresenter; the reset and update password screens are wired
     * the same way.
     */
    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      ForgotPasswordActivity_MembersInjector.injectPresenter(instance, getBaseAuthPresenter());
      return instance;
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      ResetPasswordActivity_MembersInjector.injectPresenter(instance, getBaseAuthPresenter());
      return instance;
    }

    /**
     * Needs only the dialog and the shared preferences.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      ProfileActivity_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    private UpdatePasswordActivity injectUpdatePasswordActivity(UpdatePasswordActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      UpdatePasswordActivity_MembersInjector.injectPresenter(instance, getBaseAuthPresenter());
      return instance;
    }

    /**
     * The presenter and the activity both hold the same RxEventBus singleton.
     */
    private CreatePartitionActivity injectCreatePartitionActivity(
        CreatePartitionActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      CreatePartitionActivity_MembersInjector.injectPresenter(instance, getCreatePartitionPresenter());
      CreatePartitionActivity_MembersInjector.injectRxEventBus(instance, provideRxEventBusProvider.get());
      CreatePartitionActivity_MembersInjector.injectPreferenceManager(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * A new TasksPresenter together with the shared preferences.
     */
    private TasksActivity injectTasksActivity(TasksActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      TasksActivity_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      TasksActivity_MembersInjector.injectPresenter(instance, getTasksPresenter());
      return instance;
    }

    /**
     * The GalleryDao here is the shared singleton; the presenter and the ProfilesModel are new
     * objects.
     */
    private CleaningAreaFragment injectCleaningAreaFragment(CleaningAreaFragment instance) {
      BaseInjectFragment_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      BaseInjectFragment_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      CleaningAreaFragment_MembersInjector.injectPresenter(instance, getCleaningAreaPresenter());
      CleaningAreaFragment_MembersInjector.injectDao(instance, provideGalleryDaoProvider.get());
      CleaningAreaFragment_MembersInjector.injectModel(instance, getProfilesModel());
      return instance;
    }

    /**
     * injectEventBus and injectRxEventBus both receive the single cached RxEventBus, so the two
     * members refer to the same object.
     */
    private CreateNewZoneActivity injectCreateNewZoneActivity(CreateNewZoneActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      CreateNewZoneActivity_MembersInjector.injectPresenter(instance, getCreateNewZonePresenter());
      CreateNewZoneActivity_MembersInjector.injectEventBus(instance, provideRxEventBusProvider.get());
      CreateNewZoneActivity_MembersInjector.injectDao(instance, provideGalleryDaoProvider.get());
      CreateNewZoneActivity_MembersInjector.injectRxEventBus(instance, provideRxEventBusProvider.get());
      return instance;
    }

    private NotesFragment injectNotesFragment(NotesFragment instance) {
      BaseInjectFragment_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      BaseInjectFragment_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      NotesFragment_MembersInjector.injectPresenter(instance, getNotesPresenter());
      NotesFragment_MembersInjector.injectModel(instance, getProfilesModel());
      return instance;
    }

    /**
     * Beyond the base fields, only a new ListsPresenter.
     */
    private ListsFragment injectListsFragment(ListsFragment instance) {
      BaseInjectFragment_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      BaseInjectFragment_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      ListsFragment_MembersInjector.injectPresenter(instance, getListsPresenter());
      return instance;
    }

    /**
     * Beyond the dialog, a new SetSchedulePresenter.
     */
    private SetScheduleActivity injectSetScheduleActivity(SetScheduleActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      SetScheduleActivity_MembersInjector.injectPresenter(instance, getSetSchedulePresenter());
      return instance;
    }

    /**
     * The activity and its presenter share the one RxEventBus.
     */
    private CreateListActivity injectCreateListActivity(CreateListActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      CreateListActivity_MembersInjector.injectPresenter(instance, getCreateListPresenter());
      CreateListActivity_MembersInjector.injectRxEventBus(instance, provideRxEventBusProvider.get());
      return instance;
    }

    /**
     * Receives the widest set of dependencies here: two models and five repositories, all new. The
     * calendar repository comes from the outer data-layer method, so it is the qualified call
     * rather than the ui-layer method of the same name.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      SplashActivity_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      SplashActivity_MembersInjector.injectModel(instance, getProfilesModel());
      SplashActivity_MembersInjector.injectSettingsModel(instance, getSettingsModel());
      SplashActivity_MembersInjector.injectRoutineRepository(instance, getRoutineRepository());
      SplashActivity_MembersInjector.injectNotesRepository(instance, getNotesRepository());
      SplashActivity_MembersInjector.injectListRepository(instance, getListRepository());
      SplashActivity_MembersInjector.injectZoneRepository(instance, getAreaPresenter());
      SplashActivity_MembersInjector.injectCalendarRepository(instance, DaggerApplicationComponent.this.getCalendarPresenter());
      return instance;
    }

    /**
     * The only injector that reads provideRxPermissionsProvider, so that provider's get() runs
     * only when a GalleryActivity is injected.
     */
    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      GalleryActivity_MembersInjector.injectPresenter(instance, getGalleryPresenter());
      GalleryActivity_MembersInjector.injectRxPermission(instance, provideRxPermissionsProvider.get());
      GalleryActivity_MembersInjector.injectPref(instance, provideSharedPreferencesProvider.get());
      GalleryActivity_MembersInjector.injectEventBus(instance, provideRxEventBusProvider.get());
      return instance;
    }

    /**
     * Shares the RxEventBus and GalleryDao singletons with GalleryActivity and
     * CreateNewZoneActivity.
     */
    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      BaseInjectFragment_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      BaseInjectFragment_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      GalleryFragment_MembersInjector.injectEventBus(instance, provideRxEventBusProvider.get());
      GalleryFragment_MembersInjector.injectDao(instance, provideGalleryDaoProvider.get());
      return instance;
    }

    private NoteDetailActivity injectNoteDetailActivity(NoteDetailActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      NoteDetailActivity_MembersInjector.injectPresenter(instance, getNoteDetailPresenter());
      return instance;
    }

    /**
     * Beyond the dialog, a new WeeklyPlanPresenter.
     */
    private WeeklyPlanActivity injectWeeklyPlanActivity(WeeklyPlanActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      WeeklyPlanActivity_MembersInjector.injectPresenter(instance, getWeeklyPlanPresenter());
      return instance;
    }

    /**
     * Beyond the dialog, a new DailyMailingPresenter.
     */
    private DailyMailingActivity injectDailyMailingActivity(DailyMailingActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      DailyMailingActivity_MembersInjector.injectPresenter(instance, getDailyMailingPresenter());
      return instance;
    }

    /**
     * Calls the inner getCalendarPresenter, so this field holds the ui-layer CalendarPresenter.
     */
    private CalendarActivity injectCalendarActivity(CalendarActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      CalendarActivity_MembersInjector.injectPresenter(instance, getCalendarPresenter());
      CalendarActivity_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * A new CreateEventPresenter wrapping its own data-layer CalendarPresenter.
     */
    private CreateEventActivity injectCreateEventActivity(CreateEventActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      CreateEventActivity_MembersInjector.injectPresenter(instance, getCreateEventPresenter());
      return instance;
    }

    /**
     * Only the base fragment fields are set.
     */
    private WeekFragment injectWeekFragment(WeekFragment instance) {
      BaseInjectFragment_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      BaseInjectFragment_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Only the base dialog is set for this activity and the signal event activity below.
     */
    private RepeatEventActivity injectRepeatEventActivity(RepeatEventActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      return instance;
    }

    private SignalEventActivity injectSignalEventActivity(SignalEventActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      return instance;
    }

    /**
     * A new SearchPresenter in addition to the base fields.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseInjectFragment_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      BaseInjectFragment_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());
      SearchFragment_MembersInjector.injectPresenter(instance, getSearchPresenter());
      return instance;
    }

    /**
     * A new EventDetailPresenter wrapping its own data-layer CalendarPresenter.
     */
    private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      EventDetailActivity_MembersInjector.injectPresenter(instance, getEventDetailPresenter());
      return instance;
    }

    /**
     * Sets only the event bus, which is the same RxEventBus instance the other screens here
     * receive.
     */
    private CurrentZoneActivity injectCurrentZoneActivity(CurrentZoneActivity instance) {
      CurrentZoneActivity_MembersInjector.injectRxEventBus(instance, provideRxEventBusProvider.get());
      return instance;
    }
  }

  // Collects the module instances before the component exists; only ApplicationModule is kept,
  // because it is the only module whose instance the factories in initialize read.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Rejects null immediately; a later build() call succeeds only if this method was called.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Checks for null and then discards the argument. The network factories are created without a
     * module instance, so a module passed here has no effect on the graph; the same applies to the
     * other three deprecated setters below.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Deprecated
    public Builder utilModule(UtilModule utilModule) {
      Preconditions.checkNotNull(utilModule);
      return this;
    }

    @Deprecated
    public Builder dbModule(DbModule dbModule) {
      Preconditions.checkNotNull(dbModule);
      return this;
    }

    /**
     * Fails fast when applicationModule(...) was never called, before any provider is wired.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }
}
