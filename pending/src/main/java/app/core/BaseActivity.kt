/*
 * Abstract activity base that is its own lifecycle owner and view-flow host. Key and shortcut
 * events are first offered to KeyEventRouting against the window's decor view; only a false result
 * falls through, to the activity routing for plain keys and to the framework for shortcuts.
 */
package app.core

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Y_2
import app.keys.KeyEventRouting
import app.viewflow.ViewFlowHost

abstract class BaseActivity : Activity(), LifecycleOwner, ViewFlowHost {
    val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Gives callers the framework's default key dispatch without passing through the
     * dispatchKeyEvent override below.
     */
    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean = super.dispatchKeyEvent(event)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val root = window.decorView
        return KeyEventRouting.dispatchKeyToView(root, event) ||
            KeyEventRouting.dispatchKeyToActivity(this, root, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val root = window.decorView
        return KeyEventRouting.dispatchKeyToView(root, event) || super.dispatchKeyShortcutEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Y_2.j(this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        lifecycleRegistry.g(Lifecycle.State.CREATED)
        super.onSaveInstanceState(outState)
    }
}
