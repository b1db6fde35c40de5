/*
 * Defines the @PresentationScope Dagger subcomponent that member-injects the app's screens,
 * including the auth, calendar, cleaning-area, lists, notes, routines, settings and profile
 * activities and fragments. It is obtained from ApplicationComponent.plusPresentationComponent(),
 * given a PresentationModule through its builder and then built, so it resolves that module's
 * bindings plus every binding of the parent graph. Screens injected by the same component instance
 * share its scoped objects, while screens using different instances get separate ones.
 */
package com.renritro.ladyfly.di.component

import com.renritro.ladyfly.di.module.PresentationModule
import com.renritro.ladyfly.di.scope.PresentationScope
import com.renritro.ladyfly.ui.auth.forgotPassword.ForgotPasswordActivity
import com.renritro.ladyfly.ui.auth.login.LoginActivity
import com.renritro.ladyfly.ui.auth.registration.RegistrationActivity
import com.renritro.ladyfly.ui.auth.resetPassword.ResetPasswordActivity
import com.renritro.ladyfly.ui.auth.updatePassword.UpdatePasswordActivity
import com.renritro.ladyfly.ui.calendar.CalendarActivity
import com.renritro.ladyfly.ui.calendar.WeekFragment
import com.renritro.ladyfly.ui.calendar.create.CreateEventActivity
import com.renritro.ladyfly.ui.calendar.detail.EventDetailActivity
import com.renritro.ladyfly.ui.calendar.repeat.RepeatEventActivity
import com.renritro.ladyfly.ui.calendar.search.SearchFragment
import com.renritro.ladyfly.ui.calendar.signal.SignalEventActivity
import com.renritro.ladyfly.ui.cleaningArea.CleaningAreaFragment
import com.renritro.ladyfly.ui.cleaningArea.createNewZone.CreateNewZoneActivity
import com.renritro.ladyfly.ui.cleaningArea.current_zone.CurrentZoneActivity
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryActivity
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryFragment
import com.renritro.ladyfly.ui.cleaningArea.schedule.SetScheduleActivity
import com.renritro.ladyfly.ui.dailyMailing.DailyMailingActivity
import com.renritro.ladyfly.ui.lists.ListsFragment
import com.renritro.ladyfly.ui.lists.createList.CreateListActivity
import com.renritro.ladyfly.ui.main.MainActivity
import com.renritro.ladyfly.ui.notes.NotesFragment
import com.renritro.ladyfly.ui.notes.noteDetail.NoteDetailActivity
import com.renritro.ladyfly.ui.partition.CreatePartitionActivity
import com.renritro.ladyfly.ui.privacyPolicy.PrivacyPolicyActivity
import com.renritro.ladyfly.ui.profile.ProfileActivity
import com.renritro.ladyfly.ui.routines.RoutinesFragment
import com.renritro.ladyfly.ui.settings.SettingsFragment
import com.renritro.ladyfly.ui.splash.SplashActivity
import com.renritro.ladyfly.ui.start.StartActivity
import com.renritro.ladyfly.ui.tasks.TasksActivity
import com.renritro.ladyfly.ui.weeklyPlan.WeeklyPlanActivity
import dagger.Subcomponent

@PresentationScope
@Subcomponent(modules = [PresentationModule::class])
interface PresentationComponent {

  fun inject(forgotPasswordActivity: ForgotPasswordActivity)

  fun inject(loginActivity: LoginActivity)

  fun inject(registrationActivity: RegistrationActivity)

  fun inject(resetPasswordActivity: ResetPasswordActivity)

  fun inject(updatePasswordActivity: UpdatePasswordActivity)

  fun inject(activity: CalendarActivity)

  fun inject(fragment: WeekFragment)

  fun inject(activity: CreateEventActivity)

  fun inject(activity: EventDetailActivity)

  fun inject(activity: RepeatEventActivity)

  fun inject(searchFragment: SearchFragment)

  fun inject(activity: SignalEventActivity)

  fun inject(cleaningAreaFragment: CleaningAreaFragment)

  fun inject(createNewZoneActivity: CreateNewZoneActivity)

  fun inject(activity: CurrentZoneActivity)

  /**
   * GalleryComponent has the same two inject targets, so the fields a gallery screen receives
   * depend on which of the two components it calls.
   */
  fun inject(activity: GalleryActivity)

  fun inject(fragment: GalleryFragment)

  fun inject(setScheduleActivity: SetScheduleActivity)

  fun inject(activity: DailyMailingActivity)

  fun inject(listsFragment: ListsFragment)

  fun inject(createListActivity: CreateListActivity)

  fun inject(mainActivity: MainActivity)

  fun inject(notesFragment: NotesFragment)

  fun inject(activity: NoteDetailActivity)

  fun inject(createPartitionActivity: CreatePartitionActivity)

  fun inject(privacyPolicyActivity: PrivacyPolicyActivity)

  fun inject(profileActivity: ProfileActivity)

  fun inject(routinesFragment: RoutinesFragment)

  fun inject(settingsFragment: SettingsFragment)

  fun inject(splashActivity: SplashActivity)

  fun inject(startActivity: StartActivity)

  fun inject(tasksActivity: TasksActivity)

  fun inject(activity: WeeklyPlanActivity)

  /**
   * presentationModule supplies the module instance whose provider methods this graph uses, and
   * build() creates the component, so the module must be set before building unless Dagger can
   * construct that module by itself.
   */
  @Subcomponent.Builder
  interface Builder {

    fun presentationModule(module: PresentationModule): Builder

    fun build(): PresentationComponent
  }
}
