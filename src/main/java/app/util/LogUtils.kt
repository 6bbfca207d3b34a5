/*
 * Logging and JSON helpers. Every log variant funnels into Log.d, with an optional "prefix: "
 * placed before the text and a tag that defaults to "tm-tag". The JvmName pairs expose top-level
 * and receiver forms under distinct JVM names.
 */
package app.util

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun String.log(prefix: String? = null, tag: String = "tm-tag") {
    Log.d(tag, "${prefix?.let { "$prefix: " } ?: ""}$this")
}

fun Any.log(prefix: String? = null, tag: String = "tm-tag") {
    Log.d(tag, "${prefix?.let { "$prefix: " } ?: ""}$this")
}

fun Any.getClassName() = this.javaClass.kotlin.toString()

/**
 * Parses a JSON array of strings such as ["a","b"]; malformed input is logged and returns an empty
 * list instead of throwing.
 */
fun String.toListOfStrings(): List<String> {
    return try {
        Gson().fromJson(this, object : TypeToken<List<String>?>() {}.type)
    } catch (e: Exception) {
        e.log("Exception occur while converting string to listOfString")
        listOf()
    }
}

fun logObject(value: Any?, prefix: String? = null) = "$value".log(prefix)

@JvmName("logReceiver")
fun Any.logObject(prefix: String? = null) = log(prefix)

fun logMessage(message: String?, prefix: String? = null) = "$message".log(prefix)

@JvmName("logMessageReceiver")
fun String.logMessage(prefix: String? = null) = log(prefix)

fun parseStringList(value: String) = value.toListOfStrings()

@JvmName("parseReceiverList")
fun String.parseStringList() = toListOfStrings()
