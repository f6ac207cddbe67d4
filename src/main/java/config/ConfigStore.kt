package config

/**
 * The type under which MainActivity looks a dependency up in Koin (a lazy provider in
 * ui/gui/main). No caller uses a member of it, so it declares none.
 */
interface ConfigStore
