package app.context2

/** The type a PlaceholderCallback is handed on as. */
interface OnItemClick1Action
