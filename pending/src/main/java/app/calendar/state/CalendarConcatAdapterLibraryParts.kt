// Copies androidx RecyclerView's ConcatAdapter internals (ConcatAdapterController, NestedAdapterWrapper,
// ViewTypeStorage, StableIdStorage) that CalendarConcatAdapter held as its sub-adapter mode; the calendar
// uses androidx.recyclerview.widget.ConcatAdapter instead, so no app code needs them.
package app.calendar.state

/*

// ---- lines 47-106 of CalendarConcatAdapter ----
    /**
     * Each adapter is checked for stable ids, skipped if already present, appended, attached to
     * every live RecyclerView and announced with an insert notification.
     */
    constructor(vararg adapters: RecyclerView.Adapter<RecyclerView.ViewHolder>) : super() {
        mode = 1
        val list = adapters.asList()
        backing = t6.m_2(this)
        for (adapter in list) {
            val state = backing as t6.m_2
            val wrappers = state.c
            val size = wrappers.size
            if (size < 0 || size > wrappers.size) {
                throw IndexOutOfBoundsException("Index must be between 0 and " + wrappers.size + ". Given:" + size)
            }
            if (state.d != 1) {
                Q6.d_2.h(
                    "All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS",
                    adapter.hasStableIds()
                )
            } else if (adapter.hasStableIds()) {
                Log.w(
                    "ConcatAdapter",
                    "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids"
                )
            }
            // skip adapters that are already wrapped
            var index = -1
            // Identity match: an adapter already present is skipped, but an equal yet distinct
            // instance is added again.
            for (i in 0 until wrappers.size) {
                if (wrappers[i].c === adapter) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                continue
            }
            val wrapper = x0.A_2(adapter, state, state.f as L.h_2, (state.i as m.n_2).m())
            // Inserting at the current size appends, so items keep the order of the vararg
            // arguments.
            wrappers.add(size, wrapper)
            // A sub adapter gets onAttachedToRecyclerView for each view still held; cleared
            // references are skipped.
            for (reference in state.b) {
                val view = reference.get()
                if (view != null) {
                    adapter.onAttachedToRecyclerView(view)
                }
            }
            // The insert notification is sent only when wrapper.e is above 0, the value
            // getItemCount sums.
            if (wrapper.e > 0) {
                (state.e as CalendarConcatAdapter).notifyItemRangeInserted(state.c(wrapper), wrapper.e)
            }
            state.b()
        }
        setHasStableIds((backing as t6.m_2).d != 1)
    }

// ---- lines 108-137 of CalendarConcatAdapter ----
    override fun findRelativeAdapterPositionIn(
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        viewHolder: RecyclerView.ViewHolder,
        localPosition: Int,
    ): Int = when (isLegacy) {
        // Header mode keeps RecyclerView's default.
        true -> super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)
        false -> {
            val state = (backing as t6.m_2)
            val wrapper = state.g[viewHolder]
            // A holder not recorded in state.g yields -1.
            if (wrapper == null) {
                -1
            } else {
                // The offset from state.c is subtracted: a wrapper at offset 7 with localPosition
                // 9 gives 2, which must lie in 0 until itemCount or this throws.
                val position = localPosition - state.c(wrapper)
                val itemCount = wrapper.c.itemCount
                if (position < 0 || position >= itemCount) {
                    throw IllegalStateException(
                        "Detected inconsistent adapter updates. The local position of the view holder maps to "
                                + position + " which is out of bounds for the adapter with size " + itemCount
                                + ".Make sure to immediately call notify methods in your adapter when you change the backing dataviewHolder:"
                                + viewHolder + "adapter:" + adapter
                    )
                }
                wrapper.c.findRelativeAdapterPositionIn(adapter, viewHolder, position)
            }
        }
    }

// ---- lines 143-148 of CalendarConcatAdapter ----
                // An adapter with no sub adapters reports 0 items.
                var total = 0
                for (wrapper in (backing as t6.m_2).c) {
                    total += wrapper.e
                }
                total

