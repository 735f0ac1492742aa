package config

/** A module of the singleton component without state of its own. */
class FragmentConstants
