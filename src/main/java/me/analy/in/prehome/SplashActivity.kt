package me.analy.`in`.prehome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.navigation.NavController
import androidx.navigation.NavDestination

import app.session.SessionState
import app.tracker.AnalyticsTracker
import c.h.a.c_2
import c.h.a.k_2
import c.q.h_2

import me.analy.`in`.R
import me.analy.`in`.tab.InsBaseActivity

import java.util.ArrayDeque

class SplashActivity : InsBaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            Intent().run {
                setClass(context, SplashActivity::class.java)
                context.startActivity(this)
            }
        }
    }

    override fun onBackPressed() {
        val count = SessionState.instance.count
        // Only a count of exactly 2 closes the screen. Every other value goes to backHandler.
        if (count == 2) {
            finish()
        } else {
            backHandler.handleBack()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val compatFlag = c_2.b
        // From API 28 requireViewById throws on a missing view. Below that, the null check throws
        // the same way.
        val view: View = if (Build.VERSION.SDK_INT >= 28) {
            requireViewById<View>(R.id.nav_host_fragment)
        } else {
            findViewById<View>(R.id.nav_host_fragment)
                ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }
        val controller: NavController = AppCompatDelegateImpl.h_2.L(view)
            ?: throw IllegalStateException("Activity $this does not have a NavController set on 2131231035")

        // Only one destination on the back stack: navigate up by relaunching the parent as a deep link
        if (controller.d() == 1) {
            val currentDestination = controller.c()
            var currentDestinationId = currentDestination.o
            var currentGraph: h_2? = currentDestination.n_2
            // Walks up through n_2, carrying the previous level's o. It stops at the first graph
            // whose v differs from that id. If the chain runs out first, it returns false without
            // navigating.
            while (currentGraph != null) {
                if (currentGraph.v != currentDestinationId) {
                    val context = controller.a_4
                    // An Activity relaunches its own class. Otherwise the package's launch intent
                    // is used, or an empty Intent if the package has none.
                    val intent = if (context is Activity) {
                        Intent(context, context.javaClass)
                    } else {
                        context
                            .packageManager
                            .getLaunchIntentForPackage(context.packageName)
                            ?: Intent()
                    }
                    intent.apply {
                        // Clearing the task means the relaunched stack replaces the current one
                        // instead of sitting on top of it.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    val graph = controller.d_4
                        ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                    val destId = currentGraph.o

                    // Breadth-first search of the whole graph for the parent's destination id
                    val deque = ArrayDeque<NavDestination>()
                    deque.add(graph)
                    var matchingDest: NavDestination? = null
                    // Breadth-first order means the shallowest node with destId wins if several
                    // share it. Setting matchingDest ends the loop.
                    while (!deque.isEmpty() && matchingDest == null) {
                        val node = deque.poll()
                        if (node.o == destId) {
                            matchingDest = node
                            continue
                        }
                        if (node is h_2) {
                            val children = node.iterator()
                            while (children.hasNext()) {
                                deque.add(children.next())
                            }
                        }
                    }
                    if (matchingDest == null) {
                        val dest = NavDestination.j(context, destId)
                        throw IllegalArgumentException("navigation destination $dest is unknown to this NavController")
                    }
                    intent.putExtra("android-support-nav:controller:deepLinkIds", matchingDest.g())
                    // Throws if the id array put just above cannot be read back, before any task
                    // is started.
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        throw IllegalStateException("You must call setDestination() before constructing the deep link")
                    }
                    val taskStackBuilder = k_2(context).apply {
                        // A copy of the intent starts the new stack. Every intent in m then
                        // carries the original as an extra.
                        a(Intent(intent))
                        for (i in 0 until m.size) {
                            m[i].putExtra("android-support-nav:controller:deepLinkIntent", intent)
                        }

                    }
                    taskStackBuilder.h()
                    // A null b skips finish, but true is still returned.
                    controller.b?.finish()
                    return true
                }
                currentDestinationId = currentGraph.o
                currentGraph = currentGraph.n_2
            }
            return false
        }

        return controller.g()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(null)

        AnalyticsTracker.instance.logEvent("app_launch")

        setScreenName("SplashActivity")

        setContentView(R.layout.activity_splash)
    }
}
