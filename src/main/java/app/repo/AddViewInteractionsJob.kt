/*
 * Inserts a batch of tag interactions into the local database in a single event DAO call,
 * spreading the list as varargs.
 */
package app.repo

import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.TagInteraction

class AddViewInteractionsJob(
    private val interactions: ArrayList<TagInteraction>
) {
    suspend fun run(){
        val dao = SanatanDatabase.instance.eventDao();

        dao.insertTagInteractions(*interactions.toTypedArray());
    }
}
