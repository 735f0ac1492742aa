package app.component

import dagger.hilt.internal.GeneratedComponentManager

/** Hilt's GeneratedComponentManager, as the fragment bases implement it. */
interface GeneratedComponentOwner : GeneratedComponentManager<Any>
