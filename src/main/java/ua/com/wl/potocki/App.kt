/*
 * A hand-built dependency graph: lazy properties chain the configurator into Retrofit, Retrofit
 * into the API proxies, and those into interactors and repositories, each created on first access
 * and then reused. provide resolves a requested type by reflection, trying fixed cases, then the
 * app's getters, then a constructor. inject walks a fragment's class hierarchy and fills its
 * @Inject fields through provide. The app also gives WorkManager its configuration.
 */
package ua.com.wl.potocki

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import app.client.core.modules.domain.interactors.coupons.CouponsInteractorImpl
import app.mobile.core.data.domain.interactor.AuthInteractor
import app.network.consumer.api.CityApi
import app.network.consumer.api.ConsumerAccountApi
import app.network.consumer.api.CouponApi
import app.network.consumer.api.FavoriteOfferApi
import app.network.consumer.api.FeedbackApi
import app.network.consumer.api.NewsApi
import app.network.consumer.api.NewsViewApi
import app.network.consumer.api.OfferApi
import app.network.consumer.api.OrderApi
import app.network.consumer.api.OrderRateApi
import app.network.consumer.api.ProfileApi
import app.network.consumer.api.PromotionApi
import app.network.consumer.api.ReservationApi
import app.network.consumer.api.ShopApi
import app.shared.core.domain.interactors.api.CartInteractor
import app.shared.core.domain.interactors.api.ConsumerInteractor
import app.shared.core.domain.interactors.api.ShopsInteractor
import app.shared.core.domain.interactors.impl.AuthInteractorImpl
import app.shared.core.domain.interactors.impl.CartInteractorImpl
import app.shared.core.domain.interactors.impl.ConsumerInteractorImpl
import app.shared.core.domain.interactors.impl.ShopsInteractorImpl
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.ModalDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ua.com.wl.analytics.Analytics
import ua.com.wl.core.di.annotations.Injectable
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.repositories.ChainsRepository
import ua.com.wl.dlp.domain.interactors.internal.assistants.ChainsAssistant
import ua.com.wl.dlp.domain.interactors.internal.impl.ChainsInteractorImpl

/**
 * The application: builds the object graph once, each object on first use. Every public property
 * here can be injected by its type into an `@Inject` field of an [Injectable] fragment.
 */
class App : Application(), Configuration.Provider {

    /**
     * Read by retrofit on first use, so the base URL in force at that moment stays for the app's
     * life.
     */
    val configurator by lazy { Configurator(this) }
    val analytics by lazy { Analytics() }

