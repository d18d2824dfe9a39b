package app.network2

/**
 * The graph's single OpenAI service (coreServiceBeans). No screen of the app calls it, so it holds
 * no requests.
 */
class OpenAiService
