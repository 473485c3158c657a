/*
 * Lists the kinds of post that getPostType tells apart by which media fields are present.
 */
package com.belreria.app.data.remote.model.instagram.posts

enum class PostType { IMAGE, VIDEO, CAROUSEL }
