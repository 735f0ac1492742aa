// Copies library internals DispatchLambda held as extra kinds, moved out unchanged: kotlin's
// collection toString and substring (0, 5), DataStore file release (4), coroutine/future
// cancellation and resume (8, 9), kotlinx.serialization descriptor builders (10, 11, 13-15) and
// Navigation deep-link and entry internals (12, 16). Only ReadOnlyList, itself a copy of
// kotlin's AbstractList, constructs one of these kinds (0).
package app.collections

/*
import app.chars.StringUtils
import app.coroutines.CancellableTask
import app.coroutines.CancellableTaskImpl
import app.coroutines.FileDataStore
import app.datastore.FileError
import app.navigation.DeepLink
import app.navigation.NavEntry
import app.navigation.fragments.EntryNavigator
import app.ranges.IndexRange
import app.serialization.Descriptor
import app.serialization.DescriptorBuilder
import app.serialization.DescriptorKind
import app.serialization.NoOpBuilder
import app.serialization.PluginDescriptor
import app.serialization.core.PolymorphicSerializer
import app.serialization.internal.ElementListDescriptor
import app.serialization.internal.TripleSerializer
import app.serialization.internal.TypeNameSerializer
import app.support.FlowObserver
import app.tasks.PendingTask
            0 -> {
                val list = captured as ReadOnlyList<*>
                // A list that contains itself prints this text instead of recursing into its own
                // toString.
                return if (p1 === list) "(this Collection)" else p1.toString()
            }
            4 -> {
                // An error is published only for a non-null throwable, but the file is released
                // either way.
                val e = p1 as Throwable?
                if (e != null) {
                    (captured as FileDataStore).state.value = FileError(e)
                }
                val store = captured as FileDataStore
                // Removal holds the shared lock so concurrent stores see a consistent activeFiles
                // map.
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove(store.file.absolutePath)
                }
                return Unit
            }
            12 -> {
                val key = p1 as String
                val deepLink = captured as DeepLink
                val pathArguments = deepLink.pathArguments
                val queryArgumentNames = ArrayList<String>()
                for (param in deepLink.queryArguments.values) {
                    addElements(queryArgumentNames, param.arguments)
                }
                // True when key is none of the deep link's path, query or fragment argument names.
                return !concat(concat(pathArguments, queryArgumentNames), deepLink.fragmentArguments).contains(key)
            }
            16 -> {
                val entry = p1 as NavEntry
                return androidx.lifecycle.p_2(captured as EntryNavigator, 2, entry)
            }
            11 -> {
                val index = (p1 as Number).toInt()
                val descriptor = captured as PluginDescriptor
                // Formats element index as "name: descriptor name".
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].name
            }
            9 -> {
                p1 as Throwable?
                (captured as PendingTask).cancel()
                return Unit
            }
            14 -> {
                val index = (p1 as Number).toInt()
                val descriptor = captured as ElementListDescriptor
                return descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).name
            }
            13 -> {
                val builder = p1 as DescriptorBuilder
                builder.annotations = EmptyList
                return Unit
            }
            8 -> {
                val booleanValue = p1 as Boolean
                ((captured as CancellableTask) as CancellableTaskImpl).resume(booleanValue)
                return Unit
            }
            15 -> {
                val builder = p1 as DescriptorBuilder
                val serializer = captured as TripleSerializer
                // Elements are declared in the order first, second, third, which fixes their
                // indices.
                builder.element("first", serializer.first.descriptor)
                builder.element("second", serializer.second.descriptor)
                builder.element("third", serializer.third.descriptor)
                return Unit
            }
            5 -> {
                val range = p1 as IndexRange
                return StringUtils.substring(captured as CharSequence, range)
            }
            10 -> {
                // Declares "type" before "value"; value is an open descriptor named after the base
                // class.
                val builder = p1 as DescriptorBuilder
                builder.element("type", TypeNameSerializer.descriptor)
                builder.element(
                    "value",
                    FlowObserver.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + ((captured as PolymorphicSerializer).baseClass as kotlin.jvm.internal.d_2).b() + ">",
                        DescriptorKind.OPEN,
                        arrayOf<Descriptor>(),
                        NoOpBuilder
                    )
                )
                builder.annotations = EmptyList
                return Unit
            }
*/
