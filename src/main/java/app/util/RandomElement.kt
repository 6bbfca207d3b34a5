/*
 * pickRandomElement returns null for an empty list, whereas getRandomElementFromList throws on
 * one.
 */
package app.util

fun <E> List<E>.getRandomElementFromList(): E {
    return if (this.size > 1) this.shuffled().first() else this.first()
}

fun <E> pickRandomElement(list: List<E>): E? = if (list.isEmpty()) null else list.getRandomElementFromList()
