package app.widget

/** Built once per widget provider on the first read of RemoteViewsProvider.paintsHolder. */
class PaintsHolder