    /** The server's client; JSON names are the snake_case of the payloads' field names. */
    val retrofit: Retrofit by lazy {
        // Gson maps a field such as firstName to the JSON key first_name, both when parsing and
        // when writing.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        Retrofit.Builder()
            .baseUrl(configurator.baseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Each API is a Retrofit proxy made on first access; touching any of them builds retrofit and
     * the configurator first.
     */
    val cityApi: CityApi by lazy { retrofit.create(CityApi::class.java) }
    val consumerAccountApi: ConsumerAccountApi by lazy { retrofit.create(ConsumerAccountApi::class.java) }
    val favoriteOfferApi: FavoriteOfferApi by lazy { retrofit.create(FavoriteOfferApi::class.java) }
    val feedbackApi: FeedbackApi by lazy { retrofit.create(FeedbackApi::class.java) }
    val newsApi: NewsApi by lazy { retrofit.create(NewsApi::class.java) }
    val newsViewApi: NewsViewApi by lazy { retrofit.create(NewsViewApi::class.java) }
    val offerApi: OfferApi by lazy { retrofit.create(OfferApi::class.java) }
    val orderApi: OrderApi by lazy { retrofit.create(OrderApi::class.java) }
    val orderRateApi: OrderRateApi by lazy { retrofit.create(OrderRateApi::class.java) }
    val profileApi: ProfileApi by lazy { retrofit.create(ProfileApi::class.java) }
    val promotionApi: PromotionApi by lazy { retrofit.create(PromotionApi::class.java) }
    val reservationApi: ReservationApi by lazy { retrofit.create(ReservationApi::class.java) }
    val shopApi: ShopApi by lazy { retrofit.create(ShopApi::class.java) }
    val couponApi: CouponApi by lazy { retrofit.create(CouponApi::class.java) }

    /**
     * Interactors receive the cached API properties, so all of them share one proxy per API
     * interface.
     */
    val consumerInteractor: ConsumerInteractor by lazy { ConsumerInteractorImpl(profileApi, feedbackApi) }
    val shopsInteractor: ShopsInteractor by lazy {
        // The shops interactor keeps its data in the private "shops" preferences file.
        ShopsInteractorImpl(shopApi, getSharedPreferences("shops", MODE_PRIVATE))
    }
    val cartInteractor: CartInteractor by lazy { CartInteractorImpl(shopApi) }
    val authInteractor: AuthInteractor by lazy { AuthInteractorImpl(consumerAccountApi) }

    /** How injected dialogs show: as plain modal dialogs. */
    val dialogBehavior: DialogBehavior get() = ModalDialog
    val couponsInteractor by lazy { CouponsInteractorImpl(couponApi) }
    val chainsRepository by lazy { ChainsRepository() }
    /**
     * The same repository goes both to the interactor and to the assistant, so the assistant's
     * saves and the interactor's reads use one store.
     */
    internal val chainsInteractor by lazy { ChainsInteractorImpl(shopApi, chainsRepository, ChainsAssistant(chainsRepository)) }

    /**
     * A default WorkManager configuration with no custom settings.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * The object of [type]: the app itself, the screen's [extras], a [ViewModelFactory], a
     * property of the app, or else a new one from the type's constructor, its parameters
     * provided the same way.
     */
    fun provide(type: Class<*>, extras: Bundle = Bundle()): Any {
        // Checks run in order and the first match wins: asking for App, Application, Context or
        // Configuration.Provider returns the app itself.
        if (type.isInstance(this)) return this
        // extras defaults to a new empty Bundle when the caller passes none.
        if (type == Bundle::class.java) return extras
        // Each request gets a new factory bound to the given extras.
        if (type == ViewModelProvider.Factory::class.java) return ViewModelFactory(this, extras)
        // Public parameterless methods declared on App whose return type fits: the property
        // getters, the dialogBehavior getter and getWorkManagerConfiguration, so asking for
        // Configuration yields a new default one.
        App::class.java.methods
            .filter { it.declaringClass == App::class.java && it.parameterCount == 0 && type.isAssignableFrom(it.returnType) }
            .minByOrNull { if (it.returnType == type) 0 else 1 }
            ?.let { return it.invoke(this)!! }
        // Only public constructors are seen; the one with the most parameters is used. A type with
        // none, such as an interface not covered above, throws.
        val constructor = type.constructors.filter { !it.isSynthetic }.maxByOrNull { it.parameterCount }
            ?: throw IllegalArgumentException("Nothing provides ${type.name}")
        // Each parameter is resolved recursively with the same extras, so an unlisted class gets a
        // new instance on every call.
        return constructor.newInstance(*constructor.parameterTypes.map { provide(it, extras) }.toTypedArray())
    }

    /**
     * Injection runs as a static-like helper, since a fragment has only its context to reach the
     * app.
     */
    companion object {
        /** Fills the `@Inject` fields of an [Injectable] fragment; its base class calls it in onAttach. */
        fun inject(fragment: Fragment) {
            // Fragments without @Injectable are left untouched.
            if (!fragment.javaClass.isAnnotationPresent(Injectable::class.java)) return
            // requireContext throws before attach, so this must run once the fragment is attached.
            val app = fragment.requireContext().applicationContext as App
            // A fragment without arguments gets an empty Bundle.
            val extras = fragment.arguments ?: Bundle()
            var type: Class<*>? = fragment.javaClass
            // Walks up to, but not including, Fragment, so @Inject fields declared in base classes
            // are filled too.
            while (type != null && type != Fragment::class.java) {
                for (field in type.declaredFields) {
                    if (!field.isAnnotationPresent(Inject::class.java)) continue
                    // declaredFields includes private fields, which must be made accessible before
                    // set.
                    field.isAccessible = true
                    // Each field is resolved on its own: app properties give shared instances,
                    // constructor-built types give a new one per field.
                    field.set(fragment, app.provide(field.type, extras))
                }
                type = type.superclass
            }
        }
    }
}
