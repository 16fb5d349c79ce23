package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponentOwner
import app.di.ViewModelFactory

/**
 * Base of the app's screens. [screenId] tells the screens apart (3 donation, 4 SeltaRia favourites,
 * 5 SeltaRia item, 7 help center, 8 item view).
 */
abstract class BaseActivity(val screenId: Int = 0) : AppCompatActivity() {

    private val appViewModelFactory: ViewModelProvider.Factory? by lazy {
        (applicationContext as? AppComponentOwner)?.appComponent?.let {
            ScreenViewModels.ensureRegistered()
            ViewModelFactory.forActivity(this)
        }
    }

    /**
     * The app's view-model factory, which gives each view model its dependencies; the default one
     * when the application holds no app component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = appViewModelFactory ?: super.defaultViewModelProviderFactory

    /** Sets the screen's @Inject fields before anything else runs. */
    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as? AppComponentOwner)?.appComponent?.let { ScreenInjector.inject(this, it) }
        super.onCreate(savedInstanceState)
    }

    /** Called once the content view is set: lays the content out inside the system bars. */
    open fun setUpViews() {
        resolveWindowSizing()
    }

    /** Keeps the content clear of the status and navigation bars. */
    fun resolveWindowSizing() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }
}
