/*
 * Uploads a post through the API and marks it stable in the local DAO only when the parsed
 * response data equals "SUCCESS".
 */
package app.repo

import com.dalriza.sanatan.data.Post
import network.service.ApiResponse
import network.service.SanatanApi

class UploadUserPostAction(private val post: Post,private val repo: PostRepo){
    suspend operator fun invoke() {
        val apiResponse = ApiResponse<String>()
        val api = SanatanApi.appService
        val UploadPostResult = api.createPost(post)
        if (apiResponse.parse(UploadPostResult).data == "SUCCESS") {
            repo.postDao.markStable(post._id)
        }
    }
}
