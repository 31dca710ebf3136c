package ua.com.wl.presentation.screens.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.shared.core.domain.interactors.impl.ShopsInteractorImpl
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import ua.com.wl.potocki.StandIn

/**
 * Not a test: the README's start command (`mvn test -Dtest=StartApp`). Runs MainActivity against
 * the server stand-in with its seed data, prints the text the screen shows and writes
 * target/start.png. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp-xhdpi")
class StartApp {
    @get:Rule val standIn = StandIn()

    @Test
    fun start() {
        ShadowLog.setLoggable("Paging", Log.ASSERT)
        // A returning consumer: an earlier run left shop 1's id in the `shops` preferences.
        standIn.app.getSharedPreferences("shops", 0).edit().putInt(ShopsInteractorImpl.KEY_SHOP_ID, 1).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Up to 20 s for the promotions (the last list) to show, then a second to settle.
        var texts = emptyList<String>()
        for (step in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = mutableListOf<String>().also { collect(root, it) }
            if (texts.indexOf("Promotions").let { it >= 0 && it < texts.size - 4 }) break
            Thread.sleep(50)
        }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        texts = mutableListOf<String>().also { collect(root, it) }
        println("\n---- screen text ----")
        texts.forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screenshot: ${file.absolutePath} ----")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
