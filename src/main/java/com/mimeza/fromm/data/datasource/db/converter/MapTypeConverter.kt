/*
 * Room type converters that store List<String> and Map<String, String> columns as Gson JSON text
 * and read them back. If parsing fails or yields null, the read side returns an empty collection
 * instead of throwing. The write side turns a null argument into an empty JSON array or object.
 */
package com.mimeza.fromm.data.datasource.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object MapTypeConverter {

    @JvmStatic
    @TypeConverter
    fun convertFromJSONStringToList(value: String): List<String> = runCatching {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop, so Gson builds a list of strings.
        val listType: Type = object : TypeToken<List<String?>?>() {}.type
        Gson().fromJson<List<String>>(value, listType)!!
    }.getOrDefault(emptyList())

    @JvmStatic
    @TypeConverter
    fun convertFromJSONStringToMap(value: String): Map<String, String> =
        runCatching {
            Gson().fromJson<Map<String, String>>(value, object : TypeToken<Map<String?, String?>?>() {}.type)!!
        }.getOrDefault(mutableMapOf())

    @JvmStatic
    @TypeConverter
    fun convertFromMapToJSONString(value: Map<String?, String?>?): String = Gson().toJson(
        value ?: emptyMap<String, String>()
    )

    @JvmStatic
    @TypeConverter
    fun convertFromListToJSONString(value: List<String?>?): String = Gson().toJson(
        value ?: emptyList<String>()
    )
}
