package unnamed

import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import io.flutter.plugins.firebase.auth.AuthStateChannelStreamHandler

/**
 * One Runnable for unrelated tasks; kind picks the branch and the type target is cast to, and a
 * mismatched target throws ClassCastException.
 */
class DispatchRunnable4(
    private val target: Any?,
    private val kind: Int
) : Runnable {

    /**
     * Reads the ids of the tables marked as invalidated in the modification log and, when there
     * are any, runs the holder's reset statement.
     *
     * @return the invalidated table ids.
     */
    fun fetchInvalidatedTableIds(): BitSetList {
        // run calls this inside an open transaction while holding the close lock.
        val holder = target as RoomDatabaseHolder
        val ids = BitSetList()

        holder.database.query(
            SqlQuery(
                28,
                "SELECT * FROM room_table_modification_log WHERE invalidated = 1;",
                null
            )
        ).use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0))
            }
        }
        val invalidated = ImmutableIntList.build(ids)

        // The reset statement runs only when some table was invalidated. A null statement throws
        // IllegalStateException, which the caller logs and turns into an empty result.
        if (!invalidated.elements.isEmpty()) {
            checkNotNull(holder.resetStatement)
            val statement = requireNotNull(holder.resetStatement)
            statement.execute()
        }

        return invalidated
    }

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as SheetHolder
                val pending: Any?
                synchronized(holder.mDataLock) {
                    pending = holder.mPendingData
                    holder.mPendingData = SheetHolder.NOT_SET
                }
                holder.setValue(pending)
            }

            1 -> {
                val view = target as TouchReplayView
                // Drops any other queued copy of this runnable so the pending event is resent
                // once.
                view.removeCallbacks(this)
                val event = view.pendingEvent
                if (event != null) {
                    val isMouse = event.getToolType(0) == 3  // MotionEvent.TOOL_TYPE_MOUSE
                    val action = event.actionMasked
                    // events that end the gesture are not sent again
                    val shouldResend = if (isMouse) {
                        // For a mouse, both 10 and 1 stop the resend; for other tools only 1 does.
                        action != 10 && action != 1
                    } else {
                        action != 1
                    }
                    if (shouldResend) {
                        val resendAction = when (action) {
                            7, 9 -> 7 // hover enter/move are sent as ACTION_HOVER_MOVE
                            else -> 2 // ACTION_MOVE
                        }
                        view.resendMotionEvent(event, resendAction, view.pendingEventTime, false)
                    }
                }
            }

            2 -> {
                val trace = target as AppStartTrace
                if (trace.i == null) {
                    trace.j = Timer()
                }
            }

            3 -> {
                val dialog = target as androidx.fragment.app.i
                dialog.d.onDismiss(dialog.u)
            }

            4 -> {
                val wrapper = target as ViewWrapper
                val parent = wrapper.view.parent
                // A view without a parent is left alone.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            5 -> {
                val fragmentTarget = target as androidx.fragment.app.n
                fragmentTarget.callStartTransitionListener(false)
            }

            6 -> {
                val holder = target as RoomDatabaseHolder
                // The close lock covers the whole check and read and is released in finally, also
                // on the early return below.
                val lock = holder.database.closeLock
                lock.lock()
                val set: Set<Int> = try {
                    // isReady is checked first, so the refresh flag stays set while not ready;
                    // compareAndSet lets only one run consume a request, and nothing is read while
                    // the caller is already in a transaction.
                    if (holder.isReady() && holder.pendingRefresh.compareAndSet(true, false)
                        && !holder.database.inTransaction()
                    ) {
                        val session = (holder.database.openHelper as LazyStorageHolder).openSession()
                        session.beginTransaction()
                        try {
                            val ids = fetchInvalidatedTableIds()
                            session.setTransactionSuccessful()
                            ids
                        } finally {
                            session.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                if (set.isNotEmpty()) {
                    // Observers are notified after the close lock is released, under the observer
                    // map's monitor.
                    synchronized(holder.observerMap) {
                        for (entry in holder.observerMap) {
                            entry.value.notifyInvalidated(set)
                        }
                    }
                }
            }

            7 -> {
                val recyclerView = target as RecyclerView
                val pendingAnimator = recyclerView.Q
                if (pendingAnimator != null) {
                    val itemAnimator = pendingAnimator as AnimationHolder
                    val removeDuration = itemAnimator.removeDuration
                    val removals = itemAnimator.pendingRemovals
                    val removalsEmpty = removals.isEmpty()
                    val moves = itemAnimator.pendingMoves
                    val movesEmpty = moves.isEmpty()
                    val changes = itemAnimator.pendingChanges
                    val changesEmpty = changes.isEmpty()
                    val additions = itemAnimator.pendingAdditions
                    val additionsEmpty = additions.isEmpty()
                    // With nothing pending, only the flag reset below happens.
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        // removals fade out right away
                        for (holder in removals) {
                            val itemView = holder.itemView
                            val animator = itemView.animate()
                            itemAnimator.removeAnimations.add(holder)
                            animator.setDuration(removeDuration).alpha(0.0f)
                                .setListener(RemoveAnimationListener(itemAnimator, holder, animator, itemView))
                                .start()
                        }
                        removals.clear()
                        // moves and changes start after the removals
                        if (!movesEmpty) {
                            val list = ArrayList<MoveEntry>()
                            list.addAll(moves)
                            itemAnimator.movesList.add(list)
                            moves.clear()
                            val runner = PendingAnimationRunner(itemAnimator, list, 0)
                            if (!removalsEmpty) {
                                // Moves wait for removals only when there were any; the delay is
                                // posted on the first move's view.
                                list[0].holder.itemView.postOnAnimationDelayed(runner, removeDuration)
                            } else {
                                runner.run()
                            }
                        }
                        if (!changesEmpty) {
                            val list = ArrayList<ChangeEntry>()
                            list.addAll(changes)
                            itemAnimator.changesList.add(list)
                            changes.clear()
                            val runner = PendingAnimationRunner(itemAnimator, list, 1)
                            if (!removalsEmpty) {
                                list[0].holder.itemView.postOnAnimationDelayed(runner, removeDuration)
                            } else {
                                runner.run()
                            }
                        }
                        // additions wait for the removals plus the longer of moves and changes
                        if (!additionsEmpty) {
                            val list = ArrayList<ItemHolder>()
                            list.addAll(additions)
                            itemAnimator.additionsList.add(list)
                            additions.clear()
                            val runner = PendingAnimationRunner(itemAnimator, list, 2)
                            // With no other pending work, additions start at once.
                            if (removalsEmpty && movesEmpty && changesEmpty) {
                                runner.run()
                            } else {
                                // Example: removals 120 ms, moves 250 ms, no changes, so additions
                                // start after 370 ms.
                                val removeDelay = if (removalsEmpty) 0L else removeDuration
                                val totalDelay = Math.max(
                                    if (!movesEmpty) itemAnimator.moveDuration else 0L,
                                    if (!changesEmpty) itemAnimator.changeDuration else 0L
                                ) + removeDelay
                                list[0].itemView.postOnAnimationDelayed(runner, totalDelay)
                            }
                        }
                    }
                }
                // Cleared in every case, even without an animator.
                recyclerView.r0 = false
            }

            8 -> {
                val delegate = target as Runnable
                delegate.run()
            }

            9 -> {
                val layout = target as TextInputLayout
                layout.e.requestLayout()
            }

            10 -> {
                val holder = target as ListHolder
                holder.update(0)
            }

            11 -> {
                val holder = target as ViewHolder2
                holder.view.invalidate()
            }

            12 -> {
                val holder = target as ClientHolder
                val entry = holder.entry as ApiClientEntry

                (entry.client as com.google.android.gms.common.internal.a).c(
                    "${entry.client.javaClass.name} disconnecting because it was signed out."
                )
            }

            13 -> {
                val wakeLock = target as WakeLockHolder
                synchronized(wakeLock.lock) {
                    // If one release leaves the lock held, the count is forced to 1 so the last
                    // release frees it.
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.release()
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1
                            wakeLock.releaseLast()
                        }
                    }
                }
            }

            14 -> {
                val connection = target as ServiceConnectionHolder
                synchronized(connection) {
                    // Only a connection still in state 1 is failed; one that has moved on is left
                    // alone.
                    if (connection.state == 1) {
                        connection.fail("Timed out while binding")
                    }
                }
            }

            else -> {
                // Every kind not listed above, negatives included, treats target as FirebaseAuth.
                val auth = target as FirebaseAuth
                for (listener in auth.c) {
                    // Each listener must be an AuthStateListenerAdapter; any other type throws.
                    val adapter = listener as AuthStateListenerAdapter
                    AuthStateChannelStreamHandler.a(adapter.handler, adapter.events, adapter.app, auth)
                }
            }
        }
    }


    /**
     * Kind 8 reports the wrapped runnable's text; other kinds use the default.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> {
                val delegate = target as Runnable
                delegate.toString()
            }
            else -> {
                // Default Object.toString() (ClassName@hashCode)
                super.toString()
            }
        }
    }
}
