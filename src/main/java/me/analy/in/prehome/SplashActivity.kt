package me.analy.`in`.prehome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigation

import app.session.SessionState
import app.tracker.AnalyticsTracker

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
        // Only a count of exactly 2 closes the screen. Every other value goes to backDelegate.
        if (count == 2) {
            finish()
        } else {
            backDelegate.onBackPressed()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // From API 28 requireViewById throws on a missing view. Below that, the null check throws
        // the same way.
        val view: View = if (Build.VERSION.SDK_INT >= 28) {
            requireViewById<View>(R.id.nav_host_fragment)
        } else {
            findViewById<View>(R.id.nav_host_fragment)
                ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }
        val controller: NavController = Navigation.findNavController(view)
            ?: throw IllegalStateException("Activity $this does not have a NavController set on ${R.id.nav_host_fragment}")

        // Only one destination on the back stack: navigate up by relaunching the parent as a deep link
        if (controller.backStack.count { it.destination !is NavGraph } == 1) {
            val currentDestination = controller.currentDestination!!
            var currentDestinationId = currentDestination.id
            var currentGraph: NavGraph? = currentDestination.parent
            // Walks up through the parents, carrying the previous level's id. It stops at the first graph
            // whose start destination differs from that id. If the chain runs out first, it returns false without
            // navigating.
            while (currentGraph != null) {
                if (currentGraph.startDestination != currentDestinationId) {
                    val context: Context = this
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
                    val graph = controller.graph
                        ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                    val destId = currentGraph.id

                    // Breadth-first search of the whole graph for the parent's destination id
                    val deque = ArrayDeque<NavDestination>()
                    deque.add(graph)
                    var matchingDest: NavDestination? = null
                    // Breadth-first order means the shallowest node with destId wins if several
                    // share it. Setting matchingDest ends the loop.
                    while (!deque.isEmpty() && matchingDest == null) {
                        val node = deque.poll()
                        if (node.id == destId) {
                            matchingDest = node
                            continue
                        }
                        if (node is NavGraph) {
                            val children = node.iterator()
                            while (children.hasNext()) {
                                deque.add(children.next())
                            }
                        }
                    }
                    if (matchingDest == null) {
                        val dest = context.resources.getResourceName(destId)
                        throw IllegalArgumentException("navigation destination $dest is unknown to this NavController")
                    }
                    intent.putExtra("android-support-nav:controller:deepLinkIds", generateSequence(matchingDest) { it.parent }.map { it.id }.toList().reversed().toIntArray())
                    // Throws if the id array put just above cannot be read back, before any task
                    // is started.
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        throw IllegalStateException("You must call setDestination() before constructing the deep link")
                    }
                    val taskStackBuilder = TaskStackBuilder.create(context).apply {
                        // A copy of the intent starts the new stack. Every intent in the stack then
                        // carries the original as an extra.
                        addNextIntentWithParentStack(Intent(intent))
                        for (i in 0 until intentCount) {
                            editIntentAt(i)!!.putExtra("android-support-nav:controller:deepLinkIntent", intent)
                        }

                    }
                    taskStackBuilder.startActivities()
                    // A context that is no Activity skips finish, but true is still returned.
                    (context as? Activity)?.finish()
                    return true
                }
                currentDestinationId = currentGraph.id
                currentGraph = currentGraph.parent
            }
            return false
        }

        return controller.popBackStack()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(null)

        AnalyticsTracker.instance.logEvent("app_launch")

        setScreenName("SplashActivity")

        setContentView(R.layout.activity_splash)
    }
}
