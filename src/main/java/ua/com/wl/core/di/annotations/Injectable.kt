package ua.com.wl.core.di.annotations

/** Marks a fragment whose `@Inject` fields the app fills when it attaches (see App.inject). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Injectable
