/*
 * Gson type token for List<PostScore>, so deserialization keeps the generic element type.
 */
package app.repo

import com.dalriza.sanatan.data.PostScore
import com.google.gson.reflect.TypeToken

class PostScoreListType: TypeToken<List<PostScore>>()
