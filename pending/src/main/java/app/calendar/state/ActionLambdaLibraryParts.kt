// Copies library internals that ActionLambda held as extra constructors and kinds: the datastore-preferences
// file delegate (1), navigation-fragment's FragmentNavigator transition bookkeeping (7, 10) and
// kotlinx-serialization's enum/object descriptor builders and JsonNames map (8, 9, 12); no app code uses them.
package app.calendar.state

/*

// ---- lines 39-46 of app/calendar/state/ActionLambda ----
    /**
     * Always selects case 10; entry is not stored.
     */
    constructor(fragment: g0.A_2, entry: o0.j_2, state: o0.l_2) : super(0) {
        first = state
        second = fragment
        caseIndex = 10
    }

// ---- lines 54-70 of app/calendar/state/ActionLambda ----
    /**
     * Always selects case 7; the Boolean is not stored.
     */
    constructor(state: o0.l_2, entry: o0.j_2, ordinal: Boolean) : super(0) {
        first = state
        second = entry
        caseIndex = 7
    }

    /**
     * Always selects case 9, with first fixed to "kotlin.Unit".
     */
    constructor(descriptorBuilder: p6.P_2) : super(0) {
        first = "kotlin.Unit"
        second = descriptorBuilder
        caseIndex = 9
    }

// ---- lines 89-99 of app/calendar/state/ActionLambda ----
            1 -> {
                // DataStore file: datastore/<name>.preferences_pb inside the app's files directory
                val context = first as Context
                val preferencesName = (second as a0.b_2).a
                // For a name "settings" the result is files/datastore/settings.preferences_pb.
                val fileName = preferencesName + ".preferences_pb"
                return File(
                    context.applicationContext.filesDir,
                    "datastore/" + fileName,
                )
            }

// ---- lines 180-222 of app/calendar/state/ActionLambda ----
            7 -> {
                val entry = second as o0.j_2
                val state = first as o0.l_2
                state.e(entry)
            }
            8 -> {
                val enumSerializer = first as p6.u_2
                val values = enumSerializer.a
                val length = values.size
                // The builder is sized to the number of constants and gets one entry per constant,
                // in array order, each added with false.
                return p6.t_2(second as String, length).apply {
                    for (element in values) {
                        k(element.name, false)
                    }
                }
            }
            9 -> {
                return m3.v0_2.e(
                    first as String,
                    n6.m_2.f,
                    emptyArray<n6.g_2>(),
                    G5.a(13, second as p6.P_2),
                )
            }
            10 -> {
                val state = first as o0.l_2
                @Suppress("UNCHECKED_CAST")
                val entries = state.f.q.value as Iterable<o0.j_2>
                for (entry in entries) {
                    // The message is built and logged only when the FragmentManager tag is
                    // loggable at VERBOSE (2).
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + second +
                                " viewmodel being cleared",
                        )
                    }
                    // Every entry in the current value is passed to state.b, not only the first.
                    state.b(entry)
                }
            }

// ---- lines 237-283 of app/calendar/state/ActionLambda ----
            12 -> {
                // Maps every alternative JSON name to the index of its element
                val result = LinkedHashMap<String, Int>()
                val descriptor = first as n6.g_2
                r6.l_2.k(descriptor, second as q6.b_2)
                val count = descriptor.j()
                // Example: if property 0 carries names a and b and property 2 carries c, the
                // result is {a=0, b=0, c=2}.
                for (index in 0 until count) {
                    val annotations = descriptor.f(index) as Iterable<*>
                    val filtered = annotations.filterIsInstance(q6.s_2::class.java)
                    // Only an element with exactly one such annotation is used; zero or several
                    // matches are skipped.
                    val jsonNames = if (filtered.size == 1) filtered[0] else null
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        if (names != null) {
                            for (name in names) {
                                // A name already mapped throws, naming both properties, even when
                                // the same property lists that name twice.
                                if (result.containsKey(name)) {
                                    throw l6.h_2(
                                        StringBuilder().apply {
                                            append("The suggested name '")
                                            append(name)
                                            append("' for property ")
                                            append(descriptor.a(index))
                                            append(" is already one of the names for property ")
                                            append(descriptor.a(result.getValue(name)))
                                            append(" in ")
                                            append(descriptor)
                                        }.toString(),
                                    )
                                }
                                result.put(name, index)
                            }
                        }
                    }
                }
                // With no alternative names, emptyMap is returned instead of the empty
                // LinkedHashMap.
                return if (result.isEmpty()) {
                    emptyMap<String, Int>()
                } else {
                    result
                }
            }
*/
