package network

sealed interface Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>
    /**
     * Because Error is typed with Nothing, it fits any Result2<T>.
     */
    data class Error(val error: BusinessException) : Result2<Nothing>
}
