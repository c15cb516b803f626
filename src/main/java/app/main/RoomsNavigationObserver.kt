/*
 * Drives the classes side of MainActivity from two kinds of emission. Kind 0 copies the
 * notification extras from the activity's intent into the view model, then picks one start-up path
 * from the rooms and messages flags and the auth state. Any other kind takes a ContentSource. When
 * authState's data does not hold true, it clicks the app switch. Otherwise it ensures the rooms
 * graph is set, selects the source's class, clears the pending values and opens the matching
 * destination.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.contains
import app.core.isAbsent
import extensions.isTrue
import app.ui.binding.ActivityMainBinding
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R

class RoomsNavigationObserver(
    val activity: MainActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null emission returns before the extras are read.
                val safeVar = value as Boolean? ?: return

                // Keep the notification extras the activity was opened with
                activity.mainViewModel.apply {
                    // Missing extras become 0L and empty strings, which the first branch below
                    // treats as no pending content.
                    pendingSection = activity.intent.getLongExtra("open_notifications_section", 0L)
                    pendingContent = activity.intent.getStringExtra("content") ?: ""
                    pendingContentType = activity.intent.getStringExtra("content_type") ?: ""
                }

                when {
                    // Branches are tried in order, so a rooms-enabled launch with no pending
                    // content wins even when messages are enabled. For example, rooms enabled with
                    // content "" and type "" calls checkDeviceUUID, then initMedia(true).
                    activity.mainViewModel.isRoomsEnabled.value &&
                            activity.mainViewModel.pendingContentType.isEmpty() &&
                            activity.mainViewModel.pendingContent.isEmpty() -> {
                        activity.mainViewModel.checkDeviceUUID()
                        activity.mainViewModel.initMedia(true)
                    }

                    activity.mainViewModel.isMessagesEnabled.value &&
                            activity.mainViewModel.authState.value?.data.isTrue() -> {
                        // With pending content, updateAttachment runs instead of selecting the
                        // first class; the UUID check follows either way.
                        if (activity.mainViewModel.pendingContentType.isAbsent() &&
                            activity.mainViewModel.pendingContent.isAbsent()
                        )
                            activity.mainViewModel.selectFirstClass()
                        else
                            activity.mainViewModel.updateAttachment()
                        activity.mainViewModel.checkDeviceUUID()
                    }

                    // Messages enabled without the auth flag: the UUID check runs, media starts
                    // with false, and the first class is selected.
                    activity.mainViewModel.isMessagesEnabled.value &&
                            !activity.mainViewModel.authState.value?.data.isTrue() -> {
                        activity.mainViewModel.checkDeviceUUID()
                        activity.mainViewModel.initMedia(false)
                        activity.mainViewModel.selectFirstClass()
                    }

                    else -> {
                        // Also reached when rooms are enabled with pending content and messages
                        // are off. Here initMedia(true) runs before checkDeviceUUID, the reverse
                        // of the first branch's order.
                        activity.mainViewModel.initMedia(true)
                        activity.mainViewModel.checkDeviceUUID()
                    }
                }
            }
            else -> {
                // A null or unrecognised source, once authState holds true, opens streams_fragment
                // without selecting a class or clearing the pending values.
                val status = value as ContentSource?
                if (!activity.mainViewModel.authState.value?.data.isTrue())
                    (activity.binding as ActivityMainBinding).appSwitch.performClick()
                else {
                    // The graph is set only when different, because setGraph rebuilds the back
                    // stack and would discard the current destination. Both top graphs share one
                    // id, so the rooms graph is told by its streams graph.
                    if (R.id.streams_nav_graph !in activity.navController.graph)
                        activity.navController.setGraph(R.navigation.rooms_navigation_graph)

                    when (status) {
                        is ContentSource.ClassSource -> {
                            activity.mainViewModel.selectClass(status.classId)
                            // Clearing content and type stops FragmentUpdateObserver's index 0
                            // from selecting the first class on content alone; pendingSection is
                            // left as it is.
                            activity.mainViewModel.pendingContent = ""
                            activity.mainViewModel.pendingContentType = ""
                            activity.navigateToDestination(R.id.streams_nav_graph)
                        }

                        is ContentSource.ResourceSource -> {
                            activity.mainViewModel.selectClass(status.classId)
                            activity.mainViewModel.pendingContent = ""
                            activity.mainViewModel.pendingContentType = ""
                            // Resource sources open the classwork list graph instead of streams.
                            activity.navigateToDestination(R.id.classwork_list_nav_graph)
                        }

                        is ContentSource.ThreadSource -> {
                            activity.mainViewModel.selectClass(status.classId)
                            activity.mainViewModel.pendingContent = ""
                            activity.mainViewModel.pendingContentType = ""
                            // Threads are opened with a direct navigate rather than
                            // navigateToDestination, so the messages graph receives chatThreadId
                            // in the Bundle.
                            activity.navController.navigate(
                                R.id.messages_nav_graph, Bundle().apply {
                                    putString("chatThreadId", status.threadId)
                                }, null, null)
                        }

                        else ->
                            activity.navigateToDestination(R.id.streams_fragment)
                    }
                }
            }
        }
    }
}
