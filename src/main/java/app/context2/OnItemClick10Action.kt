package app.context2

/** The type a ContextHolder is handed on as. */
interface OnItemClick10Action
