package pellevan.saykit.core

/** The SDK's settings; EventReporter takes them. */
class Settings
