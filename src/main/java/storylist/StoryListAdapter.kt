package storylist

import app.story.StoryAdapter

/**
 * The home story tray adapter under the name the DI graph (Java) uses; a class, not a typealias,
 * because Java cannot see Kotlin typealiases.
 */
class StoryListAdapter : StoryAdapter()
