package pellevan.saykit.core

import java.io.File

/** Where the SDK keeps its files: the app's files directory. */
class PathProvider(@JvmField val directory: File)
