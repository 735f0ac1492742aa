package com.fenbevik.lorrafen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.main.MainFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.view.KeyEvent
import androidx.core.content.FileProvider
import org.robolectric.shadows.ShadowDialog
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The start command (see the README): Robolectric creates LorrafenApplication from the manifest,
 * then MainActivity through its lifecycle; the screen of tab -Dtab (0 to 4, default 0) is written
 * as a PNG to target/ and its path printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val tab = System.getProperty("tab")?.toIntOrNull() ?: 0
        val controller = startApp()
        selectTab(controller, tab)
        val root = controller.get().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-tab$tab.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start screen of tab $tab: ${file.absolutePath}")
    }

    companion object {
        /** Lets the background work (database, holiday fetch) finish and the main looper run it out. */
        fun settle() {
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun startApp(): ActivityController<MainActivity> =
            Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }

        /** A new install has only the grid's add cells: an expense and an income category, which the grid selects. */
        fun addCategories() {
            val db = ((RuntimeEnvironment.getApplication() as LorrafenApplication).generatedComponent() as app.di.SingletonComponent)
                .databaseProvider.get() as com.fenbevik.lorrafen.data.database.AppDB
            runBlocking(Dispatchers.IO) {
                J3.ObjectHolder(9, db.getCategoryDao()).insertCategories(listOf(
                    CategoryEntity(null, "支出", "ic_categorydefault", "F44336", 0, 1), CategoryEntity(null, "収入", "ic_categorydefault", "4CAF50", 1, 1)))
            }
            settle()
        }

        fun mainFragment(controller: ActivityController<MainActivity>): MainFragment =
            allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<MainFragment>().first()

        fun allFragments(fragments: List<Fragment>): List<Fragment> =
            fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

        /** The back key, sent as the system sends it: to the top window (a dialog shown, else the activity's). */
        fun pressBack(controller: ActivityController<MainActivity>) {
            val window = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window ?: controller.get().window
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            settle()
        }

        /** FileProvider keeps the roots it resolved in a static cache: drops those of an earlier test's files directory. */
        fun clearFileProviderCache() {
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }

        fun selectTab(controller: ActivityController<MainActivity>, tab: Int) {
            mainFragment(controller).binding.tlTabs.getTabAt(tab)!!.select()
            settle()
        }
    }
}
