/*
 * Startup screen that applies the saved theme, starts crash reporting and fires two info requests.
 * It then loads data in a fixed order: categories, products, actions, cafe list and delivery list.
 * Each request starts only after the previous one succeeds, and each result is observed on the
 * main thread. After the last load it opens the main activity. The first failure at any step
 * prints the stack trace and closes the screen with a toast, so the later steps never start.
 */
package ru.norlavo.aponec.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.widget.Toast

import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric
import io.reactivex.android.schedulers.AndroidSchedulers

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.network.Tasks
import ru.norlavo.aponec.router.Router

class SplashScreenActivity : AppCompatActivity() {

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate so that it applies to the views this activity
        // inflates.
        setTheme(if (Registry.registry().providePreference().isThemeDark()) R.style.DarkTheme else R.style.LightTheme)
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_splash_screen)
        // The stored theme type is set to non-night mode after the theme has already been picked
        // from the earlier value.
        Registry.registry().providePreference().themeType = AppCompatDelegate.MODE_NIGHT_NO
        // These two requests are not chained, so their outcome does not gate the sequence below or
        // the navigation.
        Tasks.getInfoTextsAndSave()
        Tasks.requestOrderAcceptInfoAndSave()
        // The returned subscriptions are not kept, which is why CheckResult is suppressed on this
        // method.
        Tasks.requestCategoriesFromNetworkAndSaveObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    Tasks.requestProductsFromNetworkAndSaveObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe ({
                                Tasks.requestActionsFromNetworkAndSaveObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe ({
                                            Tasks.requestCafeListFromNetworkAndSaveObservable()
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe({
                                                        Tasks.requestDeliveryListFromNetworkAndSaveObservable()
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe({
                                                                    // This is reached only after all five loads have
                                                                    // succeeded in order.
                                                                    Router(this).openMainActivity(Router.SPLASH_SCREEN_ACTIVITY)
                                                                }) { throwable ->
                                                                    throwable.printStackTrace()
                                                                    finishScreen()
                                                                }
                                                    }) { throwable ->
                                                        throwable.printStackTrace()
                                                        finishScreen()
                                                    }
                                        }) { throwable ->
                                            throwable.printStackTrace()
                                            finishScreen()
                                        }
                            }) { throwable ->
                                throwable.printStackTrace()
                                finishScreen()
                            }
                }) { throwable ->
                    throwable.printStackTrace()
                    finishScreen()
                }
    }

    /**
     * Shared failure exit for every step: it shows a connection hint and closes the screen. An
     * exception thrown by the toast or by finish is caught and only printed.
     */
    fun finishScreen() {
        try {
            Toast.makeText(this, "Проверьте интернет соединение и попробуйте снова", Toast.LENGTH_LONG).show()
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
