/*
 * Gson type token for List<Post>, so deserialization keeps the generic element type.
 */
package app.repo

import com.dalriza.sanatan.data.Post
import com.google.gson.reflect.TypeToken

class PostListType: TypeToken<List<Post>>()
