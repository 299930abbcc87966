package ru.norlavo.aponec.mappers

object ImageMapper {
    @JvmStatic
    fun imagePath(localUrl: String): String {
        return "https://shop.example/" + localUrl
    }
}