// ---- lines 153-188 of CalendarConcatAdapter ----
    override fun getItemId(position: Int): Long = when (isLegacy) {
        true -> super.getItemId(position)
        false -> {
            val state = (backing as t6.m_2)
            val slice = state.e(position)
            val wrapper = slice.c as x0.A_2
            val localId = wrapper.c.getItemId(slice.b)
            // The sub adapter's local id goes through wrapper.b.d before it is returned.
            val globalId = wrapper.b.d(localId)
            // The slice is reset and stored back in state.h, so its fields must be read before
            // these lines.
            slice.a_2 = false
            slice.c = null
            slice.b = -1
            state.h = slice
            globalId
        }
    }

    override fun getItemViewType(position: Int): Int = when (isLegacy) {
        true -> super.getItemViewType(position)
        false -> {
            val state = (backing as t6.m_2)
            val slice = state.e(position)
            val wrapper = slice.c as x0.A_2
            val localType = wrapper.c.getItemViewType(slice.b)
            // The local type goes through wrapper.a.w; onCreateViewHolder takes it back with
            // wrapper.a.u.
            val globalType = wrapper.a.w(localType)
            slice.a_2 = false
            slice.c = null
            slice.b = -1
            state.h = slice
            globalType
        }
    }

// ---- lines 192-193 of CalendarConcatAdapter ----
                val wrapper = ((backing as t6.m_2).f as L.h_2).f(viewType)
                wrapper.c.onCreateViewHolder(parent, wrapper.a.u(viewType))

// ---- lines 211-221 of CalendarConcatAdapter ----
                val state = (backing as t6.m_2)
                val slice = state.e(position)
                // The holder is recorded before binding; onViewRecycled and onFailedToRecycleView
                // throw without this entry.
                state.g[holder] = slice.c as x0.A_2
                val wrapper = slice.c as x0.A_2
                wrapper.c.bindViewHolder(holder, slice.b)
                slice.a_2 = false
                slice.c = null
                slice.b = -1
                state.h = slice

// ---- lines 248-346 of CalendarConcatAdapter ----
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (isLegacy) {
            true -> { }
            false -> {
                val state = (backing as t6.m_2)
                val wrapper = state.g[holder]
                    ?: throw IllegalStateException(
                        "Cannot find wrapper for $holder, seems like it is not bound by this adapter: $state"
                    )
                wrapper.c.onViewRecycled(holder)
                // The entry is dropped only after the sub adapter has seen the holder.
                state.g.remove(holder)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (isLegacy) {
            true -> { }
            false -> {
                val state = (backing as t6.m_2)
                for (rv in state.b) {
                    // A view already held is neither added again nor announced to the sub adapters
                    // twice.
                    if (rv.get() === recyclerView) return
                }
                // Held weakly so the adapter does not keep the view alive.
                state.b.add(WeakReference(recyclerView))
                for (wrapper in state.c) {
                    wrapper.c.onAttachedToRecyclerView(recyclerView)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (isLegacy) {
            true -> { }
            false -> {
                val state = (backing as t6.m_2)
                // Walking backwards keeps removeAt from shifting unvisited entries; cleared
                // references are pruned until the first match.
                for (i in state.b.size - 1 downTo 0) {
                    val ref = state.b[i]
                    if (ref.get() == null) {
                        state.b.removeAt(i)
                    } else {
                        if (ref.get() === recyclerView) {
                            state.b.removeAt(i)
                            break
                        }
                    }
                }
                // Sub adapters are told even if the view was not found in state.b.
                for (wrapper in state.c) {
                    wrapper.c.onDetachedFromRecyclerView(recyclerView)
                }
            }
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = when (isLegacy) {
        true -> {
            super.onFailedToRecycleView(holder)
        }
        false -> {
            val state = (backing as t6.m_2)
            val wrapper = state.g[holder]
                ?: throw IllegalStateException(
                    "Cannot find wrapper for $holder, seems like it is not bound by this adapter: $state"
                )
            val result = wrapper.c.onFailedToRecycleView(holder)
            state.g.remove(holder)
            result
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (isLegacy) {
            true -> { }
            false -> {
                val state = (backing as t6.m_2)
                // The wrapper comes from state.f rather than the state.g map used for recycling.
                val wrapper = state.f(holder)
                wrapper.c.onViewAttachedToWindow(holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (isLegacy) {
            true -> { }
            false -> {
                val state = (backing as t6.m_2)
                val wrapper = state.f(holder)
                wrapper.c.onViewDetachedFromWindow(holder)
            }
        }
    }
*/
