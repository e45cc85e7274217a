package pellevan.saykit.core

/** The remote config's entries by key. */
class ConfigData : HashMap<String, Any>()
