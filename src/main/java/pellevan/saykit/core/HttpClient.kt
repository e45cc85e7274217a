package pellevan.saykit.core

/** The client that FetchRequest is made with. */
class HttpClient
