/*
 * Shows an animated splash logo while warming up app data, then opens the next screen. onCreate
 * fills the injected fields, then starts three independent jobs. It refreshes stored schedule
 * settings. It fetches and stores the profile, then syncs the repositories when a login token
 * exists. It plays the logo GIF once. The GIF listener decides when to leave: onGifFinished picks
 * MainActivity or StartActivity from the same token check the sync uses. The Rx subscriptions are
 * tied to destroyDisposable.
 */
package com.renritro.ladyfly.ui.splash

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.data.model.calendar.CalendarPresenter
import com.renritro.ladyfly.data.model.list.ListRepository
import com.renritro.ladyfly.data.model.notes.NotesRepository
import com.renritro.ladyfly.data.model.profiles.ProfilesModel
import com.renritro.ladyfly.data.model.routines.RoutineRepository
import com.renritro.ladyfly.data.model.settings.SettingsModel
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.base.BaseContract
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.cleaningArea.gallery.service.GalleryDownloadService
import com.renritro.ladyfly.ui.cleaningArea.schedule.ScheduleDelegate
import com.renritro.ladyfly.ui.main.MainActivity
import com.renritro.ladyfly.ui.start.StartActivity
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_splash.*
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : BaseInjectActivity() {
    @Inject
    lateinit var prefs: PreferenceManager
    @Inject
    lateinit var model: ProfilesModel
    @Inject
    lateinit var routineRepository: RoutineRepository
    @Inject
    lateinit var notesRepository: NotesRepository
    @Inject
    lateinit var listRepository: ListRepository
    @Inject
    lateinit var zoneRepository: AreaPresenter
    @Inject
    lateinit var calendarRepository: CalendarPresenter
    @Inject
    lateinit var settingsModel: SettingsModel

    val presenter: BaseContract.Presenter<*>?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are already set by the time
        // anything later in creation reads them.
        presentationComponent.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        GalleryDownloadService.start(this)

        // Immersive flags hide the status and navigation bars and lay the content out under them,
        // so the logo fills the whole screen.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        Timber.e("logoDefault = ${resources.getBoolean(R.bool.logoDefault)}, logoLarge = ${resources.getBoolean(R.bool.logoLarge)}, logoNormal = ${resources.getBoolean(R.bool.logoNormal)}")

        // If the fetch fails, the settings already in prefs are used instead, so the save below
        // rewrites the same values rather than clearing them.
        settingsModel.getSettings()
            .applySchedulers()
            .onErrorResumeNext {
                Single.just(ScheduleDelegate.getCurrentSettings(prefs))
            }
            .subscribe { settings, _ ->
                settings?.let {
                    ScheduleDelegate.saveCurrentSettings(prefs, it)
                }
            }
            .addTo(destroyDisposable)


        // The zero-length timer zipped with fetchProfile emits once the profile is saved under
        // "profile". Any failure becomes false, and the subscriber below ignores the value either
        // way.
        val profileStored = Single.timer(0, TimeUnit.MILLISECONDS)
            .zipWith(model.fetchProfile(),
                BiFunction<Long, Profile, Boolean> { _, profile ->
                    prefs.putObject("profile", profile, Profile::class.java)
                    return@BiFunction true
                })
            .onErrorReturn { false }

        profileStored.applySchedulers()
            .subscribe { _, _ ->
                if (prefs.has("token") || prefs.has("token_google")) {
                    // The repositories sync one after another in this order. Any error in the
                    // chain collapses into an empty list, and singleElement keeps just the first
                    // result.
                    routineRepository.sync()
                        .flatMap { notesRepository.sync() }
                        .flatMap { listRepository.sync() }
                        .flatMap { zoneRepository.sync() }
                        .flatMap { calendarRepository.sync().toObservable() }
                        .onErrorReturn { listOf() }
                        .singleElement()
                        .subscribe()
                }
            }
            .addTo(destroyDisposable)


        // The raw logo is read whole into memory, sized by available(). Any read error yields
        // null, and the load then falls back to the resource id.
        val bytes = try {
            resources.openRawResource(R.raw.logo_img).use { ins ->
                val bytes = ByteArray(ins.available())
                ins.read(bytes)
                bytes
            }
        } catch (exc: Exception) {
            null
        }

        val req = Glide.with(this)
            .asGif()

        if (bytes == null) {
            req.load(R.raw.logo_img)
        } else {
            req.load(bytes)
        }
        // Disk caching is off, so the GIF is decoded fresh each launch.
        req.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load still moves on to the next screen. Returning false leaves
                    // Glide's own failure handling in place.
                    onGifFinished()
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A loop count of 1 makes the drawable stop after a single pass, which is what
                    // lets isRunning turn false for the waiting thread.
                    resource?.setLoopCount(1)

                    iv.setBackgroundColor(Color.WHITE)

                    // Polling runs on a separate thread so the UI thread keeps animating.
                    // onGifFinished is therefore called from this worker thread.
                    Thread(Runnable {
                        // Waits until the single gif loop has played past its first frames and stopped;
                        // the sleep makes each pass read the drawable's state anew
                        while (resource == null || resource.isRunning || resource.frameIndex <= 5) {
                            Thread.sleep(10)
                        }
                        onGifFinished()
                    }).start()

                    // False lets Glide go on to put the drawable into iv.
                    return false
                }
            })
            .into(iv)
    }

    private fun onGifFinished() {
        // A stored "token" or "token_google" counts as signed in and leads to MainActivity. With
        // neither key present, StartActivity opens instead.
        if (prefs.has("token") || prefs.has("token_google")) {
            MainActivity.startActivity(this)
        } else {
            StartActivity.startActivity(this)
        }
    }

    companion object {
        private const val SPLASH_DISPLAY_LENGTH = 500L
    }
}
