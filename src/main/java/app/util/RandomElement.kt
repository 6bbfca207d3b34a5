package app.util

fun <E> List<E>.getRandomElementFromList(): E {
    return if (this.size > 1) this.shuffled().first() else this.first()
}
