/*
 * Stand-in for the servers the app talks to that can't be had here: the Instagram API behind
 * network.InstagramApiService, the blocked-users list behind userlists.UserListRepository and the
 * remote config behind config.RemoteConfigRepository.fetch(). One HTTP server on 127.0.0.1 answers
 * all three; every answer is computed from a JSON data file (stubs/sample-data.json shows the
 * shape): users, who follows whom, besties, posts with likers and comments, message threads,
 * story reels with image and video items, blocked ids per user, config values, and which session
 * cookie (sessionid=...) belongs to which user. A missing or unknown session answers 401, an
 * unknown user or post 404. Point the settings api_base_url, blocker_base_url and config_base_url
 * at baseUrl. Test code only: it is not part of the app.
 */
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ApiStubServer private constructor(private val data: JsonObject, port: Int) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val pageSize = data.get("page_size")?.asInt ?: 20
    private val users = data.getAsJsonArray("users").map { it.asJsonObject }.associateBy { it.get("id").asString }
    private val follows = data.getAsJsonArray("follows")?.map { it.asJsonArray[0].asString to it.asJsonArray[1].asString }.orEmpty()
    private val posts = data.getAsJsonArray("posts")?.map { it.asJsonObject }.orEmpty()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() = server.stop(0)

    init {
        server.createContext("/") { exchange ->
            val (status, body) = try {
                answer(exchange)
            } catch (e: Exception) {
                500 to message(e.toString())
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun answer(exchange: HttpExchange): Pair<Int, JsonElement> {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        if (path == listOf("config")) return 200 to (data.get("config") ?: JsonObject())
        if (path.size == 2 && path[0] == "blockers") {
            if (path[1] !in users) return notFound()
            return 200 to array(ids("blocked", path[1]).map { obj("blockers_id" to number(it)) })
        }
        if (path.take(2) != listOf("api", "v1")) return notFound()
        val me = session(exchange) ?: return 401 to message("login_required")
        val call = path.drop(2)
        val userId = call.getOrNull(if (call.getOrNull(0) == "feed") 2 else 1)
        if (call.getOrNull(0) in setOf("users", "friendships") || call.take(2) == listOf("feed", "user")) {
            if (userId !in users) return notFound()
        }
        return when {
            call == listOf("accounts", "current_user") -> 200 to obj("user" to user(me))
            call.size == 3 && call[0] == "users" && call[2] == "info" -> 200 to obj("user" to user(userId!!))
            call.size == 3 && call[0] == "friendships" -> when (call[2]) {
                "followers" -> page(followers(userId!!).map(::user), "users", query["max_id"])
                "following" -> page(following(userId!!).map(::user), "users", query["max_id"])
                "besties" -> page(ids("besties", userId!!).map(::user), "users", query["max_id"])
                else -> notFound()
            }
            call == listOf("feed", "reels_tray") ->
                200 to obj("tray" to array((following(me) + me).filter { stories(it).isNotEmpty() }.map { reel(it, false) }))
            call.size == 4 && call.take(2) == listOf("feed", "user") && call[3] == "story" ->
                200 to obj("reel" to if (stories(userId!!).isEmpty()) JsonNull.INSTANCE else reel(userId, true))
            call.size == 3 && call.take(2) == listOf("feed", "user") ->
                page(posts.filter { it.get("user").asString == userId }.map { post(it, me) }, "items", query["max_id"])
            call.size == 3 && call[0] == "media" -> {
                val post = posts.find { call[1] == postId(it) || call[1] == it.get("pk").asString } ?: return notFound()
                val comments = post.getAsJsonArray("comments")?.map { comment(it.asJsonObject) }.orEmpty()
                when (call[2]) {
                    "likers" -> 200 to obj("users" to array(ids(post, "likers").map(::user)), "user_count" to number(ids(post, "likers").size))
                    "comments" -> 200 to obj("comments" to array(comments.take(pageSize)), "comment_count" to number(comments.size))
                    "stream_comments" -> 200 to obj("comments" to array(comments), "comment_count" to number(comments.size))
                    else -> notFound()
                }
            }
            call == listOf("direct_v2", "inbox") -> 200 to obj("inbox" to obj("threads" to array(
                (data.getAsJsonObject("threads")?.getAsJsonArray(me)?.map { it.asJsonArray } ?: emptyList())
                    .map { thread -> obj("users" to array(thread.map { user(it.asString) })) })))
            else -> notFound()
        }
    }

    /** The user whose session id the Cookie header carries, or null. */
    private fun session(exchange: HttpExchange): String? {
        val sessionId = exchange.requestHeaders.getFirst("Cookie").orEmpty().split(';').map { it.trim() }
            .firstOrNull { it.startsWith("sessionid=") }?.substringAfter('=') ?: return null
        return data.getAsJsonObject("sessions")?.get(sessionId)?.asString?.takeIf { it in users }
    }

    private fun followers(id: String) = follows.filter { it.second == id }.map { it.first }
    private fun following(id: String) = follows.filter { it.first == id }.map { it.second }

    /** The ids listed for key under data[section] (e.g. "besties" of a user), as strings. */
    private fun ids(section: String, key: String) = ids(data.getAsJsonObject(section) ?: JsonObject(), key)
    private fun ids(holder: JsonObject, key: String) = holder.getAsJsonArray(key)?.map { it.asString }.orEmpty()
    private fun stories(id: String) = data.getAsJsonObject("stories")?.getAsJsonArray(id)?.map { it.asJsonObject }.orEmpty()

    /** One page of a list: max_id is the offset of the page, next_max_id that of the next one. */
    private fun page(items: List<JsonElement>, key: String, maxId: String?): Pair<Int, JsonElement> {
        val from = maxId?.toIntOrNull() ?: 0
        val next = (from + pageSize).takeIf { it < items.size }?.toString()
        return 200 to obj(key to array(items.drop(from).take(pageSize)), "next_max_id" to (next?.let(::JsonPrimitive) ?: JsonNull.INSTANCE))
    }

    private fun user(id: String): JsonObject {
        val u = users.getValue(id)
        return obj(
            "pk" to number(id), "username" to u.get("username"), "full_name" to u.get("full_name"),
            "profile_pic_url" to u.get("profile_pic_url"), "follower_count" to number(followers(id).size),
            "following_count" to number(following(id).size), "fake" to JsonPrimitive(u.get("fake")?.asBoolean ?: false)
        )
    }

    /** A user's story reel; the tray leaves out the items, which the app fetches per user. */
    private fun reel(id: String, withItems: Boolean): JsonObject {
        val items = stories(id)
        return obj(
            "id" to JsonPrimitive(id), "user" to user(id), "media_count" to number(items.size),
            "items" to if (withItems) array(items.map(::storyItem)) else JsonNull.INSTANCE,
            "has_besties_media" to JsonPrimitive(items.any { it.get("besties")?.asBoolean == true })
        )
    }

    private fun storyItem(item: JsonObject): JsonObject {
        val takenAt = item.get("taken_at")?.asLong ?: 0L
        val image = item.getAsJsonObject("image")
        return media(item).apply {
            add("taken_at", number(takenAt))
            add("media_type", number(if (item.has("video")) 2 else 1))
            add("original_width", image.get("width"))
            add("original_height", image.get("height"))
            add("expiring_at", number(takenAt + 86400))
        }
    }

    /** image_versions2, video_versions, video_duration and has_audio of a post, story item or carousel entry. */
    private fun media(item: JsonObject): JsonObject = obj(
        "image_versions2" to (item.getAsJsonObject("image")?.let { obj("candidates" to array(listOf(it))) } ?: JsonNull.INSTANCE),
        "video_versions" to (item.getAsJsonObject("video")?.let { array(listOf(it)) } ?: JsonNull.INSTANCE),
        "video_duration" to number(item.get("duration")?.asDouble ?: 0.0),
        "has_audio" to JsonPrimitive(item.has("video"))
    )

    private fun postId(post: JsonObject) = post.get("pk").asString + "_" + post.get("user").asString

    private fun post(post: JsonObject, me: String): JsonObject {
        val owner = post.get("user").asString
        val likers = ids(post, "likers")
        val comments = post.getAsJsonArray("comments")?.map { comment(it.asJsonObject) }.orEmpty()
        val caption = post.get("caption")?.asString
        return media(post).apply {
            add("pk", post.get("pk"))
            add("id", JsonPrimitive(postId(post)))
            add("taken_at", post.get("taken_at"))
            add("comment_count", number(comments.size))
            add("like_count", number(likers.size))
            add("has_liked", JsonPrimitive(me in likers))
            add("likers", array(likers.map(::user)))
            add("top_likers", array(likers.take(3).map { users.getValue(it).get("username") }))
            add("preview_comments", array(comments.take(2)))
            add("carousel_media", post.getAsJsonArray("carousel")?.let { c -> array(c.map { media(it.asJsonObject) }) } ?: JsonNull.INSTANCE)
            add("user", user(owner))
            add("caption", caption?.let {
                obj("pk" to post.get("pk"), "user_id" to number(owner), "text" to JsonPrimitive(it),
                    "created_at" to JsonPrimitive(post.get("taken_at").asString), "user" to user(owner))
            } ?: JsonNull.INSTANCE)
            add("location", post.get("location") ?: JsonNull.INSTANCE)
        }
    }

    private fun comment(comment: JsonObject): JsonObject {
        val author = comment.get("user").asString
        return obj(
            "pk" to comment.get("pk"), "user_id" to number(author), "text" to comment.get("text"),
            "created_at" to comment.get("created_at"), "user" to user(author),
            "comment_like_count" to (comment.get("likes") ?: JsonNull.INSTANCE)
        )
    }

    private fun notFound() = 404 to message("not_found")
    private fun message(text: String) = obj("status" to JsonPrimitive("fail"), "message" to JsonPrimitive(text))
    private fun number(value: Any): JsonElement = value.toString().let { s -> s.toLongOrNull()?.let(::JsonPrimitive) ?: s.toDoubleOrNull()?.let(::JsonPrimitive) ?: JsonPrimitive(s) }
    private fun obj(vararg pairs: Pair<String, JsonElement?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, v ?: JsonNull.INSTANCE) } }
    private fun array(items: List<JsonElement?>) = JsonArray().apply { items.forEach { add(it ?: JsonNull.INSTANCE) } }

    companion object {
        /** Starts the server on 127.0.0.1 (port 0: a free one) with the data of a file. */
        @JvmStatic
        @JvmOverloads
        fun start(dataFile: File, port: Int = 0): ApiStubServer = start(dataFile.readText(), port)

        /** Starts the server on 127.0.0.1 (port 0: a free one) with data given as JSON text. */
        @JvmStatic
        @JvmOverloads
        fun start(json: String, port: Int = 0): ApiStubServer =
            ApiStubServer(JsonParser.parseString(json).asJsonObject, port).also { it.server.start() }
    }
}

