package ua.com.wl.potocki

/** Placeholder until the app-start issue writes the real application class. */
class App : android.app.Application()
