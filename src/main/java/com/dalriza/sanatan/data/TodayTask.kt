/*
 * Holds a key, a list of task strings and a god name, and converts them to and from JSON with
 * Gson.
 */
package com.dalriza.sanatan.data

import app.di.AppContainer
import com.google.gson.Gson

data class TodayTask(val key: String, val taskList:List<String>, val godName:String){
    fun toJson():String = Gson().toJson(this)
    companion object{
        // Returns null when the input is null or parsing throws; in the second case it logs the
        // exception through AppContainer.w first.
        fun fromJson(input:String?):TodayTask?{
            return try {
                input?.let {
                    Gson().fromJson(it, TodayTask::class.java)
                }
            }catch (e:Exception){
                AppContainer.w(" ",TodayTask::class.simpleName,"Error",e)
                null
            }
        }
    }
}
