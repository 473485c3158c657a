package stories

/** The home story tray adapter under the name HomeFragment uses. */
typealias StoryListAdapter = app.story.StoryAdapter
