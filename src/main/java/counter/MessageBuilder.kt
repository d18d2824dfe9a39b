package counter

/** Builds a log line of two numbers: [whenLog] + [param1] + [end] + [param2]. */
object MessageBuilder {
    fun build(param1: Int, param2: Int, whenLog: String, end: String): String =
        StringBuilder(whenLog).append(param1).append(end).append(param2).toString()
}
