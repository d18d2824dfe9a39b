package network

/** The result type of the app's Retrofit APIs, as the API interfaces name it. */
typealias ApiResult<T> = app.result.Result<T>
